/*
 * One shared OkHttpClient sends each request asynchronously, and a Handler on the main looper
 * carries the result back, so callbacks may touch views. doHttpReqeust builds either a form POST
 * or a GET with encoded query parameters. A transport error reaches onFaileure with code 0, a
 * non-2xx reply reaches it with the HTTP status, and only a 2xx reply reaches onSuccess with the
 * body text.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP calls to full URLs (the WeChat and QQ sign-in endpoints), outside the Retrofit hosts.
 * The request runs on OkHttp's threads; the callback is answered on the main thread.
 */
public class HttpUtils {

    /**
     * Shared so all calls reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface StringCallback {
        void onSuccess(String response);

        void onFaileure(int errorCode, Exception e);
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GET sends the params as the query string, POST as a form body.
     */
    public static void doHttpReqeust(String method, String url, HashMap<String, String> params, final StringCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Any other method, in whatever case, is sent as a GET.
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
            builder.url(url).post(body.build());
        } else {
            // HttpUrl.get throws for a URL it cannot parse, before anything is queued, so the
            // callback is never called in that case.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
            builder.url(httpUrl.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Code 0 marks a failure with no HTTP reply, such as no connection or a timeout.
                handler.post(() -> callback.onFaileure(0, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // Reads the whole body on the OkHttp thread, which also closes it, so the main
                // thread gets plain text and does no I/O.
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    handler.post(() -> callback.onSuccess(body));
                } else {
                    handler.post(() -> callback.onFaileure(code, new IOException("HTTP " + code)));
                }
            }
        });
    }
}
