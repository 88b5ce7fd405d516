/* Stand-in for Fast Android Networking (not served here): the listener of a reply parsed into an object. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Receives the parsed reply or the failure. */
public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
