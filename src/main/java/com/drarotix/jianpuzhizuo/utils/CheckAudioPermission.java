/*
 * Asks the PackageManager whether a named permission is granted to this app's own package, and
 * prints the outcome to standard output.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckAudioPermission {

    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        PackageManager localPackageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Only PERMISSION_GRANTED gives true; any other status gives false.
        if (localPackageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED) {
            result = true;
            System.out.println(packageName+"has permission : "+permission);
        } else {
            result = false;
            System.out.println(packageName+"not has permission : "+permission);
        }

        return result;
    }

}
