/* Stand-in for Firebase (not served here): cloud messaging */
package com.google.firebase.messaging;

import android.content.Context;

/** Cloud messaging of one app. */
public class FirebaseMessaging {
    public final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }
}
