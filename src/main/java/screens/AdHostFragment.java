/*
 * Inflates a layout whose set_wallpaper button calls setWallpaper. That method shows a full-screen
 * ad through FullScreenAdHelper with AdCallback case 1, then starts the system's live wallpaper
 * chooser. The chooser is started right after show is called, not from the ad's callback.
 */
package screens;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calsabex.allvideodownloader.R;

import ads.FullScreenAdHelper;
import app.ui.callbacks.AdCallback;

/** The live wallpaper action: shows the waiting interstitial, then opens the system's live wallpaper chooser. */
public class AdHostFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_host_fragment, container, false);
        view.findViewById(R.id.set_wallpaper).setOnClickListener(v -> setWallpaper());
        return view;
    }

    void setWallpaper() {
        FullScreenAdHelper.show(requireActivity(), new AdCallback(this, 1));
        startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
