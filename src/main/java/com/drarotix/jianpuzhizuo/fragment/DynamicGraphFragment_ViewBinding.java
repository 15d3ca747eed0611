/*
 * Ties DynamicGraphFragment's pull-to-refresh layout and list view fields to views in the inflated
 * layout. The constructor finds each id in source through ButterKnife's Utils, which checks the
 * type and throws when a required view is absent. unbind nulls its target and both fields, and a
 * second call throws IllegalStateException.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.drarotix.jianpuzhizuo.R;

public class DynamicGraphFragment_ViewBinding implements Unbinder {
  private DynamicGraphFragment target;

  @UiThread
  public DynamicGraphFragment_ViewBinding(DynamicGraphFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_graph_refreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_graph_recycle_view, "field 'content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.content = null;
  }
}
