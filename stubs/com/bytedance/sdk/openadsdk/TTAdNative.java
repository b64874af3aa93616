/*
 * Requests nothing over the network, unlike the SDK: each load is answered on the main looper with
 * a placeholder TextView, or with error 40000 when init has not succeeded or the code id is empty.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader: an ad for a slot is a plain labelled view, delivered on the
 * main thread; without init or a slot id the request fails.
 */
public class TTAdNative {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    static TextView placeholder(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    private boolean refused(AdSlot slot, java.util.function.BiConsumer<Integer, String> onError) {
        if (!TTAdSdk.isInitSuccess() || TextUtils.isEmpty(slot.codeId)) {
            handler.post(() -> onError.accept(40000, TTAdSdk.isInitSuccess() ? "no code id" : "sdk not initialised"));
            return true;
        }
        return false;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!refused(slot, listener::onError)) {
            handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder(context, "开屏广告", 0xFF1565C0), timeout)));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!refused(slot, listener::onError)) {
            handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(
                    new TTNativeExpressAd(placeholder(context, "广告", 0xFF6A1B9A)))));
        }
    }
}
