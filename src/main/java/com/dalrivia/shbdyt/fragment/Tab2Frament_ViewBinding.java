/*
 * Follows ButterKnife's binder pattern for Tab2Frament: the constructor assigns the top bar, then
 * registers a debouncing listener on wangluo, fenbei, zhichi, shebei and riqi. Each listener
 * forwards the tapped view itself to onClick, which stores it for a later switch on its id.
 */
package com.dalrivia.shbdyt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the tools top bar and the five tool entries to onClick.
 */
public class Tab2Frament_ViewBinding implements Unbinder
{
    /**
     * source must contain the top bar and all five tool ids; the first missing one stops binding
     * with an exception that names it.
     */
    public Tab2Frament_ViewBinding(
        final Tab2Frament target, View source) {

        target.topbar = Utils.findRequiredViewAsType(
            source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        View view;
        // Passing the tapped view rather than a fixed value lets onClick store the exact view and
        // look up its id later.
        view = Utils.findRequiredView(source, R.id.wangluo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.fenbei, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.zhichi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.shebei, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.riqi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    @Override
    public void unbind() {
    }
}
