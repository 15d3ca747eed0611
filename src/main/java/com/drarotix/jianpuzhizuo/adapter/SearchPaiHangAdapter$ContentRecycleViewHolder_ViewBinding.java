/*
 * Binds a ranking row holder's rank, keyword and count TextViews by looking each up by id in the
 * row, and unbind reverses this by nulling all three and the holder reference.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.SearchPaiHangAdapter.ContentRecycleViewHolder;

public class SearchPaiHangAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public SearchPaiHangAdapter$ContentRecycleViewHolder_ViewBinding(ContentRecycleViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here.
    target.num = Utils.findRequiredViewAsType(source, R.id.adapter_search_pai_hang_num, "field 'num'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_search_pai_hang_title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.adapter_search_pai_hang_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // target is nulled just after this check, so a repeated unbind throws here rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.title = null;
    target.count = null;
  }
}
