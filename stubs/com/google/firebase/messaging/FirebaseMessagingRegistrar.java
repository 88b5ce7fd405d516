/* Stand-in for Firebase (not served here): the registrar of cloud messaging. */
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/** Registers cloud messaging. */
public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object aux(ComponentContainer container) {
        return new FirebaseMessaging(container.get(Context.class));
    }
}
