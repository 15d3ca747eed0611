/*
 * Declares an empty presenter tied to YinSiActivityViews, adding nothing to BasePresenter.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.YinSiActivityViews;

public class YinSiActivityPersenter extends BasePresenter<YinSiActivityViews> {

}
