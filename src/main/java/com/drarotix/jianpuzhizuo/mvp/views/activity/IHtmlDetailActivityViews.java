/*
 * Detail-screen callbacks: one hands over a loaded SelfDetailBean, the other an error message
 * string.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface IHtmlDetailActivityViews extends BaseView {
    void updateDetail(SelfDetailBean bean);
    void ononFailed(String errMsg);
}
