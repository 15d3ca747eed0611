/*
 * Keeps one current Toast: each getter cancels the previous toast before making a new short or
 * long one, so a new message replaces the old one instead of queuing behind it. The returned Toast
 * is not shown yet, and the caller must call show().
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static Toast getToast(Context mContext, String text) {
        if (toast != null) {
            toast.cancel();
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static Toast getlongToast(Context mContext, String text) {
        if (toast != null) {
            toast.cancel();
            toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        }
        return toast;
    }

    public static Toast getToast(Context mContext, int resId) {
        // Resolves the string resource first, then takes the short-toast path.
        return getToast(mContext, mContext.getResources().getString(resId));
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
