/*
 * Shows the settings screen and routes taps on four rows through one click handler to the
 * feedback, user agreement, privacy policy and about screens. The click wiring lives in the
 * binding class, not in initView, which only sets the title and the back button.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClick(v));

    }

    /**
     * The two privacy-related rows call PrivacyActivity.launch directly and leave intent null, so
     * only the feedback and about rows reach the startActivity below. Any id outside the four
     * cases does nothing.
     */
    @OnClick
    public void viewClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.policy:
                PrivacyActivity.launch(activity, 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(activity, 0);
                break;
            case R.id.layoutAbout:
                intent = new Intent(activity, AboutActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }
}
