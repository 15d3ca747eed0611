package com.drarotix.jianpuzhizuo.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for storage write permission for the picture download. The activity given last to the
 * constructor asks, and its onRequestPermissionsResult gets the answer under requestCode.
 */
public class PermissionUtils {

    /**
     * Static, so needPermission uses whichever activity was stored last. Construct on the screen
     * that should get the answer first.
     */
    private static Activity activity;

    public PermissionUtils(Activity activity) {
        PermissionUtils.activity = activity;
    }

    public static void needPermission(int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
