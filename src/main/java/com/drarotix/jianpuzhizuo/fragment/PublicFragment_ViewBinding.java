/*
 * ButterKnife binding for PublicFragment: it finds the RecyclerView and the bottom LinearLayout by
 * id, assigns them to the fragment, and nulls both fields on unbind.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class PublicFragment_ViewBinding implements Unbinder {
  private PublicFragment target;

  @UiThread
  public PublicFragment_ViewBinding(PublicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_collect_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_collect_bottom_all, "field 'bottomWeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicFragment target = this.target;
    // Throws on a second unbind because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomWeight = null;
  }
}
