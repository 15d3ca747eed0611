/*
 * Returns the display size from the context's resources as a two-element array in pixels, width
 * first and then height.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * @ desc 屏幕适配
 */
public class ScreenUtil {
    public  static int[] getScreenPxl(Context context){
        DisplayMetrics dm =  context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        return  new int[]{width,height};
    }
}
