/*
 * Ties CollectionFragment's four bound fields, the bottom area, the pager and the two tab buttons,
 * to views in the inflated layout. The constructor looks up each id in source with ButterKnife's
 * Utils, which checks the type and throws when a required view is absent. unbind clears its own
 * target first and then nulls the fields, so calling it twice throws IllegalStateException instead
 * of silently doing nothing.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.ui.customview.NonSwipeableViewPager;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_collection_bottom_all, "field 'bottomWeight'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_collection_pager, "field 'pager'", NonSwipeableViewPager.class);
    target.dt = Utils.findRequiredViewAsType(source, R.id.fragment_collection_dt, "field 'dt'", TextView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.fragment_collection_tp, "field 'tp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomWeight = null;
    target.pager = null;
    target.dt = null;
    target.tp = null;
  }
}
