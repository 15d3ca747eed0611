/*
 * Fills the four buttons and the grid of a HomeAdapter header row from its inflated layout, and
 * sets them back to null in unbind. ButterKnife.bind in the holder's constructor creates this
 * object, so every field is set before the adapter attaches click listeners to it.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.ui.customview.MyGridView;

public class HomeAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HeaderRecycleViewHolder target;

  public HomeAdapter$HeaderRecycleViewHolder_ViewBinding(HomeAdapter.HeaderRecycleViewHolder target,
      View source) {
    this.target = target;

    target.qianZhou = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_qian_zhou, "field 'qianZhou'", Button.class);
    target.meiNv = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_mei_nv, "field 'meiNv'", Button.class);
    target.solo = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_solo, "field 'solo'", Button.class);
    target.zhiNeng = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_zhi_neng, "field 'zhiNeng'", Button.class);
    // The grid must be a MyGridView in the layout; a missing id or a different view type makes the
    // lookup throw.
    target.grid = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_grid, "field 'grid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HeaderRecycleViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qianZhou = null;
    target.meiNv = null;
    target.solo = null;
    target.zhiNeng = null;
    target.grid = null;
  }
}
