/*
 * Binds the seven view fields of a KeyBordAdapter row holder. content and right are looked up as
 * TextView, while under1 to under4 and one are looked up as plain View. The constructor fails if
 * any id is missing from the row view. unbind clears every field and throws if it is called a
 * second time.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.KeyBordAdapter.ContentRecycleViewHolder;

public class KeyBordAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ContentRecycleViewHolder target;

  public KeyBordAdapter$ContentRecycleViewHolder_ViewBinding(ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_content, "field 'content'", TextView.class);
    // These views are typed only as View because the adapter changes their visibility and never
    // their text.
    target.under1 = Utils.findRequiredView(source, R.id.adapter_keybord_under1, "field 'under1'");
    target.under2 = Utils.findRequiredView(source, R.id.adapter_keybord_under2, "field 'under2'");
    target.under3 = Utils.findRequiredView(source, R.id.adapter_keybord_under3, "field 'under3'");
    target.under4 = Utils.findRequiredView(source, R.id.adapter_keybord_under4, "field 'under4'");
    target.right = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_right, "field 'right'", TextView.class);
    target.one = Utils.findRequiredView(source, R.id.adapter_keybord_one, "field 'one'");
  }

  @Override
  public void unbind() {
    ContentRecycleViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.under1 = null;
    target.under2 = null;
    target.under3 = null;
    target.under4 = null;
    target.right = null;
    target.one = null;
  }
}
