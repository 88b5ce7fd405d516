/* Stand-in for Firebase (not served here): the library version component. */
package com.google.firebase.platforminfo;

import android.content.Context;

/** Reports a library version read from the app. */
public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads one version value from the app's context. */
    public interface VersionExtractor {
        String extract(Context context);
    }
}
