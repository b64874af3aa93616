/*
 * Wires DbTestActivity to its layout. The constructor finds each required view by id and assigns
 * it to the matching field, and it attaches a click listener on the start button that forwards to
 * onClick. unbind reverses this by nulling every field and detaching the listener, and it can be
 * called only once.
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

public class DbTestActivity_ViewBinding implements Unbinder {
  private DbTestActivity target;

  /**
   * Kept so that unbind can remove the click listener attached below.
   */
  private View startBtnView;

  public DbTestActivity_ViewBinding(final DbTestActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap reaches onClick once instead of starting and then stopping a recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nowVoice = Utils.findRequiredViewAsType(source, R.id.nowVoice, "field 'nowVoice'", TextView.class);
    target.minVoice = Utils.findRequiredViewAsType(source, R.id.minVoice, "field 'minVoice'", TextView.class);
    target.maxVoice = Utils.findRequiredViewAsType(source, R.id.maxVoice, "field 'maxVoice'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DbTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.startBtn = null;
    target.nowVoice = null;
    target.minVoice = null;
    target.maxVoice = null;
    target.index = null;
    target.bannerView = null;

    // Detaching the listener removes the view's reference to this listener and, through it, to the
    // activity.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
