package com.calsabex.allvideodownloader.models.instafollowers;

import java.util.List;

/** One page of Instagram's followers / following answer: data.user.edge_followed_by or edge_follow. */
public final class InstagramFollowersModel {
    private Data data;

    public Data getData() {
        return data;
    }

    /** The "data" object of the answer. */
    public static final class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    /** The user whose followers or followed accounts are listed. */
    public static final class User {
        private EdgeContainer edge_followed_by;
        private EdgeContainer edge_follow;

        public EdgeContainer getEdge_followed_by() {
            return edge_followed_by;
        }

        public EdgeContainer getEdge_follow() {
            return edge_follow;
        }
    }

    /** A page of edges with the cursor of the next page. */
    public static final class EdgeContainer {
        private List<Edge> edges;
        private PageInfo page_info;

        public List<Edge> getEdges() {
            return edges;
        }

        public PageInfo getPage_info() {
            return page_info;
        }
    }

    /** Where the next page starts; the cursor is null on the last page. */
    public static final class PageInfo {
        private String end_cursor;

        public String getEnd_cursor() {
            return end_cursor;
        }
    }
}
