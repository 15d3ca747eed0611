/*
 * Callbacks for a list of JiaoChengBean.Data items and the load outcome.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.bean.JiaoChengBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.List;

public interface JiaoChengFragmentViews extends BaseView {
    void updateData(List<JiaoChengBean.Data> dataList);
    void onLoadSuccess();
    void onLoadFailed();
}
