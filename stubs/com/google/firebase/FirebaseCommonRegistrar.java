/* Stand-in for Firebase (not served here): the common registrar's installer-name cleaning. */
package com.google.firebase;

/** Registers the common Firebase components. */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Makes a package name safe for a user-agent entry: spaces and slashes become underscores. */
    public static String aux(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
