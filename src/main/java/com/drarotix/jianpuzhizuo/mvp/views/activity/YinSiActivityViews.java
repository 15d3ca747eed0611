/*
 * Adds nothing to BaseView, so an implementing view only has to supply its Context.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface YinSiActivityViews extends BaseView {
}
