/*
 * Presenter bound to IMakeFragmentViews that adds no fields or methods to BasePresenter.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.IMakeFragmentViews;

public class MakeFragmentPersenter extends BasePresenter<IMakeFragmentViews> {
}
