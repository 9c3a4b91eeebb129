/*
 * Returns the default display's metrics for an activity, including pixel width, height and
 * density.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static DisplayMetrics getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
