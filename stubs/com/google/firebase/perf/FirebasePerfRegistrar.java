/* Stand-in for Firebase (not served here): the registrar of performance monitoring. */
package com.google.firebase.perf;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/** Registers performance monitoring. */
public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    public static Object aux(ComponentContainer container) {
        return new FirebasePerformance(container.get(Context.class));
    }
}
