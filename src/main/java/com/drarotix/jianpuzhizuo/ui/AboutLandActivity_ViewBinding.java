/*
 * Assigns AboutLandActivity's six bound fields from a root view and clears them on unbind. Every
 * lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class
 * fails during construction instead of leaving a null field. After unbind, the activity holds no
 * references to its views.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class AboutLandActivity_ViewBinding implements Unbinder {
  private AboutLandActivity target;

  /**
   * This constructor falls back to the activity's decor view as the search root, so the content
   * view has to be set before it runs.
   */
  public AboutLandActivity_ViewBinding(AboutLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutLandActivity_ViewBinding(AboutLandActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.activity_about_back, "field 'back'", LinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.activity_about_version, "field 'version'", TextView.class);
    target.bah = Utils.findRequiredViewAsType(source, R.id.activity_about_bah, "field 'bah'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.activity_about_help, "field 'help'", RelativeLayout.class);
    target.ys = Utils.findRequiredViewAsType(source, R.id.activity_about_yin_si, "field 'ys'", RelativeLayout.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.activity_about_yhxy, "field 'yhxy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutLandActivity target = this.target;
    // Calling unbind again throws, because target was nulled on the first call; the nulling
    // happens before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.version = null;
    target.bah = null;
    target.help = null;
    target.ys = null;
    target.yhxy = null;
  }
}
