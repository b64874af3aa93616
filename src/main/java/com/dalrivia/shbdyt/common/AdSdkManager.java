package com.dalrivia.shbdyt.common;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;

/**
 * Starts the ad SDK and hands out its manager.
 */
public class AdSdkManager {

    /** The app's id with the ad service (a setting, not a real credential). */
    public static String adAppId = "5000000";

    /**
     * Needs App.getContext() ready. The callback reports when the SDK can be used; the name given
     * is the app_name resource.
     */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(adAppId)
                .appName(App.getContext().getString(R.string.app_name))
                .build(), callback);
    }

    public static TTAdManager get() {
        // Only usable after init; BannerManager builds its ad loader from this.
        return TTAdSdk.getAdManager();
    }
}
