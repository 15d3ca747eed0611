/*
 * Looks up the ten child views of one KeyBordWhiteAdapter item by resource id and stores each in
 * the matching field of the given ContentRecycleViewHolder, then clears them on unbind. Every
 * lookup happens in the constructor, so a missing id or a view of the wrong type fails as soon as
 * the holder is created. unbind works once per instance: it drops its target reference first and
 * throws on any later call.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class KeyBordWhiteAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private KeyBordWhiteAdapter.ContentRecycleViewHolder target;

  public KeyBordWhiteAdapter$ContentRecycleViewHolder_ViewBinding(
      KeyBordWhiteAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error for a missing view. This layout has no
    // outer view bound to a field, unlike the black-key item.
    target.inputWhite = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_bg, "field 'inputWhite'", ImageView.class);
    target.top1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top1, "field 'top1'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top2, "field 'top2'", ImageView.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top3, "field 'top3'", ImageView.class);
    target.top4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top4, "field 'top4'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_content, "field 'content'", TextView.class);
    target.under1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under1, "field 'under1'", ImageView.class);
    target.under2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under2, "field 'under2'", ImageView.class);
    target.under3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under3, "field 'under3'", ImageView.class);
    target.under4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under4, "field 'under4'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyBordWhiteAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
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
  }
}
