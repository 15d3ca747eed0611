/*
 * Callbacks through which a presenter tells the edit screen that an operation finished, with an
 * error message on failure.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface IEditJpActivityViews extends BaseView {
    void onSuccess();
    void onFiled(String errMsg);
}
