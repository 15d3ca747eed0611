/*
 * Binds the four view fields of a JiaoChengDetailAdapter row holder: the cover image, title, price
 * and view count. The constructor looks each view up by id in the row view and fails if any is
 * missing. unbind nulls all four fields and may run only once.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.JiaoChengDetailAdapter.ContentRecycleViewHolder;

public class JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding(
      ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_title, "field 'title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_pay, "field 'pay'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // Calling unbind twice throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.pay = null;
    target.count = null;
  }
}
