/*
 * Ties CollectTpFragment's two bound fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source and checks its type through ButterKnife's Utils,
 * which throws when a required view is missing. unbind nulls both fields and its own target, so a
 * second unbind throws IllegalStateException.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class CollectTpFragment_ViewBinding implements Unbinder {
  private CollectTpFragment target;

  @UiThread
  public CollectTpFragment_ViewBinding(CollectTpFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_collect_tp_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_collect_tp_bottom_all, "field 'bottomWeight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomWeight = null;
  }
}
