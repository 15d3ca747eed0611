/*
 * Profile screen callbacks: refreshed MemberBean user data, a WXBean login result, the token reply
 * with code and user id, union details, name and header image updates, and load and login
 * failures.
 */
package com.drarotix.jianpuzhizuo.mvp.views.fragment;

import android.graphics.Bitmap;

import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

public interface MineFragmentViews extends BaseView {
    void updateUserInfo(MemberBean.Data userInfo);//用户数据刷新
    void updateWXLoginInfo(WXBean wxBean);//微信登录刷新
    void onLoadSuccess();
    void onLoadFailed();
    void updateNetToken(String errMsg,int code,String token, int userId);
    void updateUnion(String openId, int loginType);
    void updateWXName(String name);
    void updateHeaderImg(Bitmap bp);
    void updateName(String name);
    void loginFailed();
}
