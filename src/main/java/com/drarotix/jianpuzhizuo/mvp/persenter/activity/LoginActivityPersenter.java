/*
 * Runs a login in three requests. getWeiXinInfo turns an authorization code into a WXBean, and
 * getWeiXinUserInfo turns an access token and openid into a user profile. getNetToken signs an
 * openid with a timestamp to get the app's own token. The first two use HttpUtils with an explicit
 * connectivity check and Gson parsing. The third goes through NetWorks and addSubscribe. Each
 * request reports to the view (updateWXLoginInfo, updateUnion, updateNetToken). updateUnion passes
 * an openid, a login type and a nickname, which are the values getNetToken takes.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.bean.WXUserBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.LoginActivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ILoginActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.HttpUtils;
import com.drarotix.jianpuzhizuo.utils.Md5Utils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.HashMap;

public class LoginActivityPersenter extends BasePresenter<ILoginActivityViews> {
    private ILoginActivityViews views;
    private Context mContext;
    private LoginActivityModel model;

    public LoginActivityPersenter(ILoginActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
        model = new LoginActivityModel();
    }

    public void getWeiXinInfo(Context context, String code) {
        // The model builds the query map from the code. When HttpUtils reports no connection, no
        // request is sent and the view gets onLoadFailed at once.
        HashMap<String, String> wxLoginParanm = model.getWXLoginParanm(code);
        SystemUtil.print("################getWeiXinInfo11111");
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUrl, wxLoginParanm, new HttpUtils.StringCallback() {
                @Override
                public void onSuccess(String successJson) {
                    Gson gson = new Gson();
                    SystemUtil.print("##########getWeiXinInfo");
                    WXBean wxBean = gson.fromJson(successJson, WXBean.class);
                    // The parsed bean reaches the view before onLoadSuccess, so the view already
                    // holds the result when it is told the load finished.
                    views.updateWXLoginInfo(wxBean);
                    views.onLoadSuccess();
                }

                @Override
                public void onFaileure(int errorCode, Exception e) {
                    views.onLoadFailed();
                }
            });
        } else {
            views.onLoadFailed();
        }
    }

    public void getWeiXinUserInfo(Context mContext, String access_token, String openid) {
        SystemUtil.print("##########getWeiXinUserInfo22222222");
        HashMap<String, String> wxUserParanm = model.getWXUserParanm(access_token, openid);
        SystemUtil.print("##########openid:" + openid);
        if (HttpUtils.isNetWorkConnected(mContext)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUserUrl, wxUserParanm, new HttpUtils.StringCallback() {
                @Override
                public void onSuccess(String successJson) {
                    // The raw profile JSON is saved under Constant.WXUSERJSON before any parsing,
                    // so the stored copy is written even if Gson then fails on it.
                    SharedPreferencesUtils.saveStringData(mContext, Constant.WXUSERJSON, successJson);
                    Gson gson = new Gson();
                    SystemUtil.print("##########getWeiXinUserInfo:" + successJson);
                    WXUserBean wxBean = gson.fromJson(successJson, WXUserBean.class);
                    // The literal 1 is sent as the login type together with the profile's openid
                    // and nickname.
                    views.updateUnion(wxBean.getOpenid(), 1, wxBean.getNickname());
                    views.onLoadSuccess();
                }

                @Override
                public void onFaileure(int errorCode, Exception e) {
                    views.onLoadFailed();
                }
            });
        } else {
            views.onLoadFailed();
        }
    }

    /**
     * 注册、登录获取token
     */
    public void getNetToken(String openId, String nickname, int loginType) {
        // One timestamp feeds both the signature and, as a decimal string, the request parameters,
        // so the two always agree; for openId "u1" and timestamp 1234 the hashed text is "u11234"
        // followed by the key.
        final long timeStamp = System.currentTimeMillis();
        // The signature is MD5 of openId + timestamp + Constant.key, joined with no separators.
        String hashKey = openId + timeStamp + Constant.key;
        String md5HashKey = Md5Utils.getMd5Code(hashKey);
        // Besides openid, timestamp string, nickname and signature, the model gets the fixed
        // values "1" and "login".
        HashMap<String, String> loginParam = model.getLoginParam("1", "login", openId, timeStamp + "",
                nickname, md5HashKey);
        addSubscribe(NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(LoginNewBean loginNewBean) {
                // Code 0 is success. The token comes from the bean itself, while level, end_time
                // and id come from its data object. onLoadSuccess comes from onComplete, not from
                // here.
                if (loginNewBean == null ||  loginNewBean.getCode() != 0) {
                    views.onLoadFailed();
                } else{
                    views.updateNetToken(loginNewBean.getToken(), loginNewBean.getData().getLevel(), loginNewBean.getData().getEnd_time(),
                            loginNewBean.getData().getId());
                }
            }
        }, loginParam));
    }
}
