/*
 * Callbacks for a download: start, success carrying a string result, or failure.
 */
package com.drarotix.jianpuzhizuo.interfaces;

public interface HttpDownLoadListener {

    void onStartLoad();
    void onSuccess(String s);
    void onFailed();

}
