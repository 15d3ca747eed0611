package com.drarotix.jianpuzhizuo.network;

import com.drarotix.jianpuzhizuo.constant.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit of the app. The base host is the site; DomainSwitchInterceptor moves the
 * calls marked "domain:1" to the API host. Scalars come before Gson so Flowable<String> gets the raw body.
 */
public class RetrofitUtils {

    private static Retrofit mRetrofit;

    public static Retrofit getRetrofit() {
        // Built on the first call and reused, so the client, converters and call adapter are set
        // once for the app.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Constant.SITE_SERVER + "/")
                    .client(OkHttp3Utils.getOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
