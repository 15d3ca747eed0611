/*
 * Drives sign-in and profile display for the mine screen across three sources: a QQ session
 * through the Tencent SDK, WeChat through plain HTTP calls to Constant URLs, and the app server
 * through NetWorks with a signed login request. Worker threads post Messages to mHandler, so name
 * and avatar updates reach the view on the handler's thread. The WeChat user JSON is cached in
 * SharedPreferences under Constant.WXUSERJSON. The cache read falls back to the network fetch,
 * which refreshes the cache.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.UnionBean;
import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.bean.WXUserBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.moudel.fragment.MineFragmentMoudel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.MineFragmentViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.HttpUtils;
import com.drarotix.jianpuzhizuo.utils.Md5Utils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.Util;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentPersenter extends BasePresenter<MineFragmentViews> {
    /**
     * Target of every callback, including those delivered through mHandler.
     */
    private MineFragmentViews views;

    private MineFragmentMoudel moudel;

    public MineFragmentPersenter(MineFragmentViews views) {
        this.views = views;
        moudel = new MineFragmentMoudel();
    }

    /**
     * Replaced on each updateUserInfo call by a UserInfo built from the current QQ token.
     */
    private UserInfo mInfo;

    // what == 0: QQ user info JSON, what == 1: avatar bitmap
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built with no Looper argument is bound to the thread that created the
            // presenter, so view updates posted from worker threads run there. A response without
            // a nickname key leaves the name unchanged.
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                if (response.has("nickname")) {
                    try {
                        views.updateName(response
                                .getString("nickname"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                views.updateHeaderImg(bitmap);
            }
        }

    };

    /**
     * Does nothing, and notifies the view of nothing, when mTencent is null or its session is not
     * valid. SDK errors go to loginFailed, and a cancel triggers no callback.
     */
    public void updateUserInfo(Tencent mTencent, Context context) {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    views.loginFailed();
                }

                @Override
                public void onComplete(final Object response) {

                    // The response is handled on a new thread so the avatar bitmap lookup does not
                    // run on the SDK callback thread; results come back only through mHandler.
                    new Thread() {
                        public void run() {
                            JSONObject json = (JSONObject) response;
                            Message message = new Message();
                            message.obj = response;
                            // The name message is posted before the avatar is fetched, so the name
                            // can appear first.
                            message.what = 0;
                            mHandler.sendMessage(message);
                            // Presence is checked for figureurl, but the value read is
                            // figureurl_qq_2. If that key is absent, getString throws, the
                            // exception is logged and no avatar message is posted.
                            if (json.has("figureurl")) {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = Util.getbitmap(json
                                            .getString("figureurl_qq_2"));
                                    Message msg = new Message();
                                    msg.obj = bitmap;
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }.start();
                }

                @Override
                public void onCancel() {

                }
            };
            // Built from the session's QQ token; the request starts immediately with the listener
            // above.
            mInfo = new UserInfo(context, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * Posts the model's parameters for openId to Constant.unionUrl. Without a network connection
     * it reports onLoadFailed at once and sends nothing.
     */
    public void getUnionId(Context context, String openId) {
        HashMap<String, String> unionParanm = moudel.getUnionParanm(openId, "1");
        // This is log output only; the query shown is fixed text, and the real parameters are in
        // unionParanm.
        SystemUtil.print("############# Constant.unionUrl:" + Constant.unionUrl
                + "?" + "unionid=1");
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("POST", Constant.unionUrl, unionParanm,
                    new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Unwraps the callback wrapper. A response without it becomes an empty
                            // string, which Gson parses to null, so it ends in the onLoadFailed
                            // branch below.
                            String data = dealWithUnionData(response);
                            Gson gson = new Gson();
                            UnionBean unionBean = gson.fromJson(data,
                                    UnionBean.class);
                            if (unionBean == null) {
                                views.onLoadFailed();
                                return;
                            }
                            // The second argument is 0 on this path; both WeChat paths pass 1 with
                            // the WeChat openid.
                            views.updateUnion(unionBean.getOpenid(), 0);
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
     * The signature is the MD5 of openId + current millis + Constant.key. For example, "bob" at
     * 1000 hashes "bob1000" followed by the key. The same millis value is sent as a parameter, so
     * the request carries exactly the value that was signed.
     */
    public void getNetToken(final String openId, String nickname, int loginType) {
        long currentTime = System.currentTimeMillis();

        String signature = openId + currentTime + Constant.key;
        String md5Code = Md5Utils.getMd5Code(signature);

        // The parameters, in order, are "1", "login", openId, the time string, nickname and the
        // MD5 digest; the loginType argument is not among them.
        HashMap<String, String> params = moudel.getLoginParam("1", "login",
                openId, currentTime + "", nickname, md5Code);
        addSubscribe(NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onNext(LoginNewBean bean) {
                // On code 0 the token comes from the bean, and the level, end time and id come
                // from its data object. A null bean or any other code reports onLoadFailed.
                if (bean != null && bean.getCode() == 0)
                    views.updateNetToken(bean.getToken(), bean.getData().getLevel(), bean.getData().getEnd_time(), bean.getData().getId());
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
        }, params));
    }

    // Extracts the JSON payload from a "callback( ... )" JSONP response
    private String dealWithUnionData(String data) {
        if (TextUtils.isEmpty(data) || !data.contains("callback"))
            return "";
        // For callback({"openid":"x"}), the split at "(" gives {"openid":"x"}) as index 1, and the
        // split at ")" leaves {"openid":"x"}. The result is the text after the first "(", cut at
        // the next ")" or "(", whichever comes first.
        data = data.split("\\(")[1];
        data = data.split("\\)")[0];
        return data;
    }

    /**
     * Forwards token to NetWorks.getMemberDatail. A non-null response with code "1" and non-null
     * data goes to updateUserInfo, and anything else goes to onLoadFailed.
     */
    public void getUserInfo(String token) {

        addSubscribe(NetWorks.getMemberDatail(new CommonSubscriber<MemberBean>() {
            @Override
            public void onNext(MemberBean bean) {
                if (bean != null&&bean.getCode().equalsIgnoreCase("1")&bean.getData()!=null)
                    views.updateUserInfo(bean.getData());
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
        }, token));
    }

    /**
     * Sends a GET to Constant.WXUrl with the parameters the model builds from code, then hands the
     * parsed WXBean straight to the view, followed by onLoadSuccess. When offline it reports
     * onLoadFailed without sending a request.
     */
    public void getWeiXinInfo(Context context, String code) {
        HashMap<String, String> wxLoginParanm = moudel.getWXLoginParanm(code);
        SystemUtil.print("################getWeiXinInfo11111");
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUrl, wxLoginParanm,
                    new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            SystemUtil.print("##########getWeiXinInfo");
                            WXBean wxBean = gson.fromJson(response,
                                    WXBean.class);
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

    public void getWeiXinUserInfoFromCache(Context context, String access_token, String openid) {
        // The empty default makes a missing entry and an empty stored string both count as a cache
        // miss.
        String data = SharedPreferencesUtils.getStringData(context, Constant.WXUSERJSON, "");
        if (TextUtils.isEmpty(data)) {
            // On a cache miss, the network fetch also stores the response for the next call.
            getWeiXinUserInfo(context, access_token, openid);
        } else {
            Gson gson = new Gson();
            SystemUtil.print("##########getWeiXinUserInfoFromCache:" + data);
            WXUserBean wxUserBean = gson.fromJson(data,
                    WXUserBean.class);
            // The cached path makes the same view calls as a fresh fetch: the name, the union id
            // with flag 1, then the avatar through mHandler.
            views.updateWXName(wxUserBean.getNickname());
            views.updateUnion(wxUserBean.getOpenid(), 1);
            final String headerUrl = wxUserBean.getHeadimgurl();
            new Thread() {
                public void run() {
                    try {
                        Bitmap bitmap = Util.getbitmap(headerUrl);
                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // This is reported right after the thread starts, so onLoadSuccess arrives before the
            // avatar, which comes later through mHandler.
            views.onLoadSuccess();
        }
    }

    /**
     * Fetches the WeChat user JSON from Constant.WXUserUrl with the access token and openid. When
     * offline or on HTTP failure it reports onLoadFailed.
     */
    public void getWeiXinUserInfo(final Context mContext, String access_token, String openid) {
        SystemUtil.print("##########getWeiXinUserInfo22222222");
        HashMap<String, String> wxUserParanm = moudel.getWXUserParanm(
                access_token, openid);
        SystemUtil.print("##########openid:" + openid);
        if (HttpUtils.isNetWorkConnected(mContext)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUserUrl, wxUserParanm,
                    new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The raw response is cached before parsing, so later calls to
                            // getWeiXinUserInfoFromCache reuse this exact text instead of
                            // requesting again.
                            SharedPreferencesUtils.saveStringData(mContext, Constant.WXUSERJSON, response);
                            Gson gson = new Gson();
                            SystemUtil.print("##########getWeiXinUserInfo:" + response);
                            WXUserBean wxUserBean = gson.fromJson(response,
                                    WXUserBean.class);
                            views.updateWXName(wxUserBean.getNickname());
                            views.updateUnion(wxUserBean.getOpenid(), 1);
                            final String headerUrl = wxUserBean.getHeadimgurl();
                            new Thread() {
                                public void run() {
                                    try {
                                        Bitmap bitmap = Util
                                                .getbitmap(headerUrl);
                                        Message msg = new Message();
                                        msg.obj = bitmap;
                                        msg.what = 1;
                                        mHandler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }.start();
                            // As in the cached path, success is reported before the avatar
                            // arrives.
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

}
