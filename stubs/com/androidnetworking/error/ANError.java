/* Stand-in for Fast Android Networking (not served here): the failure of a request. */
package com.androidnetworking.error;

/** A failed request: no connection, an error status or an unreadable reply. */
public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
