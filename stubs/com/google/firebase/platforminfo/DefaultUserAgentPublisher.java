/* Stand-in for Firebase (not served here): the publisher of the Firebase user agent. */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/** Publishes the user agent of the app's Firebase libraries. */
public class DefaultUserAgentPublisher {
    public final Context context;

    public DefaultUserAgentPublisher(Context context) {
        this.context = context;
    }

    public static Object aux(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.get(Context.class));
    }
}
