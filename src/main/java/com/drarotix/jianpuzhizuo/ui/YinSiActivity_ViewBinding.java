/*
 * Assigns YinSiActivity's five view fields by finding each id under a source view, either one
 * passed in or the window's decor view. unbind sets them back to null. Lookups are required, so a
 * missing or wrongly typed view fails binding at once. A second unbind throws because the target
 * is cleared first.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class YinSiActivity_ViewBinding implements Unbinder {
  private YinSiActivity target;

  public YinSiActivity_ViewBinding(YinSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiActivity_ViewBinding(YinSiActivity target, View source) {
    this.target = target;

    // The WebView has to exist here, because initView configures it and loads the URL right after
    // binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_webview, "field 'webView'", WebView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'agree'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_title, "field 'title'", TextView.class);
    target.revocation = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_revocation, "field 'revocation'", TextView.class);
  }

  @Override
  public void unbind() {
    YinSiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.agree = null;
    target.back = null;
    target.title = null;
    target.revocation = null;
  }
}
