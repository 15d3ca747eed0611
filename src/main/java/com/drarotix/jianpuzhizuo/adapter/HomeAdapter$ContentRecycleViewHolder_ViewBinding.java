/*
 * Fills the five TextView fields of a HomeAdapter content row from its inflated layout when
 * constructed, and sets them back to null in unbind. ButterKnife.bind in the holder's constructor
 * creates this object, so the fields are ready before onBindViewHolder uses them.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class HomeAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ContentRecycleViewHolder target;

  public HomeAdapter$ContentRecycleViewHolder_ViewBinding(HomeAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, so the row
    // layout must hold all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_viewnum, "field 'viewNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_from, "field 'from'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_jiao_xue, "field 'jiaoXue'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewNum = null;
    target.name = null;
    target.from = null;
    target.jiaoXue = null;
  }
}
