/*
 * ButterKnife binding for MakeFragment: it looks up the publish and tutorial TextViews by id in
 * the inflated view, assigns them to the fragment's fields, and nulls both fields on unbind.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class MakeFragment_ViewBinding implements Unbinder {
  private MakeFragment target;

  @UiThread
  public MakeFragment_ViewBinding(MakeFragment target, View source) {
    this.target = target;

    target.publicBtn = Utils.findRequiredViewAsType(source, R.id.fragment_make_public, "field 'publicBtn'", TextView.class);
    target.jc = Utils.findRequiredViewAsType(source, R.id.fragment_make_jc, "field 'jc'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeFragment target = this.target;
    // Clearing target makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicBtn = null;
    target.jc = null;
  }
}
