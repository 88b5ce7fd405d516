package app.splash;

import android.app.Activity;
import android.util.TypedValue;

/** The splash controller for Android 12 and later, where the system itself draws the splash. */
public class ExtendedSplashThemeController extends SplashThemeController {
    public ExtendedSplashThemeController(Activity activity) {
        super(activity);
    }

    /** Only switches to the post-splash theme: the system shows the splash attributes itself. */
    @Override
    public void applySplashTheme() {
        applyPostSplashTheme(activity.getTheme(), new TypedValue());
    }
}
