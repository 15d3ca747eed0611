/*
 * Connects HtmlDetailActivity's back button, settings text and WebView fields to views in its
 * layout, searching the window decor view unless a root view is passed in. A missing or mistyped
 * view makes construction throw. unbind nulls the three fields and throws if it is called twice.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.tencent.smtt.sdk.WebView;

public class HtmlDetailActivity_ViewBinding implements Unbinder {
  private HtmlDetailActivity target;

  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_back, "field 'back'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_setting, "field 'setting'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.back = null;
    target.setting = null;
    target.mWebView = null;
  }
}
