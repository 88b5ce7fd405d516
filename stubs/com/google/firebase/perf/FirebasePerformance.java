/* Stand-in for Firebase (not served here): performance monitoring */
package com.google.firebase.perf;

import android.content.Context;

/** Performance monitoring of one app. */
public class FirebasePerformance {
    public final Context context;

    public FirebasePerformance(Context context) {
        this.context = context;
    }
}
