package com.calsabex.allvideodownloader.models.instafollowers;

/** One entry of a followers page. */
public final class Edge {
    private Node node;

    public Node getNode() {
        return node;
    }
}
