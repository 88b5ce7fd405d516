package app.splash;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/** The splash controller for Android 12 and later, where the system itself draws the splash. */
public class ExtendedSplashThemeController extends SplashThemeController {
    private SplashPreDrawListener preDrawListener;

    public ExtendedSplashThemeController(Activity activity) {
        super(activity);
    }

    /** Replaces the pre-draw gate of the previous state with one for the new state. */
    @Override
    public void setState(DispatchAdapter splashState) {
        this.state = splashState;
        View view = activity.findViewById(android.R.id.content);
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (preDrawListener != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = new SplashPreDrawListener(this, view, 1);
        observer.addOnPreDrawListener(preDrawListener);
    }

    /** Only switches to the post-splash theme: the system shows the splash attributes itself. */
    @Override
    public void applySplashTheme() {
        applyPostSplashTheme(activity.getTheme(), new TypedValue());
    }
}
