/*
 * Assigns TestRulerActivity's banner container, ScaleView and top bar from the inflated layout by
 * resource id. A missing id or mismatched view class makes construction fail with a message naming
 * the field, and unbind leaves all three fields set.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.view.ScaleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TestRulerActivity_ViewBinding implements Unbinder {

    public TestRulerActivity_ViewBinding(TestRulerActivity target, View view) {
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.sv = Utils.findRequiredViewAsType(view, R.id.sv, "field 'sv'", ScaleView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
