/*
 * Holds the splash state for one activity and applies its splash theme attributes. The constructor
 * starts with a kind-0 DispatchAdapter, which does not hold the screen. setState swaps in a new
 * state and adds a SplashPreDrawListener to a view so that its drawing waits on that state.
 * applySplashTheme resolves the splash attributes in turn and finally switches the activity to the
 * post-splash theme when one is declared.
 */
package app.splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

public class SplashThemeController {
    public final Activity activity;
    public SplashState state;

    public SplashThemeController(Activity activity){
        CoYr4_2.coJ(activity, "activity");
        this.activity = activity;
        this.state = new DispatchAdapter(0);
    }

    public void setState(final DispatchAdapter splashState){
        this.state = splashState;

        // If this id is not in the activity's views, view is null and the next line throws
        // NullPointerException.
        final View view = activity.findViewById(16908290);

        // A new listener is added on every call, so repeated setState calls stack listeners until
        // each one removes itself.
        view.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, view,0));
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int postSplashTheme = typedValue.resourceId;
            // An attribute that resolves to resource id 0 is skipped, so the current theme stays
            // in place.
            if (postSplashTheme != 0) {
                this.activity.setTheme(postSplashTheme);
            }
        }

    }
    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.activity.getTheme();
        // Every lookup writes into the same TypedValue, so only the last resolved value remains;
        // applyPostSplashTheme then resolves its own attribute into it.
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }

        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        this.applyPostSplashTheme(theme, typedValue);
    }

}
