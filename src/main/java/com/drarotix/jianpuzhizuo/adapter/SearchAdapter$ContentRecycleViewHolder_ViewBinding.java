/*
 * Binds a search row holder's three TextViews, title, name and from, by looking each up by id in
 * the row, and unbind undoes this by nulling them and the holder reference.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.SearchAdapter.ContentRecycleViewHolder;

public class SearchAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public SearchAdapter$ContentRecycleViewHolder_ViewBinding(ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_search_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_search_from, "field 'from'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.from = null;
  }
}

