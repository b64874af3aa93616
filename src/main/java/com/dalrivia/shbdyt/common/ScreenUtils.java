/*
 * Reads the screen size from the context's resource display metrics. The dp values divide pixels
 * by the density factor, so 1080 px at density 3.0 is 360 dp.
 */
package com.dalrivia.shbdyt.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and dp.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }
}
