/*
 * Wires a collection row's holder to its views: the constructor looks up the title and cancel
 * TextViews in the row by id, and unbind clears them and drops the holder, so each binding can be
 * undone only once.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.CollectAdapter.ContentRecycleViewHolder;

public class CollectAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public CollectAdapter$ContentRecycleViewHolder_ViewBinding(ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_collection_title, "field 'title'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.adapter_collection_cancle, "field 'cancle'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // A second unbind finds target null and throws here, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancle = null;
  }
}
