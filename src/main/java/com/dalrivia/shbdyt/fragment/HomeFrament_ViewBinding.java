/*
 * Wires HomeFrament's views in ButterKnife's style. The constructor looks up topbar and bannerView
 * in the inflated layout and assigns them to the fragment's package-visible fields. It then
 * attaches a debouncing click listener to each of the six category tiles, and each listener
 * forwards the tapped view to HomeFrament.onClick, which switches on its id.
 */
package com.dalrivia.shbdyt.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder
{

    /**
     * target must be the fragment whose layout is source; every listener created here keeps a
     * reference to it.
     */
    public HomeFrament_ViewBinding(
        final HomeFrament target, View source) {

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted string names the field in that message.
        target.topbar = Utils.findRequiredViewAsType(
            source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(
            source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        // One local is reused for every tile, since only the listener attached to each view needs
        // to be kept.
        View view;
        view = Utils.findRequiredView(source, R.id.wanwu, "method 'onClick'");
        // A debouncing listener drops a second click delivered before the first one's re-enable
        // runs on the main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.zhiwu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.dongwu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.dibiao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.shangpin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.hongjiu, "method 'onClick'");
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
