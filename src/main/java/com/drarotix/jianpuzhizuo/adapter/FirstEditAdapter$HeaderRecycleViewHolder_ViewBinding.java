/*
 * Looks up the header row holder's text fields, labels and their container by resource id, then
 * sets them all back to null on unbind. Four of the fields are EditText and the rest are TextView,
 * apart from one LinearLayout. The view tree must contain every id, or construction fails.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class FirstEditAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards.
   */
  private FirstEditAdapter.HeaderRecycleViewHolder target;

  public FirstEditAdapter$HeaderRecycleViewHolder_ViewBinding(
      FirstEditAdapter.HeaderRecycleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the expected
    // class, naming the field from the quoted text.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_header_title, "field 'title'", EditText.class);
    target.singer = Utils.findRequiredViewAsType(source, R.id.adapter_header_singer, "field 'singer'", EditText.class);
    target.zq = Utils.findRequiredViewAsType(source, R.id.adapter_header_zq, "field 'zq'", EditText.class);
    target.zc = Utils.findRequiredViewAsType(source, R.id.adapter_header_zc, "field 'zc'", EditText.class);
    target.jzAllQz = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz_all_qz, "field 'jzAllQz'", TextView.class);
    target.jzAll = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz_all, "field 'jzAll'", LinearLayout.class);
    target.jz1 = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz1, "field 'jz1'", TextView.class);
    target.jz2 = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz2, "field 'jz2'", TextView.class);
    target.xdQz = Utils.findRequiredViewAsType(source, R.id.adapter_header_xd_qz, "field 'xdQz'", TextView.class);
    target.xd = Utils.findRequiredViewAsType(source, R.id.adapter_header_xd, "field 'xd'", TextView.class);
    target.dsQz = Utils.findRequiredViewAsType(source, R.id.adapter_header_ds_qz, "field 'dsQz'", TextView.class);
    target.ds = Utils.findRequiredViewAsType(source, R.id.adapter_header_ds, "field 'ds'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.adapter_header_speed, "field 'speed'", TextView.class);
    target.speedQz = Utils.findRequiredViewAsType(source, R.id.adapter_header_speed_qz, "field 'speedQz'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstEditAdapter.HeaderRecycleViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing, because the target was cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.singer = null;
    target.zq = null;
    target.zc = null;
    target.jzAllQz = null;
    target.jzAll = null;
    target.jz1 = null;
    target.jz2 = null;
    target.xdQz = null;
    target.xd = null;
    target.dsQz = null;
    target.ds = null;
    target.speed = null;
    target.speedQz = null;
  }
}
