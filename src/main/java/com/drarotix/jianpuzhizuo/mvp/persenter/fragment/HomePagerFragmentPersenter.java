/*
 * Presenter that loads one page of content items for a second-level id. creatData forwards both
 * strings to NetWorks.getGuitarList and passes the items with their page navigation to the view,
 * or reports a failure.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.HomePagerFragmentViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

public class HomePagerFragmentPersenter extends BasePresenter<HomePagerFragmentViews> {

    private HomePagerFragmentViews views;

    public HomePagerFragmentPersenter(HomePagerFragmentViews views) {
        this.views = views;
    }

    public void creatData(String pageCount, String secondId) {
        addSubscribe(NetWorks.getGuitarList(new CommonSubscriber<ContentListBean>() {
            @Override
            public void onNext(ContentListBean bean) {
                // Here success is the string code "1", compared ignoring case, unlike the numeric
                // 0 used by the collect presenter. The contents must also be present and
                // non-empty.
                if (bean != null&&bean.getCode().equalsIgnoreCase("1")&bean.getContents()!=null&&bean.getContents().size()>0)
                    views.updateData(bean.getContents(), bean.getPagenav());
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
        }, pageCount, secondId));
    }
}
