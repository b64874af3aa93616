/*
 * Loads one express banner ad into a container, for the screen last passed to init(). The single
 * shared instance keeps that activity and the auto-scroll switch, so init() must run before
 * load(), as BannerActivity.showBanner does. The ad is requested at the full screen width in dp,
 * with a height of that width divided by 6.4. When the ad loads, the first ad replaces the
 * container's content and is rendered; on error the container is emptied and hidden.
 */
package com.dalrivia.shbdyt.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalrivia.shbdyt.common.AdSdkManager;
import com.dalrivia.shbdyt.common.ScreenUtils;

import java.util.List;

/**
 * Loads banner ads for the current screen into a container.
 */
public class BannerManager {

    /** The banner ad slot (a setting). */
    public static String bannerCodeId = "945000001";

    private static final BannerManager INSTANCE = new BannerManager();

    private Activity activity;
    private boolean autoScroll = true;

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    void load(ViewGroup container) {
        float widthDp = ScreenUtils.getScreenWidthDp(container.getContext());
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(bannerCodeId)
                .setExpressViewAcceptedSize(widthDp, widthDp / 6.4f)
                .build();
        AdSdkManager.get().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer leaves the container as it was.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Sets 30000 ms between slides when auto-scroll is on, and 0 when it is off.
                ad.setSlideIntervalTime(autoScroll ? 30000 : 0);
                container.removeAllViews();
                // Gives the height in pixels from the same 6.4 ratio: 360 dp wide at density 3
                // gives 56.25 dp, or 168.75 px, cast down to 168.
                container.addView(ad.getExpressAdView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (container.getResources().getDisplayMetrics().density * widthDp / 6.4f));
                container.setVisibility(View.VISIBLE);
                ad.render();
            }
        });
    }
}
