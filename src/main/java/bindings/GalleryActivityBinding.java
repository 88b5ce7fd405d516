/*
 * Finds the gallery screen's pager, bottom bar and lock switch in the activity's current content
 * view. It must be built after setContentView has set activity_gallery; earlier, every field would
 * be null.
 */
package bindings;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.calsabex.allvideodownloader.R;

import me.ibrahimsn.lib.SmoothBottomBar;

/** Views of activity_gallery: the pager, the bottom bar and the lock switch. */
public final class GalleryActivityBinding {
    public final ViewPager2 viewPager;
    public final SmoothBottomBar bottomBar;
    public final SwitchCompat lockSwitch;

    public GalleryActivityBinding(Activity activity) {
        this.viewPager = activity.findViewById(R.id.viewPager);
        this.bottomBar = activity.findViewById(R.id.bottomBar);
        this.lockSwitch = activity.findViewById(R.id.lockSwitch);
    }
}
