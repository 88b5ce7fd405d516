package com.calsabex.allvideodownloader.models.storymodels;

/** Instagram's reels media reply for one highlight: the same shape as ReelsMedia. */
public class ReelsHighlightsMedia extends ReelsMedia {
}
