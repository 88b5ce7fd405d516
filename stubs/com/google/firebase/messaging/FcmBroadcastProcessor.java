/* Stand-in for Firebase (not served here): the processor of cloud messaging broadcasts. */
package com.google.firebase.messaging;

/** Hands cloud messaging broadcasts to the app's service. */
public final class FcmBroadcastProcessor {
    /** Guards the connection to the messaging service. */
    public static final Object ahx = new Object();

    private FcmBroadcastProcessor() {
    }
}
