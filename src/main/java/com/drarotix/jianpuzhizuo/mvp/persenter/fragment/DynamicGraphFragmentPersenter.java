/*
 * Presenter that loads one page of dynamic-graph search results. creatData asks the model for
 * request parameters for the given page number and sends them through NetWorks. It then passes the
 * page items and the total count to the view, or reports a failure.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.mvp.moudel.fragment.DynamicGraphFragmentModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.IDynamicGraphFragmentViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.HashMap;

public class DynamicGraphFragmentPersenter extends BasePresenter<IDynamicGraphFragmentViews> {

    private IDynamicGraphFragmentViews views;

    private DynamicGraphFragmentModel model;

    public DynamicGraphFragmentPersenter(IDynamicGraphFragmentViews views) {
        this.views = views;
        model = new DynamicGraphFragmentModel();
    }

    public void creatData(int pageCount) {
        SystemUtil.print("##################pageCount:" + pageCount);
        // The page number is turned into a string before the model builds the parameter map; for
        // example, 3 becomes "3".
        HashMap<String, String> params = model.getDynamicGraphParams(pageCount + "");
        addSubscribe(NetWorks.getSearchDynamicGraphZrList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onNext(DynamicGraphBean bean) {
                // Any exception while reading the nested data, such as a null data object, is
                // caught here and reported as onLoadFailed instead of reaching the subscriber.
                try {
                    views.updateData(bean.getData().getSecondData(), bean.getData().getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    views.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
        }, params));
    }
}
