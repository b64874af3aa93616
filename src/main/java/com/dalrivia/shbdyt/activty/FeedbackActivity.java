/*
 * Shows a feedback form whose submit button only shows a thank-you toast and closes the screen.
 * This code neither reads nor sends anything the user entered.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }


    @OnClick(R.id.submit)
    public void onClick(View v) {

        // Finishing right after showing the toast is fine, because a toast stays on screen after
        // its activity closes.
        Toast.makeText(this, "谢谢您的反馈",Toast.LENGTH_SHORT).show();
        finish();

    }
}
