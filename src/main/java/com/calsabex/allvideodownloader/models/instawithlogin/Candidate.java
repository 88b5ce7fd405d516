package com.calsabex.allvideodownloader.models.instawithlogin;

/** One URL of a post's media: a video version or a photo size. */
public class Candidate {
    private String url;

    public String geturl() {
        return url;
    }
}
