/*
 * Exposes seven charging pile warning actions as static calls. Each passes a fixed
 * charging_pile_warning/ path, a method constant and the caller's params, handler and Context to
 * HaoConnect's inherited request, and returns its RequestHandle. Only add and update use
 * METHOD_POST; the rest, including the two fault statistics, use METHOD_GET. The calls share no
 * state.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingPileWarningConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_pile_warning/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Params are forwarded exactly as given; this method neither fills in nor checks any key
     * before the POST.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_pile_warning/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_pile_warning/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_pile_warning/list", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_pile_warning/detail", params, METHOD_GET, responseHandler, context);
    }

    /**
     * This and FaultStatisticsOfArea below differ only in path segment. The only thing that picks
     * between them is which method the caller invokes; every other input travels in params.
     */
    public static RequestHandle requestFaultStatisticsOfTime(Map<String, Object> params,
                                                             HaoResultHttpResponseHandler responseHandler,
                                                             Context context) {
        return request("charging_pile_warning/FaultStatisticsOfTime", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Like the time variant, it is sent with METHOD_GET and returns at once, with the result
     * arriving through the handler.
     */
    public static RequestHandle requestFaultStatisticsOfArea(Map<String, Object> params,
                                                             HaoResultHttpResponseHandler responseHandler,
                                                             Context context) {
        return request("charging_pile_warning/FaultStatisticsOfArea", params, METHOD_GET, responseHandler, context);
    }
}
