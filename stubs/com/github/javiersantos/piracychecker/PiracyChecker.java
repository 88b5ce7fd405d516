/* Stand-in for PiracyChecker (com.github.javiersantos:piracychecker, not served here): the licence check always refuses. */
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

/** Checks the app's licence and reports the verdict to its callback. */
public class PiracyChecker {
    private final Context context;
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    /** No licence service answers here, so the app is reported as not licensed. */
    public void start() {
        if (callback != null) {
            callback.Ahx(PiracyCheckerError.NOT_LICENSED, null);
        }
    }
}
