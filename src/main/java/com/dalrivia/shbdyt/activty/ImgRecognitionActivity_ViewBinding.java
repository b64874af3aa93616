/*
 * Binds ImgRecognitionActivity's five view fields from the inflated layout. Each lookup is
 * required and cast to the field's type, so a missing id or a view of the wrong class makes the
 * constructor throw. unbind nulls the same fields and refuses to run twice.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ImgRecognitionActivity_ViewBinding implements Unbinder {
  private ImgRecognitionActivity target;

  public ImgRecognitionActivity_ViewBinding(ImgRecognitionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvShibie = Utils.findRequiredViewAsType(source, R.id.tvShibie, "field 'tvShibie'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // bannerView is bound as a plain ViewGroup, the type the activity passes to showBanner.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ImgRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.iv = null;
    target.tvShibie = null;
    target.list = null;
    target.bannerView = null;
  }
}
