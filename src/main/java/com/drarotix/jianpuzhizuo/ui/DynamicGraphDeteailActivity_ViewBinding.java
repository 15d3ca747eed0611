/*
 * Finds the twelve annotated views of DynamicGraphDeteailActivity by id under a root view and
 * stores them in the activity's fields. Each lookup uses findRequiredViewAsType, so a missing view
 * or one of the wrong type fails at binding time. unbind sets all twelve fields back to null.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.tencent.smtt.sdk.WebView;

public class DynamicGraphDeteailActivity_ViewBinding implements Unbinder {
  private DynamicGraphDeteailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this constructor runs.
   */
  public DynamicGraphDeteailActivity_ViewBinding(DynamicGraphDeteailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicGraphDeteailActivity_ViewBinding(DynamicGraphDeteailActivity target, View source) {
    this.target = target;

    // The third argument is the description used in the error message if the view is missing or of
    // the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_progress, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_back, "field 'back'", ImageView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_orientation, "field 'orientation'", Button.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_title_contain, "field 'title_contain'", RelativeLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_collection, "field 'collection'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_up, "field 'up'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_play, "field 'playOrPause'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_down, "field 'down'", ImageView.class);
    target.zx = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'zx'", TextView.class);
    target.permissionAll = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_permission_all, "field 'permissionAll'", LinearLayout.class);
    target.permissionStart = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_permission_start, "field 'permissionStart'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicGraphDeteailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so this binding no longer refers to the
    // activity afterwards.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.back = null;
    target.orientation = null;
    target.title_contain = null;
    target.collection = null;
    target.up = null;
    target.playOrPause = null;
    target.down = null;
    target.zx = null;
    target.permissionAll = null;
    target.permissionStart = null;
  }
}
