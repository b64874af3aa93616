/*
 * Tools tab that opens one of five utility screens. A click stores the tapped view and calls the
 * inherited loadData. initData posts a task on the top bar that starts the activity matching the
 * stored view's id and then clears the stored view. That field is the only state shared between
 * the click and the launch.
 */
package com.dalrivia.shbdyt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.activty.DbTestActivity;
import com.dalrivia.shbdyt.activty.NetworkActivity;
import com.dalrivia.shbdyt.activty.PhoneMsgActivity;
import com.dalrivia.shbdyt.activty.RiQiActivity;
import com.dalrivia.shbdyt.activty.TestRulerActivity;
import com.dalrivia.shbdyt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

@SuppressLint("NonConstantResourceId")
public class Tab2Frament extends BaseFragment
{

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("小工具");
    }

    // Tool entry clicked last; opened once data has loaded
    private View view;

    @Override
    protected void initData() {
        super.initData();
        // The launch runs in a posted Runnable, so it happens on the main thread after initData
        // has returned.
        topbar.post(new Runnable() {
          @Override
          public void run() {
            // A null view, as when initData runs with no click pending, opens nothing.
            if (view!=null){
                switch (view.getId()) {
                    case R.id.wangluo:
                       Tab2Frament.this.startActivity(new Intent(getContext(), NetworkActivity.class));
                        break;
                    case R.id.zhichi:
                       Tab2Frament.this.startActivity(new Intent(getContext(), TestRulerActivity.class));
                        break;
                    case R.id.fenbei:
                        Tab2Frament.this.startActivity(new Intent(getContext(), DbTestActivity.class));
                        break;
                    case R.id.shebei:
                        Tab2Frament.this.startActivity(new Intent(getContext(), PhoneMsgActivity.class));
                        break;
                    case R.id.riqi:
                        Tab2Frament.this.startActivity(new Intent(getContext(), RiQiActivity.class));
                        break;
                    default:
                        break;
                }
            }
            // Cleared on every run, so the same entry is not reopened the next time initData runs.
            view=null;
          }
        });
    }

    @OnClick
    public void onClick(View v) {
        // The view is remembered here rather than acted on at once; the matching screen opens from
        // initData.
        view=v;
        loadData();
    }


}
