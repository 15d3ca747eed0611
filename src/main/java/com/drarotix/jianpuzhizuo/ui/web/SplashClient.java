/*
 * Same routing as GuitarClient, but for the platform android.webkit WebView: each followed link is
 * loaded into this view and reported through webPaeChage, and page start and finish events are
 * forwarded after the base client's handling.
 */
package com.drarotix.jianpuzhizuo.ui.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarotix.jianpuzhizuo.interfaces.SplashWebPageChangedLisenter;

/**
 * Keeps links inside the system WebView and reports page starts, finishes and link changes to one
 * optional listener.
 */
public class SplashClient extends WebViewClient {
    /**
     * Null until set; every callback checks it first.
     */
    private SplashWebPageChangedLisenter lisenter;

    public void setOnWebPageChangedLisenter(SplashWebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (lisenter != null) lisenter.webPaeChage(url);
        // Returning true tells the view not to load the URL itself, since loadUrl above already
        // did.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (lisenter != null) lisenter.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (lisenter != null) lisenter.onPageFinished(view, url);
    }
}
