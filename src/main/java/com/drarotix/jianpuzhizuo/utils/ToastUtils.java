package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;

/**
 * Holds the application context for toasts shown where no screen context is at hand.
 */
public class ToastUtils {

    private static ToastUtils instance;

    /**
     * Give it the application context: an activity held here would outlive its screen.
     */
    private Context context;

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
