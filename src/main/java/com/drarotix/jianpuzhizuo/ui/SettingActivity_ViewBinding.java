/*
 * Binds SettingActivity's annotated view fields to the views in its layout, and clears them again
 * on unbind. The single-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. unbind may be called only once.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window hierarchy as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name appears in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_setting_back, "field 'back'", LinearLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.activity_setting_collect, "field 'collect'", RelativeLayout.class);
    target.collectTxt = Utils.findRequiredViewAsType(source, R.id.activity_setting_collect_txt, "field 'collectTxt'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_setting_switch, "field 'mSwitch'", Switch.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.activity_setting_edit, "field 'edit'", RelativeLayout.class);
    target.fontDown = Utils.findRequiredViewAsType(source, R.id.activity_setting_font_down, "field 'fontDown'", TextView.class);
    target.fontUp = Utils.findRequiredViewAsType(source, R.id.activity_setting_font_up, "field 'fontUp'", TextView.class);
    target.fontTxt = Utils.findRequiredViewAsType(source, R.id.activity_setting_font_txt, "field 'fontTxt'", TextView.class);
    target.dsAll = Utils.findRequiredViewAsType(source, R.id.activity_setting_ds, "field 'dsAll'", RelativeLayout.class);
    target.dsTxt = Utils.findRequiredViewAsType(source, R.id.activity_setting_ds_txt, "field 'dsTxt'", TextView.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.activity_setting_print, "field 'print'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled below, a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views. The activity must not touch these fields after
    // unbinding.
    target.back = null;
    target.collect = null;
    target.collectTxt = null;
    target.mSwitch = null;
    target.edit = null;
    target.fontDown = null;
    target.fontUp = null;
    target.fontTxt = null;
    target.dsAll = null;
    target.dsTxt = null;
    target.print = null;
  }
}
