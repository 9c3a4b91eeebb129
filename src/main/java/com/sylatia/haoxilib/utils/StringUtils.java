package com.sylatia.haoxilib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * 类型转换：null和无效值不抛异常，Gson的JsonPrimitive按原值处理
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String toString(Object o) {
        if (o == null || o instanceof JsonNull) {
            return "";
        }
        // A JSON string primitive gives its raw text without quotes, which calling toString on the
        // element would keep.
        return o instanceof JsonElement && ((JsonElement) o).isJsonPrimitive() ? ((JsonElement) o).getAsString() : o.toString();
    }

    public static double toDouble(Object o) {
        try {
            // For example, " 12.7 " is trimmed and parses to 12.7, while "abc" and "" throw and
            // give 0.
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(toString(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object o) {
        // The cast truncates toward zero: 12.7 gives 12 and -1.9 gives -1.
        return (int) toDouble(o);
    }

    /**
     * true、"true"和1都为真
     */
    public static boolean toBoolean(Object o) {
        // "1.9" also counts as true, because toInt truncates it to 1.
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(toString(o)) || toInt(o) == 1;
    }

    /**
     * 没有协议头时补上http://
     */
    public static String getUrl(String url) {
        // Looks for :// anywhere, so URLs with any scheme are left as they are; null stays null.
        return url == null || url.contains("://") ? url : "http://" + url;
    }

    /**
     * 以context.getString(strRes, value)为文字，从start到末尾前-endOffset个字符着色
     */
    public static SpannableString getSpannableString(Context context, int strRes, String value, int color, int start, int endOffset) {
        return getSpannableString(context.getString(strRes, value), color, start, endOffset);
    }

    public static SpannableString getSpannableString(String text, int color, int start, int endOffset) {
        SpannableString span = new SpannableString(text);
        // endOffset is added to the length, so it must be zero or negative; for 10 characters,
        // start 2 and endOffset -3, characters 2 to 6 are coloured.
        span.setSpan(new ForegroundColorSpan(color), start, text.length() + endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 末尾count个字符(如单位"（元）")缩小显示
     */
    public static SpannableString getSpannableString(String text, int count) {
        SpannableString span = new SpannableString(text);
        // count must not be larger than the text length, or the start index becomes negative.
        span.setSpan(new RelativeSizeSpan(0.8f), text.length() - count, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
