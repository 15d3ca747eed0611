/*
 * Binds nine views of SelfDetailLandActivity from the same activity_self ids that
 * SelfDetailActivity's binding uses, then releases them in unbind. Since the ids and view classes
 * match across the two bindings, changing one layout means checking the other. One constructor
 * searches the window decor view, while the other searches a supplied root, and each instance may
 * be unbound once.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class SelfDetailLandActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the views are already released.
   */
  private SelfDetailLandActivity target;

  public SelfDetailLandActivity_ViewBinding(SelfDetailLandActivity target) {
    // Requires the activity's content view to be set beforehand, since every lookup starts from
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelfDetailLandActivity_ViewBinding(SelfDetailLandActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes findRequiredViewAsType throw IllegalStateException
    // with the quoted field text.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_self_back, "field 'back'", LinearLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.activity_self_setting, "field 'setting'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.activity_self_refresh, "field 'refresh'", ProgressBar.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.activity_self_play, "field 'play'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_self_recycle, "field 'recyclerView'", RecyclerView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_self_down, "field 'down'", LinearLayout.class);
    // The layout must define this id as a LinearLayout or a subclass of it, matching the portrait
    // binding.
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_self_up, "field 'up'", LinearLayout.class);
    target.gun = Utils.findRequiredViewAsType(source, R.id.activity_self_gun, "field 'gun'", TextView.class);
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.activity_self_total, "field 'totalTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfDetailLandActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field goes back to null, so the activity holds no views after unbind.
    target.back = null;
    target.setting = null;
    target.refresh = null;
    target.play = null;
    target.recyclerView = null;
    target.down = null;
    target.up = null;
    target.gun = null;
    target.totalTxt = null;
  }
}
