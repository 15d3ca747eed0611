/*
 * Points each request at one of two configured servers by replacing its scheme, host and port,
 * chosen per request by the "domain" header; path, query, method, body and other headers are kept.
 */
package com.drarotix.jianpuzhizuo.network;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainSwitchInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = buildRequest(chain);
        return chain.proceed(newRequest);
    }

    public Request buildRequest(Chain chain) {
        Request oldRequest = chain.request();
        HttpUrl oldHttpUrl = oldRequest.url();
        // 请求头 "domain" 为 "1" 时切换到备用域名
        String domain = oldRequest.header("domain");
        SystemUtil.print("###########domain:"+domain);
        // Only the exact string "1" selects API_SERVER; a missing header, "0" or "01" all fall
        // back to SITE_SERVER.
        String baseUrl = (domain != null &&domain.equals("1")) ? Constant.API_SERVER : Constant.SITE_SERVER;
        Request newRequest = oldRequest;
        // An empty base URL leaves the request untouched.
        if (baseUrl.length() > 0) {
            HttpUrl baseHttpUrl = HttpUrl.parse(baseUrl);
            // Only scheme, host and port are swapped, so a request for /list?page=2 keeps that
            // path and query on the new host.
            HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                    .scheme(baseHttpUrl.scheme())
                    .host(baseHttpUrl.host())
                    .port(baseHttpUrl.port())
                    .build();
            Request.Builder builder = oldRequest.newBuilder();
            newRequest = builder.url(newHttpUrl).build();
        }
        return newRequest;
    }
}
