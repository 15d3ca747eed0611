/*
 * Fetches one detail record by id through the network layer and passes the outcome to the view.
 * getSelfDetail registers the request with the base presenter through addSubscribe. A response
 * with code 0 goes to updateDetail, while any other code or a transport error goes to ononFailed.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;

import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.IHtmlDetailActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

public class HtmlDetailActivityPersenter extends BasePresenter<IHtmlDetailActivityViews>{
    private IHtmlDetailActivityViews views;
    private Context mContext;

    public HtmlDetailActivityPersenter(IHtmlDetailActivityViews views, Context context) {
        this.views = views;
        mContext = context;
    }
    public void getSelfDetail(String id) {
        addSubscribe(NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {
            @Override
            public void onNext(SelfDetailBean selfDetailBean) {
                super.onNext(selfDetailBean);
                // Code 0 is this endpoint's success value; on any other code the server's own msg
                // is shown, while an error in the stream shows the fixed text instead.
                if(selfDetailBean.getCode() == 0){
                    views.updateDetail(selfDetailBean);
                }else{
                    views.ononFailed(selfDetailBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.ononFailed("加载失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        },id));
    }
}
