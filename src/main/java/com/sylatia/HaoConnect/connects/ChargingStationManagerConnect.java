/*
 * Turns five charging station manager actions into static calls. Each hands a fixed
 * charging_station_manager/ path, a method constant and the caller's params, handler and Context
 * to HaoConnect's inherited request, and returns its RequestHandle. No state is shared and no call
 * depends on another.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingStationManagerConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_station_manager/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * One of the two POST actions here, along with update below; params are forwarded without any
     * key being added or checked.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_station_manager/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station_manager/update", params, METHOD_POST, responseHandler, context);
    }

    /**
     * Sent with METHOD_GET. Results reach only the handler, so the returned handle is how the
     * caller cancels a list call it no longer needs.
     */
    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_station_manager/list", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station_manager/detail", params, METHOD_GET, responseHandler, context);
    }
}
