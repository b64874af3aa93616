/*
 * Binds SettingFragment's top bar and forwards taps on its feedback, policy, privacy and about
 * rows to viewClick, each through its own debouncing listener. Each lookup requires the id to
 * exist in the inflated layout and throws otherwise, naming the field or method in the message.
 */
package com.dalrivia.shbdyt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder
{
    /**
     * The constructor assigns target.topBar directly, so the field must stay package-visible.
     */
    public SettingFragment_ViewBinding(
        final SettingFragment target, View source) {

        target.topBar = Utils.findRequiredViewAsType(
            source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        // The order in which listeners are registered does not change behavior, because viewClick
        // dispatches on the clicked view's id.
        View view;
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }

        });
    }

    @Override
    public void unbind() {
    }
}
