/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. Each
 * constructor searches a root view for every id and assigns the result to the matching field on
 * the target activity. unbind sets all of those fields back to null and may be called only once.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class YinSiLandActivity_ViewBinding implements Unbinder {
  private YinSiLandActivity target;

  /**
   * With no root given, the search starts from the activity window's decor view, which covers the
   * whole content.
   */
  public YinSiLandActivity_ViewBinding(YinSiLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiLandActivity_ViewBinding(YinSiLandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_webview, "field 'webView'", WebView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'agree'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_title, "field 'title'", TextView.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_contain, "field 'title_contain'", RelativeLayout.class);
    target.revocation = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_revocation, "field 'revocation'", TextView.class);
  }

  @Override
  public void unbind() {
    YinSiLandActivity target = this.target;
    // target is set to null after the first call, so a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.agree = null;
    target.back = null;
    target.title = null;
    target.title_contain = null;
    target.revocation = null;
  }
}
