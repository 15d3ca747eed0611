/*
 * Connects a score-list row holder to its title TextView: the constructor looks the view up by id
 * in the row, and unbind nulls the title and the holder reference.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

/**
 * Binds the score name of a row; a missing id or another view type throws.
 */
public class DynamicGraphAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private DynamicGraphAdapter.ContentRecycleViewHolder target;

  public DynamicGraphAdapter$ContentRecycleViewHolder_ViewBinding(
      DynamicGraphAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicGraphAdapter.ContentRecycleViewHolder target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it; any later
    // one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
