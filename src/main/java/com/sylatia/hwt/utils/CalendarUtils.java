/*
 * Formats durations as Chinese text with day, hour, minute and second units.
 */
package com.sylatia.hwt.utils;

/**
 * 时长格式化
 */
public class CalendarUtils {

    /**
     * 分钟数显示为 X小时Y分钟
     */
    public static String getMinutesStr(int minutes) {
        return getTimeStrZh(minutes * 60);
    }

    /**
     * 秒数显示为 X天X小时X分钟X秒，省略为0的部分
     */
    public static String getTimeStrZh(int seconds) {
        StringBuilder sb = new StringBuilder();
        // Splits the seconds into days, hours, minutes and seconds. For example, 3725 gives 0, 1,
        // 2 and 5, printed as 1小时2分钟5秒.
        int[] values = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] units = {"天", "小时", "分钟", "秒"};
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) {
                sb.append(values[i]).append(units[i]);
            }
        }
        // Zero or negative input appends nothing, so the result is 0分钟.
        return sb.length() == 0 ? "0分钟" : sb.toString();
    }
}
