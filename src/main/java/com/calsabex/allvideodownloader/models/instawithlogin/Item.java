package com.calsabex.allvideodownloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One Instagram post: its owner and media (media type 1 photo, 2 video, 8 carousel of entries). */
public class Item extends CarouselMedia {
    private User user;
    @SerializedName("carousel_media")
    private List<CarouselMedia> carouselMedia;

    public User getUser() {
        return user;
    }

    public List<CarouselMedia> getCarouselMedia() {
        return carouselMedia;
    }
}
