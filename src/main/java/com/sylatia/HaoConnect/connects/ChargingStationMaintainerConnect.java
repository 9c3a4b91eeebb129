/*
 * Offers five charging station maintainer actions as static calls. Each passes a fixed
 * charging_station_maintainer/ path, a method constant and the caller's params, handler and
 * Context to the request method inherited from HaoConnect, and returns the RequestHandle it gives.
 * The calls share no state and may be issued in any order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingStationMaintainerConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_station_maintainer/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Add and update are sent with METHOD_POST; columns, list and detail use METHOD_GET.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_station_maintainer/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station_maintainer/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_station_maintainer/list", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Nothing here checks params, so any key the detail action needs must be set by the caller.
     */
    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_station_maintainer/detail", params, METHOD_GET, responseHandler, context);
    }
}
