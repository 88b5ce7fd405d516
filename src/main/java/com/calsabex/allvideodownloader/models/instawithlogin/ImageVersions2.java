package com.calsabex.allvideodownloader.models.instawithlogin;

import java.util.List;

/** The sizes of a post's photo. */
public class ImageVersions2 {
    private List<Candidate> candidates;

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
