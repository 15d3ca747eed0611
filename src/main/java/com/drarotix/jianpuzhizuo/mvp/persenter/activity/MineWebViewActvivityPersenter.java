/*
 * Sets up a Tencent X5 WebView for showing pages and handles adding and removing favorites for
 * items shown in them. initeWebView sets layout, zoom, cache, storage, JavaScript and file-access
 * options and installs GuitarClient and JpChromeClient, both wired to the same
 * WebPageChangedLisenter. creatData only loads a URL, so the setup must come first. collectUrl
 * picks one of four requests from the iscollect flag and the type. Each request sends a small JSON
 * body through addSubscribe and reports to the view. Code 0 gives a success callback, another code
 * passes the server msg to a failure callback, a stream error gives onLoadFailed and completion
 * gives onLoadSuccess.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.drarotix.jianpuzhizuo.bean.CollectBean;
import com.drarotix.jianpuzhizuo.interfaces.HttpDownLoadListener;
import com.drarotix.jianpuzhizuo.interfaces.WebPageChangedLisenter;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.MineWebViewActvivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.MineWebViewActvivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.ui.web.GuitarClient;
import com.drarotix.jianpuzhizuo.ui.web.JpChromeClient;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MineWebViewActvivityPersenter extends BasePresenter<MineWebViewActvivityViews> {
    private MineWebViewActvivityViews views;
    private MineWebViewActvivityModel model;

    public MineWebViewActvivityPersenter(MineWebViewActvivityViews views) {
        this.views = views;
        model = new MineWebViewActvivityModel();
    }

    public void initeWebView(WebView webView, Context context, HttpDownLoadListener httpDownLoadListener, WebPageChangedLisenter webPageChangedLisenter) {
        WebSettings webSettings = webView.getSettings();
        // Single-column layout reflows page content to the view width instead of keeping the
        // desktop layout.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);                                                         //扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);                                                    // 自适应屏幕
        webSettings.setSupportZoom(true);                                                             //  支持缩放
        // Pinch zoom is handled by the built-in controls, while the on-screen zoom buttons are
        // hidden by the next call.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(true);                                                            //设置保存密码
        webSettings.setSaveFormData(true);                                                            //保存表单数据
        webSettings.setNeedInitialFocus(true);                                                        //当webview调用requestFocus时为webview设置节点
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);                                   //允许js自动打开新窗口
        webSettings.setLoadsImagesAutomatically(true);                                                // 支持自动加载图片
        // LOAD_NO_CACHE makes every load fetch from the network. App cache and DOM storage stay
        // enabled, so pages can still keep their own stored data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 配置权限
        webSettings.setDatabaseEnabled(true);                                                    //可以读写数据库
        webSettings.setJavaScriptEnabled(true);                                                 //可以与js互动
        webSettings.setAllowFileAccess(true);                                       //启用或禁用WebView访问文件数据
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/com.yunzhichu.main/databases/");
        //用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);

        GuitarClient guitarClient = new GuitarClient();
        // The same listener goes to both the page client and the chrome client, so navigation
        // events and chrome events arrive in one place.
        guitarClient.setOnWebPageChangedLisenter(webPageChangedLisenter);
        webView.setWebViewClient(guitarClient);
        JpChromeClient jpChromeClient = new JpChromeClient();
        jpChromeClient.setLisenter(webPageChangedLisenter);
        webView.setWebChromeClient(jpChromeClient);
        // The argument is a percentage, so 200 starts the page at twice its size.
        webView.setInitialScale(200);
    }

    public void creatData(WebView webView, String url) {
        // The URL is loaded with whatever settings the WebView has at the time, so initeWebView
        // must run first for the configured behavior.
        webView.loadUrl(url);
    }

    public void collectUrl(String music_id, String type, String iscollect, String title) {
        // iscollect equal to "1" in any case means add, and any other value means remove. type
        // "dynamic" uses the collection endpoints, and any other type uses the Ot endpoints. For
        // example ("42", "dynamic", "0", t) ends in cancleCollect("42").
        if (iscollect.equalsIgnoreCase("1")) {    //收藏
            if (type.equals("dynamic")) {
                collect(music_id,title);
            } else {
                collectOt(music_id,title);
            }
        } else {                                // 取消收藏
            if (type.equals("dynamic")) {
                cancleCollect(music_id);
            } else {
                cancleOtCollect(music_id);
            }
        }
    }

    public void collectOt(String music_id, String title) {
        // The body is {"music_id": ..., "title": ...}; the add endpoints take a title, while the
        // cancel endpoints take only music_id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", music_id);
        jsonObject.addProperty("title", title);
        SystemUtil.print("###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.saveOtCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                // On code 0 the view gets collectSuccess. Otherwise the server msg goes to the
                // one-argument onLoadFailed, unlike the no-argument overload used for stream
                // errors.
                if(collectBean != null && collectBean.getCode() == 0){
                    views.collectSuccess();
                }else{
                    views.onLoadFailed(collectBean.getMsg());
                }
            }
        },jsonObject));
    }

    public void collect(String music_id, String title) {
        // Same body as collectOt, sent through saveCollection for the "dynamic" type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", music_id);
        jsonObject.addProperty("title", title);
        SystemUtil.print("###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.saveCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if(collectBean.getCode() == 0){
                    views.collectSuccess();
                }else{
                    views.onLoadFailed(collectBean.getMsg());
                }
            }
        },jsonObject));
    }

    public void cancleOtCollect(String music_id) {
        // Removal sends only music_id, since the item is identified by id alone.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", music_id);
        addSubscribe(NetWorks.cancleOtCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                // Removal has its own success and failure callbacks, so the view can tell a failed
                // remove from a failed add.
                if(collectBean.getCode() == 0){
                    views.collectCancleSuccess();
                }else{
                    views.collectCancleFailed(collectBean.getMsg());
                }
            }
        },jsonObject));
    }

    public void cancleCollect(String music_id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", music_id);
        // Same flow as cancleOtCollect but through cancleCollection, used when the type is
        // "dynamic".
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if(collectBean.getCode() == 0){
                    views.collectCancleSuccess();
                }else{
                    views.collectCancleFailed(collectBean.getMsg());
                }

            }
        },jsonObject));
    }
}
