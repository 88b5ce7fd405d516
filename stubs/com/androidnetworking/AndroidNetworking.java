/* Stand-in for Fast Android Networking (not served here): the entry point that builds GET requests. */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** Builds requests answered through okhttp. */
public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
