/*
 * Looks up each view of a content row holder by resource id when the holder is created and sets
 * those fields back to null on unbind, following ButterKnife's Unbinder contract. The constructor
 * needs a view tree that holds every listed id. Unbind may be called only once, and afterwards
 * every view field of the holder is null.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class FirstEditAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null after unbind, and that null is how a
   * second unbind is detected.
   */
  private FirstEditAdapter.ContentRecycleViewHolder target;

  public FirstEditAdapter$ContentRecycleViewHolder_ViewBinding(
      FirstEditAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name goes into that error message. noteAll receives the yf_all view and
    // noteYfAll receives the note_all view, matching the BindView annotations on the holder.
    target.all = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_all, "field 'all'", RelativeLayout.class);
    target.noteAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yf_all, "field 'noteAll'", FrameLayout.class);
    target.noteYfAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_note_all, "field 'noteYfAll'", RelativeLayout.class);
    target.underAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_under_all, "field 'underAll'", LinearLayout.class);
    target.partAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_part_all, "field 'partAll'", LinearLayout.class);
    target.appoggiaturaAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_all, "field 'appoggiaturaAll'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_right, "field 'right'", ImageView.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_right_line, "field 'rightLine'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_left, "field 'left'", TextView.class);
    target.homeAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_home_all, "field 'homeAll'", RelativeLayout.class);
    target.appoggiaturaLeft = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_left, "field 'appoggiaturaLeft'", TextView.class);
    target.yyxAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yyx_all, "field 'yyxAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FirstEditAdapter.ContentRecycleViewHolder target = this.target;
    // A repeated unbind finds no target and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the holder is released even though its fields
    // are nulled afterwards.
    this.target = null;

    target.all = null;
    target.noteAll = null;
    target.noteYfAll = null;
    target.underAll = null;
    target.partAll = null;
    target.appoggiaturaAll = null;
    target.right = null;
    target.rightLine = null;
    target.left = null;
    target.homeAll = null;
    target.appoggiaturaLeft = null;
    target.yyxAll = null;
  }
}
