/*
 * Connects the header item's HeaderRecycleViewHolder to its layout: the constructor finds fourteen
 * required views by id (four EditTexts, one LinearLayout and nine TextViews) and stores each in
 * the holder field of the same name, while unbind releases them again.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class NoteAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  private NoteAdapter.HeaderRecycleViewHolder target;

  /**
   * Runs when the header holder calls ButterKnife.bind. A missing id, or a view of another type,
   * throws at once, so the adapter_header layout inflated by NoteAdapter must define all fourteen
   * ids with these types.
   */
  public NoteAdapter$HeaderRecycleViewHolder_ViewBinding(
      NoteAdapter.HeaderRecycleViewHolder target, View source) {
    this.target = target;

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
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fields, so a second unbind throws
    // IllegalStateException. After unbind the holder's view fields are null, so no binding code
    // may touch them.
    NoteAdapter.HeaderRecycleViewHolder target = this.target;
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
