/*
 * Collection list callbacks: two kinds of collected items, a SelfDetailBean detail, load and
 * action outcomes, cancel-collect results and progress dialog control.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.ArrayList;

public interface CollectFragmentViews extends BaseView {
    void updateData(ArrayList<CollectListBean.Data> data);//已收藏回调
    /**
     * Counterpart of updateData for the second collection list, delivered as
     * CollectOtListBean.Data instead of CollectListBean.Data.
     */
    void updateOtData(ArrayList<CollectOtListBean.Data> data);
    void updateDetail(SelfDetailBean bean);
    void onLoadSuccess();
    void onLoadFailed();
    void onSuccess();
    void onFailed(String errMsg);
    void collectCancleSuccess();
    void collectCancleFailed(String errorMsg);
    void showProgressDialog();
    void closeProgressDialog();

}
