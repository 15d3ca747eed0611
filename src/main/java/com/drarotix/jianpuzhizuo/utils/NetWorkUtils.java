package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

public class NetWorkUtils {

    /**
     * Whether the device has a connected network, asked through the application context.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected. A network still connecting
        // also counts as not.
        return info != null && info.isConnected();
    }
}
