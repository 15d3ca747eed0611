/*
 * Video detail callbacks: VideoDetailBean.Data for display, plus load success or failure.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.VideoDetailBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface VideoDeatilActivityViews extends BaseView {
    void updateData(VideoDetailBean.Data data);
    void onLoadSuccess();
    void onLoadFailed();
}
