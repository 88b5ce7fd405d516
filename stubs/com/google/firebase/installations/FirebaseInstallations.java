/* Stand-in for Firebase (not served here): the installations service, which gives each installation an id. */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Gives this installation of the app an id and keeps it in the settings. */
public class FirebaseInstallations {
    /** Guards the registration of the id. */
    public static final Object COR = new Object();
    public final Context context;

    public FirebaseInstallations(Context context) {
        this.context = context;
    }

    /** Registers the installation: makes and stores a new id when there is none or a refresh is forced. */
    public void ahx(boolean forceRefresh) {
        synchronized (COR) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
            if (forceRefresh || !prefs.contains("fid")) {
                prefs.edit().putString("fid", UUID.randomUUID().toString()).apply();
            }
        }
    }
}
