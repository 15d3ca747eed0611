package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.content.res.Configuration;

public class TabletUtils {

    /**
     * A pad is a device whose screen size class is large or above.
     */
    public static boolean isPad(Context context) {
        // Size classes rise from small to xlarge, so this covers large and xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
