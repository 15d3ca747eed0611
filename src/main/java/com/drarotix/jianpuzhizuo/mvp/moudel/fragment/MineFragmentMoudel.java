/*
 * Builds parameter maps for the code exchange, the user-info and union lookups, and the app login.
 * All methods share one HashMap that each clears and refills before returning it, so an earlier
 * result changes under its holder.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.fragment;

import com.drarotix.jianpuzhizuo.constant.Constant;

import java.util.HashMap;

public class MineFragmentMoudel {
    private HashMap<String, String> params;

    public MineFragmentMoudel() {
        params = new HashMap<>();
    }


    public HashMap<String, String> getUnionParanm(String token, String openid) {

        params.clear();
        params.put("access_token", token);
        // The second argument is stored under the unionid key, not openid.
        params.put("unionid", openid);
        return params;
    }

    public HashMap<String, String> getLoginParam(String token,String UserId,String openid,String timeStamp,String nickname,String sign){
        params.clear();
        params.put("open_id", openid);
        params.put("timestamp", timeStamp);
        params.put("nickname", nickname);
        params.put("sign", sign);
        return params;
    }

    public HashMap<String, String> getWXLoginParanm(String code) {

        params.clear();
        // Authorization-code exchange using the app ID and secret taken from Constant.
        params.put("grant_type", "authorization_code");
        params.put("appid", Constant.WeiXin_APPID);
        params.put("secret", Constant.WeiXin_Secret);
        params.put("code", code);
        return params;
    }

    public HashMap<String, String> getWXUserParanm(String token, String openid) {

        params.clear();
        params.put("access_token", token);
        params.put("openid", openid);
        return params;
    }

}
