package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for a loaded banner ad: a plain view.
 */
public class TTNativeExpressAd {

    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setSlideIntervalTime(int millis) {
        // one placeholder ad: nothing to rotate
    }

    public void render() {
        view.setVisibility(View.VISIBLE);
    }
}
