/* Stand-in for Firebase (not served here): the registrar of the transport factory. */
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.android.datatransport.TransportFactory;

/** Registers the transport factory. */
public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object aux(ComponentContainer container) {
        return new TransportFactory(container.get(Context.class));
    }
}
