/*
 * Wraps six charging station actions as static calls. Each passes a fixed charging_station/ path,
 * a method constant and the caller's params map, handler and Context to HaoConnect's inherited
 * request, and returns its RequestHandle unchanged. Add and update use METHOD_POST and the other
 * four use METHOD_GET; nothing is stored between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingStationConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_station/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Params reach request exactly as the caller built them; no key is added, defaulted or checked
     * before the POST.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_station/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station/update", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * A null or empty params map is passed along as is, so how it is handled depends entirely on
     * request.
     */
    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_station/list", params, METHOD_GET,
                responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station/detail", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * The only custom action in this class. Its mixed-case segment is passed exactly as written,
     * so its case is part of the path request receives.
     */
    public static RequestHandle requestStatisticsOfStationByArea(Map<String, Object> params,
                                                                 HaoResultHttpResponseHandler responseHandler,
                                                                 Context context) {
        return request("charging_station/StatisticsOfStationByArea", params, METHOD_GET,
                responseHandler, context);
    }
}
