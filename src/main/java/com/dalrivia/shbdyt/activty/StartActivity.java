/*
 * Gates entry to LauncherActivity behind the privacy dialog. Agreeing opens the launcher,
 * declining just closes, and when showIfNeeded returns false the launcher opens at once. Each path
 * finishes this activity, so back does not return to it.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Intent;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.dalrivia.shbdyt.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // When no privacy dialog has to be shown, go straight to the launcher
        if (!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }

    }
}
