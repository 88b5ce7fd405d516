package com.calsabex.allvideodownloader.models.dlapismodels;

/** One video found for a link: its address and a quality label (DownloadUtils.kt imports it as VideoOption). */
public class VideoModel {
    private String url;
    private String label;

    public VideoModel() {
    }

    public VideoModel(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
