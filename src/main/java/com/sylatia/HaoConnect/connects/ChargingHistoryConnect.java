/*
 * Provides five charging history actions as static calls. Each forwards a fixed charging_history/
 * path, a method constant, and the caller's params, handler and Context to the request method
 * inherited from HaoConnect, and returns the RequestHandle it gives. The calls share no state and
 * may run in any order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingHistoryConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_history/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Add and update are sent with METHOD_POST, the other three with METHOD_GET.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_history/add", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_history/update", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * Params are passed as given, so every key the list action expects has to be set by the
     * caller, and a null map reaches request as null.
     */
    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_history/list", params, METHOD_GET,
                responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_history/detail", params,
                METHOD_GET, responseHandler, context);
    }
}
