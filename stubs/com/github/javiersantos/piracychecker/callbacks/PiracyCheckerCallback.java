/* Stand-in for PiracyChecker (com.github.javiersantos:piracychecker, not served here): its verdict callback. */
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

/** Receives the licence verdict: Ahx = not allowed, ahx = error, aux = allowed. */
public abstract class PiracyCheckerCallback {
    public abstract void Ahx(PiracyCheckerError error, PirateApp app);

    public abstract void ahx(PiracyCheckerError error);

    public abstract void aux();
}
