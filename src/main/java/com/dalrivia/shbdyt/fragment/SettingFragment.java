/*
 * Settings tab: it sets its top bar title and turns taps on four rows into navigation. For the
 * policy and privacy rows, viewClick launches PrivacyActivity directly, passing 1 or 0. For the
 * about and feedback rows it builds an Intent that is started after the switch ends.
 */
package com.dalrivia.shbdyt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.activty.AboutActivity;
import com.dalrivia.shbdyt.activty.FeedbackActivity;
import com.dalrivia.shbdyt.activty.PrivacyActivity;
import com.dalrivia.shbdyt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment
{

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
    }

    @OnClick
    public void viewClick(View view) {
        // Stays null for the two privacy rows, which launch their screen themselves, and for
        // unknown ids, so no second activity is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.policy:
                PrivacyActivity.launch(getContext(), 1);
                break;

            case R.id.layoutPrivacy:
                PrivacyActivity.launch(getContext(), 0);
                break;

            case R.id.layoutAbout:
                intent = new Intent(getContext(), AboutActivity.class);
                break;
            case R.id.feedback:
                intent = new Intent(getContext(), FeedbackActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
