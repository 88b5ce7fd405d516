/* Stand-in for Google datatransport (not served here): the transport factory. */
package com.google.android.datatransport;

import android.content.Context;

/** Makes transports that send events to the backend. */
public class TransportFactory {
    public final Context context;

    public TransportFactory(Context context) {
        this.context = context;
    }
}
