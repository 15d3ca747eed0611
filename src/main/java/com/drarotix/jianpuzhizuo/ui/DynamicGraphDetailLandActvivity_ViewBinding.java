/*
 * Copies each required view from a root view into the matching field of the activity, failing with
 * a message that names the field when an id is missing or has the wrong type, and clears those
 * fields again on unbind.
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

public class DynamicGraphDetailLandActvivity_ViewBinding implements Unbinder {
    private DynamicGraphDetailLandActvivity target;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * has been set.
     */
    public DynamicGraphDetailLandActvivity_ViewBinding(DynamicGraphDetailLandActvivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another class throws at once, naming the
     * field in the message, so the layout must contain all twelve ids.
     */
    public DynamicGraphDetailLandActvivity_ViewBinding(DynamicGraphDetailLandActvivity target, View source) {
        this.target = target;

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

    /**
     * Nulls the target reference first so that a second call hits the IllegalStateException, then
     * clears each bound field; the activity must not use these views afterward.
     */
    @Override
    public void unbind() {
        DynamicGraphDetailLandActvivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
