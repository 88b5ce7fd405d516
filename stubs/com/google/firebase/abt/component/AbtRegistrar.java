/* Stand-in for Firebase (not served here): the A/B testing registrar. */
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/** Registers the A/B testing component. */
public final class AbtRegistrar {
    private AbtRegistrar() {
    }

    public static Object aux(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
