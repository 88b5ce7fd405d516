/* Stand-in for Firebase (not served here): the A/B testing component. */
package com.google.firebase.abt.component;

import android.content.Context;

/** The A/B testing component of one app. */
public class AbtComponent {
    public final Context context;

    public AbtComponent(Context context) {
        this.context = context;
    }
}
