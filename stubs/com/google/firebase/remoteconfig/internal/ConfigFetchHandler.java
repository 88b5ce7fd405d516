/* Stand-in for Firebase (not served here): the remote config fetcher. */
package com.google.firebase.remoteconfig.internal;

/** Fetches remote config from the backend. */
public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    /** The answer of one fetch. */
    public static class FetchResponse {
    }
}
