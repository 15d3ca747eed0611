/*
 * Loads one page of items for a given fid and reports them to the view. creatData puts fid and
 * page into a parameter map, hands it to NetWorks and tracks the subscription through
 * addSubscribe. The view gets updateData with the item list and the total count only when the bean
 * is non-null, its code is the string "1" and the data list is non-empty. A rejected response or a
 * stream error calls onLoadFailed, and completion calls onLoadSuccess.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import com.drarotix.jianpuzhizuo.bean.JiaoChengDetailBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.JiaoChengDetailActviityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

import java.util.HashMap;

public class JiaoChengDetailActviityPersenter extends BasePresenter<JiaoChengDetailActviityViews>{
    private JiaoChengDetailActviityViews views;

    public JiaoChengDetailActviityPersenter(JiaoChengDetailActviityViews views) {
        this.views = views;
    }

    public void creatData(String fid,String page) {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("fid",fid);
        params.put("page",page);
        addSubscribe(NetWorks.getJiaoChengDetail(new CommonSubscriber<JiaoChengDetailBean>() {
            @Override
            public void onComplete() {
                // Completion is reported on its own path, apart from onNext, so a completed stream
                // still reaches onLoadSuccess even after onNext rejected the response.
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(JiaoChengDetailBean jiaoChengDetailBean) {
                // An empty data list counts as a failure, so a page past the last one reaches the
                // view as onLoadFailed rather than as an empty page.
                if(jiaoChengDetailBean != null && jiaoChengDetailBean.getCode().equalsIgnoreCase("1") & jiaoChengDetailBean.getData() != null && jiaoChengDetailBean.getData().size() > 0){
                    views.updateData(jiaoChengDetailBean.getData(),jiaoChengDetailBean.getAllnum());
                }else{
                    views.onLoadFailed();
                }
            }
        },params));
    }
}
