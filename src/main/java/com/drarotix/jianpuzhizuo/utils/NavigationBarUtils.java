/*
 * Shows or hides the navigation bar of an activity's window by setting system UI flags on the
 * window's decor view.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class NavigationBarUtils {

    /**
     * 隐藏底部导航栏。
     *
     * @param activity Activity
     */
    public  static void hideBottomNavigationBar(Activity activity) {
        // 隐藏底部导航栏
        View decorView = activity.getWindow().getDecorView();
        int options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Replaces all other system UI flags with the single hide flag; the system shows the bar
        // again on the next user touch.
        decorView.setSystemUiVisibility(options);
    }

    /**
     * 显示底部导航栏，并清除全屏标志。
     *
     * @param activity Activity
     */
    public static void showBottomNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // 显示底部导航栏
        int options = View.SYSTEM_UI_FLAG_VISIBLE;
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag, not only the hide
        // flag.
        decorView.setSystemUiVisibility(options);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
