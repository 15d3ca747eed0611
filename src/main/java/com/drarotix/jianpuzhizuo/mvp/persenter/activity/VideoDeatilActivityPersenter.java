/*
 * Loads one video's detail by id and passes its data to VideoDeatilActivityViews when the string
 * code is "1" and data is present; otherwise it calls onLoadFailed. onComplete always calls
 * onLoadSuccess, so a rejected reply can bring the view a failure followed by a success.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import com.drarotix.jianpuzhizuo.bean.VideoDetailBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.VideoDeatilActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

public class VideoDeatilActivityPersenter extends BasePresenter<VideoDeatilActivityViews> {
    private VideoDeatilActivityViews views;

    public VideoDeatilActivityPersenter(VideoDeatilActivityViews views) {
        this.views = views;
    }

    public void creatVideoData(String id){
        addSubscribe(NetWorks.getVideoDetail(new CommonSubscriber<VideoDetailBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(VideoDetailBean videoDetailBean) {
                // The single & does not short-circuit, so getData() is evaluated even when the
                // code is not "1".
                if(videoDetailBean != null && videoDetailBean.getCode().equalsIgnoreCase("1") &(videoDetailBean.getData() != null)){
                    views.updateData(videoDetailBean.getData());
                }else{
                    views.onLoadFailed();
                }
            }
        },id));
    }
}
