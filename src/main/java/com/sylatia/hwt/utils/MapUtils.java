/*
 * Serializes a parameter map to JSON text with a new Gson instance on each call.
 */
package com.sylatia.hwt.utils;

import com.google.gson.Gson;

import java.util.Map;

public class MapUtils {

    /**
     * 请求参数转json（用于日志），null得到"null"
     */
    public static String toJson(Map<String, Object> params) {
        return new Gson().toJson(params);
    }
}
