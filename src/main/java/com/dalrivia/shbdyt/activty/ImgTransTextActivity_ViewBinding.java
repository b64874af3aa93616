/*
 * ButterKnife binding for ImgTransTextActivity: the constructor finds the three views in source by
 * id and stores them in the activity's fields, and unbind() clears them again.
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar, image and text of ImgTransTextActivity.
 */
public class ImgTransTextActivity_ViewBinding implements Unbinder {
  private ImgTransTextActivity target;

  public ImgTransTextActivity_ViewBinding(ImgTransTextActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    ImgTransTextActivity target = this.target;
    // The first unbind() drops the target reference, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.iv = null;
    target.tvText = null;
  }
}
