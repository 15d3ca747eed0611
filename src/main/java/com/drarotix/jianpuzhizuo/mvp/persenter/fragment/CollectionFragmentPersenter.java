/*
 * Presenter for the collection fragment that only stores its view and creates a
 * CollectionFragmentModel at construction; it issues no requests and defines no callbacks of its
 * own.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.mvp.moudel.fragment.CollectionFragmentModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.CollectionFragmentViews;

public class CollectionFragmentPersenter extends BasePresenter<CollectionFragmentViews> {

    private CollectionFragmentViews views;

    private CollectionFragmentModel moudel;

    public CollectionFragmentPersenter(CollectionFragmentViews views) {
        this.views = views;
        moudel = new CollectionFragmentModel();
    }
}
