/*
 * Connects ImgSignActivity to its layout. The constructor assigns six required views to the
 * activity's fields and forwards clicks on the add view to onViewClick through a debouncing
 * listener. unbind clears those fields and removes the listener, and a second call throws.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.view.StickerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ImgSignActivity_ViewBinding implements Unbinder {
  private ImgSignActivity target;

  /**
   * Held only so unbind can detach the add view's listener; the activity has no field for it.
   */
  private View addButtonView;

  public ImgSignActivity_ViewBinding(final ImgSignActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'stickerView'", StickerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClick'");
    addButtonView = view;
    // The debouncing listener ignores a click arriving right after another, so a quick double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImgSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.stickerView = null;
    target.iv = null;
    target.list = null;
    target.contentView = null;
    target.bannerView = null;

    // Removing the listener releases the anonymous listener's hold on the activity after unbind.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
