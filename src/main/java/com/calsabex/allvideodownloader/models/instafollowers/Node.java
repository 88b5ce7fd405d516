/*
 * One account of a followers or following page, read from username, full_name and is_verified.
 */
package com.calsabex.allvideodownloader.models.instafollowers;

/** An Instagram account in a followers / following list. */
public final class Node {
    private String username;
    private String full_name;
    private Boolean is_verified;

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    /**
     * A boxed Boolean, so it is null when the field is absent.
     */
    public Boolean getIsVerified() {
        return is_verified;
    }
}
