/*
 * Two click callbacks, onServiceClick and onYinSiClick, implemented by a caller.
 */
package com.drarotix.jianpuzhizuo.interfaces;

public interface SpannerListener {

    void onServiceClick();
    void onYinSiClick();

}
