/*
 * Collect outcome callbacks; each carries an int collectFlag, and the failure one adds a message.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface ISettingActivityViews extends BaseView {
    void collectSuccess(int collectFlag);
    void collectFailed(int collectFlag, String message);
}
