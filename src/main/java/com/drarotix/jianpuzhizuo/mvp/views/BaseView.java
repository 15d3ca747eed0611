package com.drarotix.jianpuzhizuo.mvp.views;

import android.content.Context;

/**
 * Every view interface extends this, so presenters can reach a Context through any view.
 */
public interface BaseView {
    /**
     * 返回 Context，以便从 P 层回调 UI 方法时
     * 可以从 V 层使用 Context
     * @return Context
     */
    Context getViewContext();
}
