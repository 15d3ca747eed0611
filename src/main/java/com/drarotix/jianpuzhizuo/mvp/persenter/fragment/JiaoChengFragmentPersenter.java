/*
 * Presenter that loads the list from NetWorks.getJiaoChengList in one request with no parameters,
 * then hands the items to JiaoChengFragmentViews or reports a failure through onLoadFailed.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.bean.JiaoChengBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.JiaoChengFragmentViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

public class JiaoChengFragmentPersenter extends BasePresenter<JiaoChengFragmentViews> {

    private JiaoChengFragmentViews views;

    public JiaoChengFragmentPersenter(JiaoChengFragmentViews views) {
        this.views = views;
    }


    public void creatData() {
        addSubscribe(NetWorks.getJiaoChengList(new CommonSubscriber<JiaoChengBean>() {
            @Override
            public void onNext(JiaoChengBean bean) {
                // A response is accepted only when it is non-null, its code equals "1" ignoring
                // case, and its data list is present and non-empty; anything else counts as a
                // failed load.
                if (bean != null&&bean.getCode().equalsIgnoreCase("1")&bean.getData()!=null&&bean.getData().size()>0)
                    views.updateData(bean.getData());
                else
                    views.onLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
        }));
    }
}
