package com.dalrivia.shbdyt.base;

import android.view.View;
import android.view.ViewGroup;

import com.dalrivia.shbdyt.common.AppConfig;

/**
 * A screen with a banner ad at the bottom.
 */
public abstract class BannerActivity extends BaseActivity {

    /**
     * Puts a banner ad into the container, unless banners are hidden or ads are closed.
     */
    protected void showBanner(ViewGroup container) {
        // Either switch hides the container so it leaves no empty space.
        if (AppConfig.hideBanner || AppConfig.adClosed) {
            container.setVisibility(View.GONE);
            return;
        }
        BannerManager manager = BannerManager.getInstance();
        // The manager is shared, so init must come right before load: load builds the ad on the
        // activity set here.
        manager.init(this);
        manager.load(container);
    }
}
