/*
 * Turns AMap distances and location fixes into display text.
 */
package com.sylatia.hwt.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

/**
 * 地图相关的显示格式
 */
public class Utils {

    public static String calculateLineDistance(double lat1, double lng1, double lat2, double lng2) {
        // The float distance is cut to whole meters, so 999.9 m shows as 999m.
        return getFriendlyLength((int) AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)));
    }

    public static String getFriendlyLength(int meters) {
        // Under 1000 whole meters are shown. Otherwise one decimal of km is shown in the default
        // locale, so 1250 gives 1.3km.
        return meters < 1000 ? meters + "m" : String.format("%.1fkm", meters / 1000.0);
    }

    public static String getFriendlyTime(int seconds) {
        return CalendarUtils.getTimeStrZh(seconds);
    }

    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "定位失败";
        }
        // A non-zero AMap error code means the fix failed, and its code and info are shown.
        if (location.getErrorCode() != 0) {
            return "定位失败 错误码:" + location.getErrorCode() + " 错误信息:" + location.getErrorInfo();
        }
        return "定位成功 经度:" + location.getLongitude() + " 纬度:" + location.getLatitude();
    }
}
