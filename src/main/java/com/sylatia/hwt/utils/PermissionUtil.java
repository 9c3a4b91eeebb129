/*
 * Checks whether runtime permissions are granted and asks for them through the support library.
 */
package com.sylatia.hwt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限，结果回调到Activity.onRequestPermissionsResult
 */
public class PermissionUtil {

    /**
     * Returns false at the first permission that is not granted. With no permissions passed, the
     * loop never runs and the answer is true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
