/*
 * Dynamic graph list callbacks: a batch of SecondData items together with an int total, and load
 * success or failure.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.List;

public interface IDynamicGraphFragmentViews extends BaseView {
    void updateData(List<DynamicGraphBean.Data.SecondData> contentList, int total);
    void onLoadSuccess();
    void onLoadFailed();
}
