/*
 * Pixel sizes from display metrics: the screen through the application context, and dp values
 * scaled by a given context's density.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

public class ScreenSizeUtils {

    /**
     * The screen's width and height in pixels, in that order.
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
