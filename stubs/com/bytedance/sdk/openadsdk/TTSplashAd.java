package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for a loaded splash ad: a plain view that reports time-over once its display time has
 * passed; a tap on it counts as a click.
 */
public class TTSplashAd {

    private final View view;
    private final long displayMillis;

    TTSplashAd(View view, long displayMillis) {
        this.view = view;
        this.displayMillis = displayMillis;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return 2;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        // Reports the show as soon as the listener is set, whether or not the view is on screen.
        listener.onAdShow(view, getInteractionType());
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, displayMillis);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
