/*
 * Web screen callbacks: load outcome, optionally with a message, collect and cancel-collect
 * results, and requests to show or close a progress dialog.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface MineWebViewActvivityViews extends BaseView {
    void onLoadSuccess();

    void onLoadFailed();
    void onLoadFailed(String errorMsg);

    void collectSuccess();
    void collectCancleSuccess();
    void collectCancleFailed(String errorMsg);
    void showProgressDialog();
    void closeProgressDialog();
}
