/*
 * Forwards WebView page-load progress to an optional listener: each progress callback first runs
 * the SDK's default handling, then passes the new value on.
 */
package com.drarotix.jianpuzhizuo.ui.web;

import com.drarotix.jianpuzhizuo.interfaces.WebPageChangedLisenter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JpChromeClient extends WebChromeClient{
    private WebPageChangedLisenter lisenter;
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Until setLisenter is called, progress is simply not forwarded.
        if(lisenter != null)
        lisenter.onProgressChanged(newProgress);
    }

    public void setLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }
}
