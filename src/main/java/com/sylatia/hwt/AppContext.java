/*
 * Application singleton that the rest of the app reaches through getInstance. onCreate stores the
 * instance and sets up the image loader with memory and disk caching on by default. The signed-in
 * user and the chosen API server are turned into JSON with Gson and kept as strings in the default
 * SharedPreferences, so a key that was never saved reads back as null. It also measures and
 * empties the cache directories, and holds static screen metrics, the last location and the
 * charging-screen state for other screens to share.
 */
package com.sylatia.hwt;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.hwt.bean.APIServer;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.service.PollingService;

import java.io.File;

/**
 * The application: holds the signed-in user and the chosen API server in SharedPreferences (Gson
 * JSON), the screen size, the last location fix and the charging-screen state.
 */
public class AppContext extends Application {
    private static final String KEY_API_SERVER = "api_server";
    private static AppContext instance;

    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static AMapLocation myLocation;
    /**
     * 1 while ChargingActivity is shown, 2 when it was sent to the background, 0 otherwise.
     */
    public static int CHANGING_ACTIVITY = 0;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * A missing key yields null without calling Gson. A stored string is parsed into cls, so the
     * class must stay compatible with the JSON that write saved.
     */
    private <T> T read(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    private void write(String key, Object value) {
        // apply saves to disk in the background, but the in-memory preferences already hold the
        // new value for the next read.
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public void saveLoginUser(User user) {
        write(Config.LOGINED_USER, user);
    }

    /**
     * null when no user is signed in.
     */
    public User getLoginUser() {
        // Each call parses the stored JSON again and returns a new object, so edits to it are kept
        // only after saveLoginUser is called with it.
        return read(Config.LOGINED_USER, User.class);
    }

    public boolean isLogined() {
        return getLoginUser() != null;
    }

    public void clearLogin() {
        // Removing the key makes getLoginUser return null and isLogined false. HaoConnect's
        // current user info is also reset, to "0" and two empty strings.
        prefs().edit().remove(Config.LOGINED_USER).apply();
        HaoConnect.setCurrentUserInfo("0", "", "");
    }

    /**
     * The saved API server, or null when none has been chosen yet.
     */
    public APIServer getAPI(Context context) {
        return read(KEY_API_SERVER, APIServer.class);
    }

    public void saveServer(APIServer server) {
        write(KEY_API_SERVER, server);
    }

    public void cancelChargingNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(PollingService.CHARGING_NOTIFY_ID);
    }

    public String getVersionName() {
        try {
            // Any failure in the package lookup gives an empty string instead of an exception.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public String caculateCacheSize() {
        // Adds the internal and external cache sizes without deleting anything, then formats the
        // byte total as a short size string for display.
        return Formatter.formatFileSize(this, cacheSize(getCacheDir(), false) + cacheSize(getExternalCacheDir(), false));
    }

    public void clearAppCache() {
        ImageLoader.getInstance().clearMemoryCache();
        // The same walk that counts also deletes. Only the children are removed, so both cache
        // directories themselves remain.
        cacheSize(getCacheDir(), true);
        cacheSize(getExternalCacheDir(), true);
    }

    /**
     * Total size of the files under dir; with delete they are removed as they are counted.
     */
    private long cacheSize(File dir, boolean delete) {
        long size = 0;
        // getExternalCacheDir can return null, for example when external storage is unavailable.
        // listFiles returns null for a non-directory or on an I/O error. Both cases count as 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A subdirectory is counted by recursing first, so with delete its contents are
                // gone before the next line deletes the now-empty directory. For a 100-byte a.txt
                // plus sub/b.txt of 50 bytes, the total is 150.
                size += f.isDirectory() ? cacheSize(f, delete) : f.length();
                if (delete) {
                    f.delete();
                }
            }
        }
        return size;
    }
}
