/*
 * Static reads of device facts: the Build constants for maker, model and OS, the default locale's
 * language, and the screen size. The size comes from the display's real metrics, which count the
 * system bars, unlike ScreenUtils, which uses the resources' metrics.
 */
package com.dalrivia.shbdyt.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device, read from the platform.
 */
public class DeviceInfo {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static int getSdkVersion() {
        // Returns the platform API level as a number, while getOsVersion() gives the release name
        // as a string.
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        // Returns only the default locale's language code, such as zh, without the country.
        return Locale.getDefault().getLanguage();
    }

    /** Full screen width in pixels, system bars included. */
    public static int getScreenWidth(Activity activity) {
        return realMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return realMetrics(activity).heightPixels;
    }

    private static DisplayMetrics realMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
