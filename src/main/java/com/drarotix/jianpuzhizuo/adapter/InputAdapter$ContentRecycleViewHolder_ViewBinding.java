/*
 * Fills the single content TextView of an InputAdapter cell from its inflated layout and sets it
 * to null in unbind; calling unbind twice throws.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class InputAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private InputAdapter.ContentRecycleViewHolder target;

  public InputAdapter$ContentRecycleViewHolder_ViewBinding(InputAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_input_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
