/*
 * Login callbacks from the presenter: load outcome, a WXBean result, the token reply with its code
 * and user id, and union details.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface ILoginActivityViews extends BaseView {
    void onLoadSuccess();
    void onLoadFailed();
    void updateWXLoginInfo(WXBean bean);
    void updateNetToken(String errMsg, int code, String token, int userId);
    void updateUnion(String openId,int loginType,String nickname);
}
