/*
 * Looks up the top bar and tvContent in the inflated layout and assigns them to BaikeActivity's
 * fields, then nulls them on unbind. Any missing id makes the constructor throw.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaikeActivity_ViewBinding implements Unbinder {
  private BaikeActivity target;

  public BaikeActivity_ViewBinding(BaikeActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaikeActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvContent = null;
  }
}
