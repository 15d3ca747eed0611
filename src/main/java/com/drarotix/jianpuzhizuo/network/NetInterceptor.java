/*
 * Network-level interceptor that, when connected, stamps each response with a public Cache-Control
 * max-age taken in seconds from the request's "cache" header; offline, requests pass through
 * unchanged.
 */
package com.drarotix.jianpuzhizuo.network;

import android.util.Log;

import com.drarotix.jianpuzhizuo.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements  Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("","###########NetInterceptor");
        Request request = chain.request();
        if (NetWorkUtils.isConnected()) {
            String header = request.header("cache");
            Log.i("","#######cacheTime:"+header);
            // A missing header means max-age=0, and a non-numeric value such as "10s" also ends up
            // as 0 in the catch below.
            if (header==null)header="0";
            int cacheTime;
            try {
                cacheTime = Integer.parseInt(header);
            }catch (Exception e){
                cacheTime = 0;
                Log.i("","#######cacheTime 时间设置不对");
            }

            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + cacheTime)
                    .build();
        } else {
            return chain.proceed(request);
        }
    }

}
