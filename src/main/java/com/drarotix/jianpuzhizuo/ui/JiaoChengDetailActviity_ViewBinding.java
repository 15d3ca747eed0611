/*
 * Binding of JiaoChengDetailActviity's seven view fields. Either constructor ends in the
 * two-argument one, which fills each field by id, and unbind can run only once.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Assigns JiaoChengDetailActviity's bound view fields from the given root view and clears them on
 * unbind.
 */
public class JiaoChengDetailActviity_ViewBinding implements Unbinder {
  private JiaoChengDetailActviity target;

  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target) {
    // The decor view holds the content layout, so the lookups succeed only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, so the layout must provide all seven views.
    target.back = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_title, "field 'title'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_focus, "field 'focus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_content, "field 'content'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    // Unlike the other six, this id starts with activity_ rather than actvitiy_.
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_jiao_cheng_img, "field 'img'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    JiaoChengDetailActviity target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.back = null;
    target.title = null;
    target.focus = null;
    target.content = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.img = null;
  }
}
