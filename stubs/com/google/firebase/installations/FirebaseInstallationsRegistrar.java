/* Stand-in for Firebase (not served here): the registrar of the installations service. */
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/** Registers the installations service. */
public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object aux(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}
