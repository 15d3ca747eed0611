/*
 * Binds the three view fields of a JiaoChengAdapter row holder by looking up each required view by
 * id inside the given row view, and clears them again on unbind. The constructor fills img, title
 * and style. unbind nulls those fields and may run only once.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.JiaoChengAdapter.ContentRecycleViewHolder;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;

public class JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding(
      ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_img, "field 'img'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_title, "field 'title'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_style, "field 'style'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.style = null;
  }
}
