/*
 * ButterKnife binding for MineFragment. The constructor finds twenty required views by id in the
 * inflated layout, covering the header avatar, name and VIP label, the settings rows, the QQ and
 * WeChat login icons, the agreement check items and the outer containers, and writes each into the
 * fragment's package-visible field. unbind releases the fragment reference and nulls every one of
 * those fields again. The fragment can use its fields only between construction and unbind.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; set to null on unbind, which also marks the binding
   * as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its description so that a missing id or a view of the wrong
    // type in the layout fails with a message pointing at that field.
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header, "field 'header'", CircleImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_name, "field 'headerName'", TextView.class);
    target.headerVip = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_vip, "field 'headerVip'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.fragment_mine_publish, "field 'publish'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.fragment_mine_help, "field 'help'", RelativeLayout.class);
    target.yinSi = Utils.findRequiredViewAsType(source, R.id.fragment_mine_yin_si, "field 'yinSi'", RelativeLayout.class);
    target.zhuXiao = Utils.findRequiredViewAsType(source, R.id.fragment_mine_zhu_xiao, "field 'zhuXiao'", RelativeLayout.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_yhxy, "field 'yhxy'", RelativeLayout.class);
    target.hsMode = Utils.findRequiredViewAsType(source, R.id.fragment_mine_hs, "field 'hsMode'", RelativeLayout.class);
    target.qq_login = Utils.findRequiredViewAsType(source, R.id.fragment_mine_login_qq, "field 'qq_login'", ImageView.class);
    // bottomWeight is bound here as a ScrollView, while PublicFragment binds a field of the same
    // name as a LinearLayout; each type must match its own layout.
    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_mine_bottom_all, "field 'bottomWeight'", ScrollView.class);
    target.quick_login_all = Utils.findRequiredViewAsType(source, R.id.fragment_mine_quick_login, "field 'quick_login_all'", LinearLayout.class);
    target.weixin_login = Utils.findRequiredViewAsType(source, R.id.fragment_mine_login_weixin, "field 'weixin_login'", ImageView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.fragment_mine_exit, "field 'exit'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_open, "field 'open'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check, "field 'check'", ImageView.class);
    target.checkYhxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_chek_yhxy, "field 'checkYhxy'", TextView.class);
    target.checkYsxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_chek_ysxy, "field 'checkYsxy'", TextView.class);
    target.mineAll = Utils.findRequiredViewAsType(source, R.id.fragment_mine_all, "field 'mineAll'", LinearLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.fragment_mine_about, "field 'about'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind by throwing once the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls follow the same order as the lookups, so adding a binding means adding a line in
    // both places.
    target.header = null;
    target.headerName = null;
    target.headerVip = null;
    target.publish = null;
    target.help = null;
    target.yinSi = null;
    target.zhuXiao = null;
    target.yhxy = null;
    target.hsMode = null;
    target.qq_login = null;
    target.bottomWeight = null;
    target.quick_login_all = null;
    target.weixin_login = null;
    target.exit = null;
    target.open = null;
    target.check = null;
    target.checkYhxy = null;
    target.checkYsxy = null;
    target.mineAll = null;
    target.about = null;
  }
}
