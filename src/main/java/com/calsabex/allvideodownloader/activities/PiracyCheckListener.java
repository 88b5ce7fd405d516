/*
 * Supplies a PiracyCheckerCallback whose three overrides, Ahx, ahx and aux, all have empty bodies,
 * so any result the piracy checker reports through them leads to no action.
 */
package com.calsabex.allvideodownloader.activities;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public final class PiracyCheckListener extends PiracyCheckerCallback {
    @Override
    public final void Ahx(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
    }

    @Override
    public final void ahx(PiracyCheckerError piracyCheckerError) {
    }

    @Override
    public final void aux() {
    }
}
