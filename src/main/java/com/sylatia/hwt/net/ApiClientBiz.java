/*
 * Lazily created singleton that turns a named API key into a reflective call on a connect class
 * and relays the result. Every request method in the other client classes goes through
 * requestData: they pass a key and a parameter map, and requestData wraps their handler so each
 * result is logged as JSON before being passed on. Exceptions thrown inside the caller's callbacks
 * are printed and dropped, so they never reach the code that delivered the result.
 */
package com.sylatia.hwt.net;

import android.content.Context;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.bean.URLData;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.haoxilib.utils.UrlConfigManager;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.utils.MapUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class ApiClientBiz {
    private static ApiClientBiz instance;


    /**
     * Two-callback result contract; ChargeClientBiz uses it to report charge order outcomes.
     */
    public interface OnRequestCompleteListener {

        public void onComplete(HaoResult haoResult);

        public void onFail(HaoResult haoResult);
    }


    public static ApiClientBiz getInstance() {
        if (instance == null) {
            instance = new ApiClientBiz();
        }
        return instance;
    }

    /**
     * apiKeyName is looked up in R.xml.url, and the named static method of that class in
     * com.sylatia.HaoConnect.connects is called with params, a wrapping handler and the context;
     * if the lookup or the invoke throws, it is only logged and handler is never called
     */
    public void requestData(final Context context, String apiKeyName, Map<String, Object> params, final HaoResultHttpResponseHandler handler) {
        // Params are logged before the key lookup, so they appear in the log even when resolution
        // fails.
        UIHelper.HxLog(MapUtils.toJson(params));
        URLData urlData = UrlConfigManager.findURL(context, R.xml.url, apiKeyName);
        try {
            Class<?> mClass = Class.forName("com.sylatia.HaoConnect.connects." + urlData.getClassName());
            // The target must be public and take exactly (Map, HaoResultHttpResponseHandler,
            // Context); invoke uses a null receiver, so it must also be static.
            Method method = mClass.getMethod(urlData.getMethodName(), Map.class,HaoResultHttpResponseHandler.class, Context.class);

            // Decided once before the call: when the caller's handler is also an
            // ApiRequestCallback, results go through that interface instead of the handler's own
            // methods.
            final AppBaseActivity.ApiRequestCallback apiRequestCallback = handler instanceof AppBaseActivity.ApiRequestCallback ? (AppBaseActivity.ApiRequestCallback) handler : null ;
            method.invoke(null, params, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult mResult) {
                    try {
                        UIHelper.HxLog(ApiClientBiz.this.getString(mResult));
                        if (apiRequestCallback != null) {
                            apiRequestCallback.onSuccess(mResult);
                        } else {
                            handler.onSuccess(mResult);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFail(HaoResult result) {
                    // Base failure handling runs before the result is logged and routed to the
                    // caller.
                    super.onFail(result);

                    try {
                        UIHelper.HxLog(ApiClientBiz.this.getString(result));
                        if (apiRequestCallback != null) {
                            apiRequestCallback.onFail(result);
                        } else {
                            handler.onFail(result);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels requests tied to this context through HaoConnect.
     */
    public void cancelRequest(final Context context){
        HaoConnect.cancelRequest(context);
    }


    /**
     * Serializes a result with Gson for logging; returns an empty string if serialization throws.
     */
    public  String getString(HaoResult mResult){
        String text = "";
        try {
            Gson gson = new Gson();
            text = gson.toJson(mResult);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return text;
    }
}
