/*
 * Displays text passed in by the caller. initView reads the "content" extra into tvContent and
 * gives the top bar a back button that finishes the activity.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaikeActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {

        // If the extra is missing this is null, and the text view is left empty.
        String content = getIntent().getStringExtra("content");

        tvContent.setText(content);

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

    }
}
