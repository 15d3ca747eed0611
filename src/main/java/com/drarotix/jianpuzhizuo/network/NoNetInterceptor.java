/*
 * Application interceptor that, when offline, forces the request to be served only from OkHttp's
 * cache and stamps the returned response with an only-if-cached, max-stale Cache-Control header;
 * when connected it passes the request through untouched.
 */
package com.drarotix.jianpuzhizuo.network;

import android.util.Log;

import com.drarotix.jianpuzhizuo.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("","###########NoNetInterceptor");
        Request request = chain.request();
        if (!NetWorkUtils.isConnected()) {
            // FORCE_CACHE never touches the network, and with no cached entry OkHttp answers with
            // a 504 response instead of throwing.
            Request reqest_common = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)//只取缓存,不管是否过期，不取网络

                    .build();
            Log.i("","###########无网络设置_common");
            return chain.proceed(reqest_common)
                    .newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60) // max-stale为 1 小时，离线时缓存保存1小时
                    .removeHeader("Pragma")
                    .build();
        }
        return chain.proceed(request);

    }
}
