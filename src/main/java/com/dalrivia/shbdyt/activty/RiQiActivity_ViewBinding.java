/*
 * Fills RiQiActivity's seven view fields from the inflated layout by resource id, so its listeners
 * can be attached to real views. Each lookup fails at construction when the id is absent or the
 * view is not of the given class, and the error message names the field.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RiQiActivity_ViewBinding implements Unbinder {

    public RiQiActivity_ViewBinding(RiQiActivity target, View view) {
        // Field names and ids differ here (startDate from tv_kaishiriqi, endDate from
        // tv_jieshuriqi), so renaming either side means changing this binding as well.
        target.startDate = Utils.findRequiredViewAsType(view, R.id.tv_kaishiriqi, "field 'startDate'", TextView.class);
        target.start = Utils.findRequiredViewAsType(view, R.id.start, "field 'start'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(view, R.id.tv_jieshuriqi, "field 'endDate'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.days = Utils.findRequiredViewAsType(view, R.id.tv_tianshu, "field 'days'", TextView.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
