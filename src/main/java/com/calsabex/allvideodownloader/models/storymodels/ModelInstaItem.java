package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One story item: a photo (media_type 1) or a video (media_type 2) with its media addresses. */
public class ModelInstaItem {
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("image_versions2")
    private ImageVersions imageVersions2;
    @SerializedName("video_versions")
    private List<Version> videoVersions;

    public int getMediaType() {
        return mediaType;
    }

    /** The address to download: a video's first video version, else the first image. */
    public String getDownloadUrl() {
        if (mediaType == 2) {
            return videoVersions.get(0).url;
        }
        return imageVersions2.candidates.get(0).url;
    }

    /** The image sizes of an item. */
    static class ImageVersions {
        @SerializedName("candidates")
        List<Version> candidates;
    }

    /** One media address. */
    static class Version {
        @SerializedName("url")
        String url;
    }
}
