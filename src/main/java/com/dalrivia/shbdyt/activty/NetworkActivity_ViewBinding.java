/*
 * Wires NetworkActivity's views by id into its package-visible fields, and each lookup fails
 * through ButterKnife when its view is missing. The start button also gets a click listener that
 * forwards to onClick, so every start and stop goes through that one method. unbind clears
 * nothing, so the fields keep their views after it is called.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NetworkActivity_ViewBinding implements Unbinder {
    public NetworkActivity_ViewBinding(final NetworkActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        View view1 = Utils.findRequiredView(view, R.id.startBtn, "field 'startBtn' and method 'onClick'");
        activity.startBtn = Utils.castView(view1, R.id.startBtn, "field 'startBtn'",
                TextView.class);
        // The ButterKnife debouncing listener drops clicks that arrive too close together, so a
        // quick double tap does not start and stop a test at once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });

        activity.upSpeed = Utils.findRequiredViewAsType(view, R.id.upSpeed, "field 'upSpeed'", TextView.class);
        activity.downSpeed = Utils.findRequiredViewAsType(view, R.id.downSpeed, "field 'downSpeed'", TextView.class);
        activity.delayTime = Utils.findRequiredViewAsType(view, R.id.delaytime, "field 'delayTime'", TextView.class);
        activity.averageSpeed = Utils.findRequiredViewAsType(view, R.id.averageSpeed, "field " +
                "'averageSpeed'", TextView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'",
                FrameLayout.class);

        activity.index = Utils.findRequiredViewAsType(view, R.id.index, "field 'index'",
                ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
