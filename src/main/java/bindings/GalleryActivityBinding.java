package bindings;

import android.app.Activity;
import android.view.View;

import com.calsabex.allvideodownloader.R;

/** Views of activity_gallery: the pager, the bottom bar and the lock switch. */
public final class GalleryActivityBinding {
    public final View viewPager;
    public final View bottomBar;
    public final View lockSwitch;

    public GalleryActivityBinding(Activity activity) {
        this.viewPager = activity.findViewById(R.id.viewPager);
        this.bottomBar = activity.findViewById(R.id.bottomBar);
        this.lockSwitch = activity.findViewById(R.id.lockSwitch);
    }
}
