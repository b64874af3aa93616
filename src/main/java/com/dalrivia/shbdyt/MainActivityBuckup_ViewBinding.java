/*
 * Butter Knife binding for MainActivityBuckup. The constructor finds the top bar and banner
 * container in the inflated layout and attaches a click listener to each of the six recognition
 * buttons, and every listener forwards to target.onClick, which tells the buttons apart by view
 * ID.
 */
package com.dalrivia.shbdyt;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivityBuckup_ViewBinding implements Unbinder {
  public MainActivityBuckup_ViewBinding(final MainActivityBuckup target,
      View source) {
    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // text names the field in that error.
    target.topbar = Utils
        .findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils
        .findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    Utils.findRequiredView(source, R.id.wanwu, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.zhiwu, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.dongwu, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.dibiao, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.shangpin, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.hongjiu, "method 'onClick'").setOnClickListener(
        new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases nothing: the fields and listeners set in the constructor stay in place.
   */
  @Override
  public void unbind() {
  }
}
