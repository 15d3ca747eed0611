/*
 * Callbacks for a detail list: JiaoChengDetailBean.Data items with an allnum value passed as a
 * String, and the load outcome.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.bean.JiaoChengDetailBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.List;

public interface JiaoChengDetailActviityViews extends BaseView {
    void updateData(List<JiaoChengDetailBean.Data> dataList, String allnum);
    void onLoadSuccess();
    void onLoadFailed();
}
