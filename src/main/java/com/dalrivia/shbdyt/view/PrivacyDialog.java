/*
 * Shows a one-time consent dialog that cannot be cancelled, with two tappable links in its
 * message, each opening PrivacyActivity with its own type. showIfNeeded reads a boolean flag from
 * private SharedPreferences and returns false at once when it is set. Otherwise it builds the
 * message with link(), shows the dialog and returns true. Only the positive button writes the flag
 * before calling onAgree, so a user who refuses gets the dialog again on the next call; the
 * negative button only calls onDisagree.
 */
package com.dalrivia.shbdyt.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.activty.PrivacyActivity;
import com.dalrivia.shbdyt.util.DensityUtil;

/**
 * The consent asked for on first run, with links to the user agreement and the privacy policy;
 * agreeing is remembered.
 */
public class PrivacyDialog {

    /**
     * Hooks for the caller, each run from the matching dialog button; nothing else in this class
     * calls them.
     */
    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }

    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    /**
     * Shows the dialog unless the user agreed before; returns whether it showed.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        // The file and key are fixed, so every caller shares one consent flag; a missing key reads
        // as false, so a fresh install always sees the dialog.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        // link() marks whatever it appends at the current end of the text, so the pieces must be
        // appended in reading order for the spans to cover the right characters.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您在使用前仔细阅读");
        // Type 1 is the user agreement and type 0 the privacy policy; the settings tests check
        // that PrivacyActivity maps these types to those pages.
        link(text, "《用户协议》", activity, 1);
        text.append("和");
        link(text, "《隐私政策》", activity, 0);
        text.append("。点击“同意”即表示您已阅读并同意全部内容。");
        TextView message = new TextView(activity);
        int padding = DensityUtil.dp2px(activity, 20);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans, so
        // both links would do nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancellable: back and outside taps do not dismiss it, so it closes only through one
        // of its buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written before onAgree runs, and apply() updates the in-memory
                    // preferences at once, so a showIfNeeded call made from inside onAgree already
                    // returns false.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        // True tells the caller to wait for one of the callbacks instead of going on.
        return true;
    }

    /**
     * Appends the label and makes exactly those characters clickable; SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text appended later, such as "和", out of the span.
     */
    private static void link(SpannableStringBuilder text, String label, Activity activity, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
