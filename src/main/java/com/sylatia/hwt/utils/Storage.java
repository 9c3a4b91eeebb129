/*
 * Gives the app-wide default SharedPreferences through the application instance, so callers need
 * no Context.
 */
package com.sylatia.hwt.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sylatia.hwt.AppContext;

/**
 * 应用的默认SharedPreferences
 */
public class Storage {

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
    }

    public static void saveBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
