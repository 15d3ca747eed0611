package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneUtils {

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 ask only for the basic package info, which already holds versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string rather than null.
            return "";
        }
    }
}
