/*
 * Offers four charging car actions as static calls. Each passes a fixed charging_car/ path, a
 * method constant and the caller's params, handler and Context to HaoConnect's inherited request,
 * and returns its RequestHandle unchanged. No state links the calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingCarConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_car/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Update is the only action here sent with METHOD_POST; columns, list and detail are read with
     * METHOD_GET.
     */
    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_car/update", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_car/list", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * No key is added to params here, so every value the detail action needs must be supplied by
     * the caller.
     */
    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_car/detail", params, METHOD_GET,
                responseHandler, context);
    }
}
