/* Stand-in for OneSignal (not served here): the handler of an API response. */
package com.onesignal;

/** Receives the answer of one API request. */
public interface d0_2 {
}
