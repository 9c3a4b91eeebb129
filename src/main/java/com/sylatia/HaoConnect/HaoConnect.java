/*
 * Sends every API request and holds the credentials that go with it. request picks the host from
 * the app's API server setting, or a fixed host when none is set, and builds the headers. Userid,
 * Logintime and Checkcode come from the "haoconnect" preferences, with the in-memory triple as
 * fallback, and Devicetoken comes from memory. The parameters go out through the shared
 * HaoHttpClient.client. setCurrentUserInfo and setCurrentDeviceToken change what later requests
 * send, and the response handler calls setCurrentUserInfo whenever an answer carries authInfo.
 */
package com.sylatia.HaoConnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.bean.APIServer;

import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Base of the connects: sends a request to http://<saved API host>/<path> with the auth triple
 * and the device token as headers. The triple is kept in the "haoconnect" preferences.
 */
public class HaoConnect {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    private static final String DEFAULT_HOST = "main-server.example";
    /**
     * Order matters: index i here matches index i in currentUserInfo, and both are used as header
     * names and preference keys.
     */
    private static final String[] AUTH_KEYS = {"Userid", "Logintime", "Checkcode"};
    /**
     * Default when nothing is saved: user id "0" with an empty login time and check code.
     */
    private static String[] currentUserInfo = {"0", "", ""};
    /**
     * Held only in this static field and never written to preferences, so it is empty in each new
     * process until setCurrentDeviceToken runs.
     */
    private static String currentDeviceToken = "";

    public static RequestHandle request(String path, Map<String, Object> params, String method,
                                        HaoResultHttpResponseHandler responseHandler, Context context) {
        AppContext app = AppContext.getInstance();
        APIServer server = app == null ? null : app.getAPI(app);
        // A missing app, a missing server, or a null or empty base URL all fall back to
        // DEFAULT_HOST.
        String host = server == null || server.getBaseUrl() == null || server.getBaseUrl().isEmpty() ? DEFAULT_HOST : server.getBaseUrl();
        String url = "http://" + host + "/" + path;
        SharedPreferences sp = preferences();
        Header[] headers = new Header[AUTH_KEYS.length + 1];
        for (int i = 0; i < AUTH_KEYS.length; i++) {
            // A saved preference value wins, and the in-memory value is used only when the key is
            // absent or no preferences can be had.
            headers[i] = new BasicHeader(AUTH_KEYS[i], sp == null ? currentUserInfo[i] : sp.getString(AUTH_KEYS[i], currentUserInfo[i]));
        }
        headers[AUTH_KEYS.length] = new BasicHeader("Devicetoken", currentDeviceToken);
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                requestParams.put(e.getKey(), e.getValue());
            }
        }
        // Any other method string, null included, is sent as GET.
        if (METHOD_POST.equals(method)) {
            return HaoHttpClient.client.post(context, url, headers, requestParams, null, responseHandler);
        }
        return HaoHttpClient.client.get(context, url, headers, requestParams, responseHandler);
    }

    public static void cancelRequest(Context context) {
        // Passing true lets requests already running be interrupted, not only queued ones.
        HaoHttpClient.client.cancelRequests(context, true);
    }

    public static void setCurrentUserInfo(String userid, String loginTime, String checkCode) {
        // The in-memory copy is updated even when preferences are unavailable, so requests made in
        // that state still carry the new triple.
        currentUserInfo = new String[]{userid, loginTime, checkCode};
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().putString(AUTH_KEYS[0], userid).putString(AUTH_KEYS[1], loginTime).putString(AUTH_KEYS[2], checkCode).apply();
        }
    }

    public static void setCurrentDeviceToken(String deviceToken) {
        currentDeviceToken = deviceToken == null ? "" : deviceToken;
    }

    private static SharedPreferences preferences() {
        AppContext app = AppContext.getInstance();
        return app == null ? null : app.getSharedPreferences("haoconnect", Context.MODE_PRIVATE);
    }
}
