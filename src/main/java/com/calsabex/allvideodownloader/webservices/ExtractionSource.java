package com.calsabex.allvideodownloader.webservices;

import android.app.Activity;

/** The screen an extraction was started from; downloads and choosers use it. */
public final class ExtractionSource {
    public final Activity activity;

    public ExtractionSource(Activity activity) {
        this.activity = activity;
    }
}
