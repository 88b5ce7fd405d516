/*
 * Holds back drawing of a view while a splash state wants the splash kept on screen. Android
 * cancels a drawing pass when onPreDraw returns false, and this listener returns false until the
 * state's DispatchAdapter has kind 0. SplashThemeController.setState registers it on the content
 * view. Because every pass reads the controller's current state, changing the state to a kind-0
 * adapter lets the next pass go ahead. Once that happens the listener unregisters itself and makes
 * no further checks.
 */
package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calsabex.allvideodownloader.activities.SplashScreen;

public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final SplashThemeController controller;
    /**
     * With 0 the listener reads the state straight from the controller. Any other value first
     * casts the controller to ExtendedSplashThemeController, which throws ClassCastException for a
     * plain SplashThemeController.
     */
    public final int kind;

    // Drawing goes on only once the splash state no longer keeps the screen.
    @Override
    public final boolean onPreDraw() {
      int currentKind = kind;
        boolean z = false;
        View view = this.view;
        SplashThemeController splashController = controller;
        switch (currentKind) {
            case 0:
                {
                    int keepOnScreen;
                    // The state is cast to DispatchAdapter, so any other SplashState
                    // implementation throws ClassCastException here.
                    switch (((DispatchAdapter) splashController.state).kind) {
                        case 0:
                            keepOnScreen = 0;
                            break;
                        default:
                            {
                                int splashStatus = SplashScreen.splashStatus;
                                keepOnScreen = 1;
                                break;
                            }
                    }

                    if (keepOnScreen == 0) {
                        // The listener is removed before it returns true, so later frames draw
                        // without this check. While it stays registered, false cancels each pass
                        // and the check runs again on the next one.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        z = true;
                    }

                    return z;
                }
            default:
                {
                    int keepOnScreen;
                    switch (((DispatchAdapter) ((ExtendedSplashThemeController) splashController).state).kind) {
                        case 0:
                            keepOnScreen = 0;
                            break;
                        default:
                            {
                                int splashStatus = SplashScreen.splashStatus;
                                keepOnScreen = 1;
                                break;
                            }
                    }

                    if (keepOnScreen == 0) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        z = true;
                    }

                    return z;
                }
        }
    }

    public SplashPreDrawListener(SplashThemeController controller, View view, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.view = view;
    }
}
