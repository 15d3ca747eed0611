/*
 * Empty extension of BaseView, so implementers need nothing beyond getViewContext.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface HomeFragmentViews extends BaseView {
}
