/*
 * Looks up the eleven child views of one KeyBordBlackAdapter item by resource id and stores each
 * in the matching field of the given ContentRecycleViewHolder, then clears those same fields on
 * unbind. The constructor does every lookup at once, so a layout that lacks one of these ids, or
 * holds a view of another type under it, fails when the holder is built rather than on first use.
 * unbind may run only once per instance, because it drops its own target reference before clearing
 * the fields and throws if that reference is already gone.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class KeyBordBlackAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private KeyBordBlackAdapter.ContentRecycleViewHolder target;

  public KeyBordBlackAdapter$ContentRecycleViewHolder_ViewBinding(
      KeyBordBlackAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised for a missing view. inputWhite is
    // bound to the item's background view, which is the view the adapter attaches its click
    // listener to.
    target.inputWhite = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_bg, "field 'inputWhite'", ImageView.class);
    target.top1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_top1, "field 'top1'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_top2, "field 'top2'", ImageView.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_top3, "field 'top3'", ImageView.class);
    target.top4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_top4, "field 'top4'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_content, "field 'content'", TextView.class);
    target.under1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_under1, "field 'under1'", ImageView.class);
    target.under2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_under2, "field 'under2'", ImageView.class);
    target.under3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_under3, "field 'under3'", ImageView.class);
    target.under4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_under4, "field 'under4'", ImageView.class);
    // all is the item's outer FrameLayout, whose RecyclerView layout params the adapter edits to
    // set margins.
    target.all = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_all, "field 'all'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KeyBordBlackAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above instead of
    // silently nulling the fields again.
    this.target = null;

    target.inputWhite = null;
    target.top1 = null;
    target.top2 = null;
    target.top3 = null;
    target.top4 = null;
    target.content = null;
    target.under1 = null;
    target.under2 = null;
    target.under3 = null;
    target.under4 = null;
    target.all = null;
  }
}
