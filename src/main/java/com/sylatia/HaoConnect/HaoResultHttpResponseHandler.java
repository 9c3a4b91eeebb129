/*
 * Turns raw HTTP answers into HaoResult callbacks on the main looper. A body that parses as JSON
 * may update the stored credentials, then goes to onSuccess(HaoResult) when errorCode is 0 and to
 * onFail otherwise. Transport errors and unparseable bodies both go through onFailure and reach
 * onFail with errorCode -1. Subclasses override the two single-argument methods.
 */
package com.sylatia.HaoConnect;

import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;

import cz.msebera.android.httpclient.Header;

/**
 * Turns an answer into a HaoResult on the main thread: errorCode 0 goes to onSuccess, anything
 * else, a network or a parse failure to onFail.
 */
public class HaoResultHttpResponseHandler extends AsyncHttpResponseHandler {
    private static final int ERROR_CODE_NET = -1;

    public HaoResultHttpResponseHandler() {
        // Binding to the main looper makes every callback run on the UI thread.
        super(Looper.getMainLooper());
    }

    public void onSuccess(HaoResult result) {
    }

    //shows nothing: callers show their own error
    public void onFail(HaoResult result) {
        Log.d("HaoConnect", "onFail " + result.errorCode + " " + result.errorStr);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        HaoResult result;
        try {
            // Bad UTF-8, non-JSON, a non-object root or a missing errorCode all land in the catch.
            result = HaoResult.parse(new JsonParser().parse(new String(responseBody, "UTF-8")).getAsJsonObject());
        } catch (Exception e) {
            onFailure(statusCode, headers, responseBody, e);
            return;
        }
        // Only a plain JSON object updates the credentials. An authInfo that maps to a model class
        // comes back as a HaoResult and is skipped.
        Object authInfo = result.find("extraInfo>authInfo");
        if (authInfo instanceof JsonObject) {
            JsonObject auth = (JsonObject) authInfo;
            // This runs before errorCode is checked, so failing answers that carry authInfo still
            // replace the saved triple.
            HaoConnect.setCurrentUserInfo(auth.get("Userid").getAsString(), auth.get("Logintime").getAsString(), auth.get("Checkcode").getAsString());
        }
        if (result.errorCode == 0) {
            onSuccess(result);
        } else {
            onFail(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.d("HaoConnect", "request failed " + statusCode, error);
        HaoResult result = new HaoResult();
        result.errorCode = ERROR_CODE_NET;
        AppContext app = AppContext.getInstance();
        // The message is empty when the app instance is not available.
        result.errorStr = app == null ? "" : app.getString(R.string.net_request_error);
        onFail(result);
    }
}
