package com.dalrivia.shbdyt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;

/**
 * App-wide settings: server addresses, ad switches and limits of this run, and the remote config
 * entries that are kept across runs.
 */
public class AppConfig {

    /** Analytics app key (a setting, not a real credential). */
    public static String umengAppKey = "5f7997c9e2b5ef3e3052bc12";

    /** Base address of the app's config server, which answers api/queryConfigByKey. */
    public static String configServerUrl = System.getProperty("shbdyt.configServer", "http://127.0.0.1:8090/");

    /** Base address of the recognition service (token, image classify, text recognition). */
    public static String recognitionHost = System.getProperty("shbdyt.recognitionHost", "https://aip.baidubce.com");
    /** The file the speed test downloads; system property {@code shbdyt.speedTestUrl}. */
    public static String speedTestUrl = System.getProperty("shbdyt.speedTestUrl",
            "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4");

    /**
     * Switches and limits for this run only; none is written to the preferences. BannerActivity
     * reads adClosed and hideBanner.
     */
    public static boolean adClosed;
    public static boolean hideBanner;
    public static int vacation;
    public static int primaryAdLimit = 10;
    public static int secondaryAdLimit = 8;
    /**
     * Counters start at 0 on each run.
     */
    public static int primaryAdCount;
    public static int secondaryAdCount;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    private static void keep(String name, String value) {
        // apply writes in the background, but later prefs() reads in this process already see the
        // value.
        prefs().edit().putString(name, value).apply();
    }

    public static void setAppName(String appName) {
        // Each entry is kept under its own name; channelEntry only reads the one named by this
        // build's channel resource.
        keep("appName", appName);
    }

    public static void setHuaweiConfig(String config) {
        keep("huawei", config);
    }

    public static void setVivoConfig(String config) {
        keep("vivo", config);
    }

    public static void setXiaomiConfig(String config) {
        keep("xiaomi", config);
    }

    public static void setOppoConfig(String config) {
        keep("oppo", config);
    }

    public static void setThreeConfig(String config) {
        keep("three", config);
    }

    /**
     * The kept entry of this build's channel, "configKey,splashCodeId"; null when none is kept.
     */
    private static String[] channelEntry() {
        String entry = prefs().getString(App.getContext().getString(R.string.channel), null);
        // Limit 2 splits at the first comma only, e.g. "7, 88" gives "7" and " 88", and any
        // further commas stay in the second part.
        return TextUtils.isEmpty(entry) ? null : entry.split(",", 2);
    }

    /** The key this build's ad config is stored under; "1" when no entry is kept. */
    public static String getConfigKey() {
        String[] entry = channelEntry();
        // split always returns at least one part, so entry[0] exists.
        return entry == null ? "1" : entry[0].trim();
    }

    /** The splash ad slot of this build's channel; empty when none is kept. */
    public static String getSplashCodeId() {
        String[] entry = channelEntry();
        // An entry with no comma has no splash slot.
        return entry == null || entry.length < 2 ? "" : entry[1].trim();
    }
}
