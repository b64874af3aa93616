/*
 * Data Binding mapper for this module. It registers the base adapters mapper and the
 * com.chad.library mapper as dependencies and maps one layout to an internal ID. Every binder,
 * layout and BR lookup it answers itself returns null or 0.
 */
package com.dalrivia.shbdyt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NEWAPPPOPPICTURE = 1;

  /**
   * Sized for its single entry, which the static block fills once at class load.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newapp_pop_picture, LAYOUT_NEWAPPPOPPICTURE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added below, which the Data Binding
    // runtime consults for layouts this mapper does not bind.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  // newapp_pop_picture has no generated binding class in this build, so nothing is bound.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Always 0, so no tag resolves to a layout here, whatever its value.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
