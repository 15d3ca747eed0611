/*
 * Switches an Activity between landscape and portrait and records the chosen mode in the shared
 * flag Constant.hs_screen (1 landscape, 0 portrait), so autoHsScreen can reapply it later. Every
 * setter writes the flag first, then requests a new orientation only when the current request
 * differs. getLandOrPortrait maps the activity's requested orientation onto the same 1/0 scale.
 * autoHsScreen compares that value with the flag and calls a NoSp setter only when they disagree.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.drarotix.jianpuzhizuo.constant.Constant;

/**
 * @ desc 屏幕处理类
 */
public class OrientationUtils {

    /**
     * 设置横屏
     *
     * @param activity
     */
    public static void setLandSpace(Activity activity) {
        Constant.hs_screen = 1;
        //设置横屏
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 设置竖屏
     *
     * @param activity
     */
    public static void setPortrait(Activity activity) {
        Constant.hs_screen = 0;
        // Only a plain landscape request is replaced; any other requested value, such as
        // unspecified or sensor, stays as it is even though the flag now says portrait.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 竖屏变为横屏
     *
     * @param activity
     */
    public static void setLandSpaceNoSp(Activity activity) {
        Constant.hs_screen = 1;
        //设置横屏
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * 横屏为竖屏
     *
     * @param activity
     */
    public static void setPortraitNoSp(Activity activity) {
        Constant.hs_screen = 0;
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 获取屏幕方向
     *
     * @param activity
     * @return 1 横屏，0 其他
     */
    public static int getLandOrPortrait(Activity activity) {
        final int orientation = activity.getRequestedOrientation();
        // Any other value, including reverse landscape, sensor or unspecified, is reported as 0.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 按 Constant.hs_screen 恢复横竖屏
     *
     * @param activity
     */
    public static void autoHsScreen(Activity activity) {

        int orientation = getLandOrPortrait(activity);
        // Example: flag 1 while the activity requests portrait gives 0 != 1, so control reaches
        // setLandSpaceNoSp; flag 0 with an unspecified request gives 0 == 0 and returns without
        // changing anything.
        if (orientation == Constant.hs_screen) {
            return;
        }

        if (Constant.hs_screen == 1) {
            //变为横屏
            setLandSpaceNoSp(activity);
        } else {
            setPortraitNoSp(activity);
        }

    }

}
