/*
 * Paged home list callbacks: a page of ContentListBean.Content items with its String page
 * indicator, plus load start, failure and success signals.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.ArrayList;

public interface HomePagerFragmentViews extends BaseView {
    void updateData(ArrayList<ContentListBean.Content> contentList, String pagenav);
    void onLoadStart();
    void onLoadFailed();
    void onLoadSuccess();
}
