/*
 * Page-load callbacks typed to the platform android.webkit WebView: start, finish, progress, and
 * webPaeChage with a new URL.
 */
package com.drarotix.jianpuzhizuo.interfaces;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface SplashWebPageChangedLisenter {

    void onPageFinished(WebView view, String url);
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void webPaeChage(String url);
    void onProgressChanged(int newProgress);

}
