package com.calsabex.allvideodownloader.models.instawithlogin;

/** The owner of an Instagram post. */
public class User {
    private String username;

    public String getUsername() {
        return username;
    }
}
