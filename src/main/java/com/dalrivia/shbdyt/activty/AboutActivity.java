/*
 * Shows a static about screen. initView sets the QMUI top bar title, adds a back button that
 * finishes the activity, and writes a fixed version label into tvVersion.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    private void onBackClick(View v){
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {

        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClick(v));

        // The version text is a literal here rather than being read from package info, so it must
        // be edited by hand.
        tvVersion.setText("V1.3");

    }

}
