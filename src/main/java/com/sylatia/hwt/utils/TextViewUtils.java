/*
 * Fills TextViews with values converted by StringUtils.toString, pairing each value with a view by
 * index. The views are found by id in an Activity or View, or passed in directly.
 */
package com.sylatia.hwt.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;

public class TextViewUtils {
    private static void setTextViewText(Activity activity, int id, String str) {
        // The id must name a TextView in this activity's layout, because the result is cast and
        // used without a check.
        TextView tv = (TextView) activity.findViewById(id);
        tv.setText(str);
    }

    public static void setTextViewText(Activity activity, int[] ids, Object[] values) {
        // If the lengths differ, nothing is set at all and no error is raised. For example, 3 ids
        // with 2 values leave every view unchanged.
        if (ids.length == values.length) {
            for (int i = 0; i < ids.length; i++) {
                setTextViewText(activity, ids[i], StringUtils.toString(values[i]));
            }

        }
    }

    private static void setTextViewText(View view, int id, String str) {
        TextView tv = (TextView) view.findViewById(id);
        tv.setText(str);
    }

    public static void setTextViewText(View view, int[] ids, Object[] values) {
        if (ids.length == values.length) {
            for (int i = 0; i < ids.length; i++) {
                setTextViewText(view, ids[i], StringUtils.toString(values[i]));
            }
        }
    }

    public static void setTextViewText(TextView[] tvs,Object[] values){
        // The loop runs over tvs with no length check, so values must be at least as long as tvs.
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setText(StringUtils.toString(values[i]));
        }
    }
}
