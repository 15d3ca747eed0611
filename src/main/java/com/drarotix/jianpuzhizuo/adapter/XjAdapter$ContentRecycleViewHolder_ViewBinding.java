/*
 * Fills each view field of an XjAdapter.ContentRecycleViewHolder by looking up its id in the
 * inflated row, and clears those fields again on unbind. The constructor does every lookup at
 * once, so a row layout missing any of these ids fails when the holder is built rather than at
 * first use. unbind may be called at most once.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class XjAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private XjAdapter.ContentRecycleViewHolder target;

  public XjAdapter$ContentRecycleViewHolder_ViewBinding(
      XjAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup passes its field name, so a missing id raises an IllegalStateException that says
    // which field failed. The AsType variants also cast the found view to the declared widget
    // class.
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_xj_content, "field 'content'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.adapter_xj_delete, "field 'delete'", LinearLayout.class);
    target.lyAll = Utils.findRequiredViewAsType(source, R.id.adapter_xj_ly_all, "field 'lyAll'", RelativeLayout.class);
    target.sx1 = Utils.findRequiredView(source, R.id.adapter_xj_ly_sx1, "field 'sx1'");
    target.sx2 = Utils.findRequiredView(source, R.id.adapter_xj_ly_sx2, "field 'sx2'");
    target.txt = Utils.findRequiredViewAsType(source, R.id.adapter_xj_ly_txt, "field 'txt'", TextView.class);
    target.xianAll = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_all, "field 'xianAll'", LinearLayout.class);
    target.m1 = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_m1, "field 'm1'", TextView.class);
    target.m2 = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_m2, "field 'm2'", TextView.class);
    target.xx1 = Utils.findRequiredView(source, R.id.adapter_xj_xian_xx1, "field 'xx1'");
    target.xx2 = Utils.findRequiredView(source, R.id.adapter_xj_xian_xx2, "field 'xx2'");
    target.cx1 = Utils.findRequiredView(source, R.id.adapter_xj_xian_cx1, "field 'cx1'");
    target.clearXfz = Utils.findRequiredViewAsType(source, R.id.adapter_xj_clear_xfz, "field 'clearXfz'", RelativeLayout.class);
    target.xjAll = Utils.findRequiredViewAsType(source, R.id.adapter_xj_all, "field 'xjAll'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    XjAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.content = null;
    target.delete = null;
    target.lyAll = null;
    target.sx1 = null;
    target.sx2 = null;
    target.txt = null;
    target.xianAll = null;
    target.m1 = null;
    target.m2 = null;
    target.xx1 = null;
    target.xx2 = null;
    target.cx1 = null;
    target.clearXfz = null;
    target.xjAll = null;
  }
}
