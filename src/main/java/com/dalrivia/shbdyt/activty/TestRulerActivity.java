/*
 * Shows a ruler screen. initView sets the top bar title and back button, calls draw on the
 * ScaleView with a new Canvas kept in the canvas field, and fills the bannerView container through
 * BannerActivity's showBanner. Back only finishes the activity.
 */
package com.dalrivia.shbdyt.activty;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.view.ScaleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TestRulerActivity extends BannerActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.sv)
    ScaleView sv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private Canvas canvas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_ruler;
    }

    @Override
    protected void initView() {
        topBar.setTitle("直尺测量");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        canvas = new Canvas();
        sv.draw(canvas);
        showBanner(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }
}
