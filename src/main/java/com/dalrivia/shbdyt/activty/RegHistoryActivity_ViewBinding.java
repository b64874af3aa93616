/*
 * Assigns RegHistoryActivity's top bar and RecyclerView from the inflated layout by id, failing at
 * construction if either view is missing or has the wrong class. unbind leaves both fields in
 * place.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegHistoryActivity_ViewBinding implements Unbinder {

    public RegHistoryActivity_ViewBinding(RegHistoryActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
