package com.drarotix.jianpuzhizuo.utils;

import android.app.Activity;
import android.view.View;

public class SystemUIUtils {

    /**
     * Hides the navigation bar in sticky immersive mode: a swipe from the edge shows it for a
     * moment and it hides again by itself.
     */
    public static void hideBottomUIMenu2(Activity activity) {
        // The layout flags keep content from jumping when the swiped-in bar shows and hides again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
