/*
 * Shows one ImageView per file path in a classic ViewPager. Each page's view doubles as the key
 * object the pager tracks, which is why isViewFromObject compares by identity and destroyItem
 * removes that object directly.
 */
package adapters;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** Pages of FullViewArrayActivity: one full-screen image per path. */
public final class ImagePagerAdapter extends PagerAdapter {
    private final ArrayList<String> images;

    public ImagePagerAdapter(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // Decodes the whole file at full size on the calling thread; if decoding fails, decodeFile
        // returns null and the page stays blank.
        image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
