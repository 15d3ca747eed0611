/*
 * Builds one shared OkHttpClient with fixed timeouts, connection retry, body-level logging and a
 * chain of host-switch, offline-cache, token and cache-header interceptors, and offers
 * cancleRequest to stop its calls.
 */
package com.drarotix.jianpuzhizuo.network;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {

    /**
     * Created lazily on the first getOkHttpClient call and reused afterwards.
     */
    private static OkHttpClient mOkHttpClient;

    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            //打印retrofit日志
            SystemUtil.print("#########################message:"+message);
        }
    });

    public static OkHttpClient getOkHttpClient() {

        if (mOkHttpClient == null) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order added, so the logger sees each request
            // before the host switch and token header are applied; NetInterceptor, as a network
            // interceptor, runs only for requests that reach the network, not for FORCE_CACHE
            // hits.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME, TimeUnit.SECONDS) //设置超时时间，你可以为不同的请求单独设置时间
                    .writeTimeout(Constant.WRITE_TIME, TimeUnit.SECONDS)
                    .readTimeout(Constant.READ_TIME, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true) //设置出现错误时是否重连
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new DomainSwitchInterceptor())//网络刷新整个应用请求打头部分
                    .addInterceptor(new NoNetInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .addNetworkInterceptor(new NetInterceptor())//添加缓存
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * Does nothing if the client was never built; otherwise it cancels both queued and running
     * calls.
     */
    public static void cancleRequest(){
        if(mOkHttpClient != null){
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

}
