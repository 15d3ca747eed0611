package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface ISettingActivityViews extends BaseView {
    void collectSuccess(int wsSucs);
    void collectFailed(int wsSucs, String meg);
}
