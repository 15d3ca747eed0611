/*
 * Connects a note cell's ContentRecycleViewHolder to its layout: the constructor looks up five
 * required child views by id and stores each, cast to its type, in the matching holder field, and
 * unbind sets those fields back to null. Utils.findRequiredViewAsType throws if an id is absent or
 * the view has another type, and names the field in the message. unbind works only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.drarotix.jianpuzhizuo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.ui.customview.CustomNoteView;

public class NoteAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private NoteAdapter.ContentRecycleViewHolder target;

  public NoteAdapter$ContentRecycleViewHolder_ViewBinding(
      NoteAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.noteView = Utils.findRequiredViewAsType(source, R.id.adapter_note_name, "field 'noteView'", CustomNoteView.class);
    target.homeAll = Utils.findRequiredViewAsType(source, R.id.adapter_note_home_all, "field 'homeAll'", RelativeLayout.class);
    target.yyxAll = Utils.findRequiredViewAsType(source, R.id.adapter_note_yyx_all, "field 'yyxAll'", RelativeLayout.class);
    target.noteAll = Utils.findRequiredViewAsType(source, R.id.adapter_note_all, "field 'noteAll'", RelativeLayout.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.adapter_note_pos, "field 'pos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteView = null;
    target.homeAll = null;
    target.yyxAll = null;
    target.noteAll = null;
    target.pos = null;
  }
}
