/*
 * Fills the five TextView fields of a HomePagerFragmentAdapter row from its inflated layout, and
 * sets them back to null in unbind. It looks up the same view ids as the HomeAdapter content row
 * binding, since both adapters inflate adapter_home_content.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class HomePagerFragmentAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private HomePagerFragmentAdapter.ContentRecycleViewHolder target;

  public HomePagerFragmentAdapter$ContentRecycleViewHolder_ViewBinding(HomePagerFragmentAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_viewnum, "field 'viewNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_from, "field 'from'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_jiao_xue, "field 'jiaoXue'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePagerFragmentAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewNum = null;
    target.name = null;
    target.from = null;
    target.jiaoXue = null;
  }
}
