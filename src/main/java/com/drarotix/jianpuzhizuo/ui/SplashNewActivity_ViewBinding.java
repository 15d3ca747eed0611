/*
 * Fills SplashNewActivity's six view fields by looking up each id under a source view, and sets
 * them back to null on unbind. The single-argument constructor searches the window's decor view,
 * so the activity's content must be set before binding. Each lookup is required, so a missing id
 * or a mismatched type makes binding fail at once.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class SplashNewActivity_ViewBinding implements Unbinder {
  private SplashNewActivity target;

  public SplashNewActivity_ViewBinding(SplashNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashNewActivity_ViewBinding(SplashNewActivity target, View source) {
    this.target = target;

    target.splashAll = Utils.findRequiredViewAsType(source, R.id.activity_splash_all, "field 'splashAll'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.activity_splash_content, "field 'content'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_splash_scroll, "field 'scrollView'", ScrollView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.activity_splash_confirm, "field 'confirm'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.activity_splash_cancle, "field 'cancle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_splash_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call reaches the null check and
    // throws instead of repeating the work.
    this.target = null;

    target.splashAll = null;
    target.content = null;
    target.scrollView = null;
    target.confirm = null;
    target.cancle = null;
    target.title = null;
  }
}
