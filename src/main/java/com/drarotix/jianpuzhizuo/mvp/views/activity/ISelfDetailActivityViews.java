/*
 * Detail-screen callbacks: the presenter hands over the record either as a SelfDetailBean or as a
 * JpEditBean, or reports success or an error message.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface ISelfDetailActivityViews extends BaseView {
    void onSuccess();
    void onFailed(String errMsg);
    void updateDetail(SelfDetailBean bean);
    void updateDetailJson(JpEditBean jpEditBean);
}
