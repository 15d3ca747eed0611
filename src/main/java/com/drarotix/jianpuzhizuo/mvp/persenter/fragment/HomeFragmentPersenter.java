/*
 * Presenter for the home fragment that keeps only the view passed to its constructor and defines
 * no requests of its own.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.HomeFragmentViews;

public class HomeFragmentPersenter extends BasePresenter<HomeFragmentViews> {

    private HomeFragmentViews views;

    public HomeFragmentPersenter(HomeFragmentViews views) {
        this.views = views;
    }
}
