/*
 * Gson fills these fields from a post's JSON by their serialized names, and Item extends this
 * class, so a single post and each carousel entry read their media type, videos and image sizes
 * the same way.
 */
package com.calsabex.allvideodownloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One entry of a carousel post: a photo or a video. */
public class CarouselMedia {
    @SerializedName("media_type")
    private int mediaType;
    /**
     * Stays null when the JSON has no video_versions key, as for a photo.
     */
    @SerializedName("video_versions")
    private List<Candidate> videoVersions;
    @SerializedName("image_versions2")
    private ImageVersions2 imageVersions2;

    public int getMediaType() {
        return mediaType;
    }

    public List<Candidate> getVideoVersions() {
        return videoVersions;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }
}
