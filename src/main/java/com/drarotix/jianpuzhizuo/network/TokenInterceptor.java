/*
 * Adds a "token" header holding the value stored in SharedPreferences under Constant.NETTOKEN to
 * every outgoing request, reading it afresh on each call so a newly saved token takes effect at
 * once.
 */
package com.drarotix.jianpuzhizuo.network;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), Constant.NETTOKEN, "");
        SystemUtil.print("###############token set:" + (token != null && token.length() > 0));
        // addHeader appends rather than replaces, and an absent token is still sent, as an empty
        // value.
        Request newRequest = request.newBuilder()
                .addHeader("token",token).build();

        return chain.proceed(newRequest);

    }
}
