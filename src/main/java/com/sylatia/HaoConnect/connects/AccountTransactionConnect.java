/*
 * Turns six account transaction actions into static calls. Each call joins a fixed path under
 * account_transaction/ with METHOD_GET or METHOD_POST and passes it, with the caller's params map,
 * handler and Context, to the request method inherited from HaoConnect. No state is kept and no
 * method calls another, so calls may come in any order. The returned RequestHandle is the one
 * request produces; in android-async-http it lets the caller cancel the call, while results arrive
 * only through the handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Extends HaoConnect only to reach its static request method and its METHOD_GET and METHOD_POST
 * constants; it declares no fields of its own.
 */
public class AccountTransactionConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("account_transaction/columns", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        // Add and update are the only actions here sent with METHOD_POST; the other four use
        // METHOD_GET.
        return request("account_transaction/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("account_transaction/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("account_transaction/list", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("account_transaction/detail", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestRechargeRefund(Map<String, Object> params,
                                                      HaoResultHttpResponseHandler responseHandler,
                                                      Context context) {
        return request("account_transaction/RechargeRefund", params, METHOD_GET, responseHandler, context);
    }
}
