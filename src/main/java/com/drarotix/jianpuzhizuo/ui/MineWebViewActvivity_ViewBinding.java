/*
 * Wiring between MineWebViewActvivity's layout and its view fields: the constructor looks up
 * twelve views by id under the given root and stores each one in the activity's field, and unbind
 * sets those same fields back to null so the activity no longer holds the views. The one-argument
 * form uses the window's decor view as the root, so it has to run after the activity has set its
 * content view.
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

/**
 * Binds the views of MineWebViewActvivity by id and clears them again in unbind; one instance
 * serves one bind and one unbind.
 */
public class MineWebViewActvivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks the bindings as already
   * released.
   */
  private MineWebViewActvivity target;

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view is of another
    // type, naming the field in the message, so a layout change that drops or retypes one of these
    // ids fails at bind time instead of leaving a null field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_mine_progress, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_back, "field 'back'", LinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_orientation, "field 'orientation'", Button.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_title_contain, "field 'title_contain'", RelativeLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_collection, "field 'collection'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_up, "field 'up'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_play, "field 'playOrPause'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_down, "field 'down'", ImageView.class);
    // zx is looked up by an id outside the activity_mine_webview group, so the layout must contain
    // that view too or binding fails.
    target.zx = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'zx'", TextView.class);
    target.permissionAll = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_permission_all, "field 'permissionAll'", LinearLayout.class);
    target.permissionStart = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_permission_start, "field 'permissionStart'", TextView.class);
  }

  @Override
  public void unbind() {
    MineWebViewActvivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the check above and
    // throws instead of nulling again.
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
