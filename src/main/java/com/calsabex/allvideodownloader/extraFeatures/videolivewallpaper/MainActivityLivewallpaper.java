/*
 * Builds the live wallpaper screen: a banner loads into ad_container on every creation. Only on a
 * first creation does it add AdHostFragment and either start loading the shared interstitial or
 * show the one already loaded.
 */
package com.calsabex.allvideodownloader.extraFeatures.videolivewallpaper;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.AdLoadTask;

import ads.FullScreenAdHelper;
import app.ui.callbacks.AdCallback;
import base.BaseActivity;
import screens.AdHostFragment;

/** The video live wallpaper screen: the wallpaper fragment, a banner, and the waiting interstitial on opening. */
public class MainActivityLivewallpaper extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_livewallpaper);
        FrameLayout adContainer = findViewById(R.id.ad_container);
        new AdLoadTask(this, adContainer, 0).execute(new Void[0]);
        // On recreation the fragment manager restores AdHostFragment itself, so adding it again
        // would duplicate it, and no interstitial shows.
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AdHostFragment()).commit();
        if (FullScreenAdHelper.interstitialAd == null) {
            FullScreenAdHelper.load(this);
        } else {
            FullScreenAdHelper.show(this, new AdCallback(this, 2));
        }
    }
}
