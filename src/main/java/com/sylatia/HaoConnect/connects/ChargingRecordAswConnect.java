/*
 * Gives five static calls for charging_record_asw/ actions. Each hands a fixed path, a method
 * constant and the caller's params, handler and Context to the request method inherited from
 * HaoConnect, and returns the RequestHandle it yields. The calls share no state and can be made in
 * any order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingRecordAswConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_record_asw/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Add and update are the two actions here sent with METHOD_POST.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_record_asw/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_record_asw/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_record_asw/list", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Read with METHOD_GET; no key is added, so every value the action needs must already be in
     * params.
     */
    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_record_asw/detail", params, METHOD_GET, responseHandler, context);
    }
}
