/*
 * Wraps fifteen charging pile actions as static calls. Each joins a fixed charging_pile/ path with
 * METHOD_GET or METHOD_POST and passes it, with the caller's params map, handler and Context, to
 * the request method inherited from HaoConnect. Ten actions use METHOD_POST, among them every Test
 * action and QueryPileLiveData. The five that use METHOD_GET are columns, list, detail and the two
 * Get lookups. No state is shared between calls, and each returns request's RequestHandle so the
 * caller can cancel the call.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingPileConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_pile/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Unlike columns, list and detail around it, update is sent with METHOD_POST, which is the
     * method constant the offline and Test actions also use.
     */
    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_pile/update", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_pile/list", params, METHOD_GET,
                responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_pile/detail", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * Read with METHOD_GET; nothing is added to params, so every value the action needs must be
     * supplied by the caller.
     */
    public static RequestHandle requestGetPileDetailWithUserOrder(Map<String, Object> params,
                                                                  HaoResultHttpResponseHandler responseHandler,
                                                                  Context context) {
        return request("charging_pile/GetPileDetailWithUserOrder", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * This and the ByLine variant below share METHOD_POST and differ only in path segment, so
     * whatever selects their targets has to come from params.
     */
    public static RequestHandle requestSetAllChargingPileOffline(Map<String, Object> params,
                                                                 HaoResultHttpResponseHandler responseHandler,
                                                                 Context context) {
        return request("charging_pile/SetAllChargingPileOffline", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestSetAllChargingPileOfflineByLine(Map<String, Object> params,
                                                                       HaoResultHttpResponseHandler responseHandler,
                                                                       Context context) {
        return request("charging_pile/SetAllChargingPileOfflineByLine", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * The six Test actions from here on all use METHOD_POST and differ only in path segment. None
     * of them is guarded here, so each call is sent wherever it is made.
     */
    public static RequestHandle requestTestSwitchChargingPile(Map<String, Object> params,
                                                              HaoResultHttpResponseHandler responseHandler,
                                                              Context context) {
        return request("charging_pile/TestSwitchChargingPile", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestTestQueryPileRealTimeData(Map<String, Object> params,
                                                                 HaoResultHttpResponseHandler responseHandler,
                                                                 Context context) {
        return request("charging_pile/TestQueryPileRealTimeData", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * Its path segment names a charging car, but it still sits under charging_pile/, so
     * ChargingCarConnect plays no part in it.
     */
    public static RequestHandle requestTestQueryChargingCarRealTimeData(Map<String, Object> params,
                                                                        HaoResultHttpResponseHandler responseHandler,
                                                                        Context context) {
        return request("charging_pile/TestQueryChargingCarRealTimeData", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestTestQueryPileConnector(Map<String, Object> params,
                                                              HaoResultHttpResponseHandler responseHandler,
                                                              Context context) {
        return request("charging_pile/TestQueryPileConnector", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestTestQueryPileState(Map<String, Object> params,
                                                          HaoResultHttpResponseHandler responseHandler,
                                                          Context context) {
        return request("charging_pile/TestQueryPileState", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * Last of the six Test actions. Like the others, it returns at once with a handle and leaves
     * the result to arrive through the handler.
     */
    public static RequestHandle requestTestQueryPileChargingSoc(Map<String, Object> params,
                                                                HaoResultHttpResponseHandler responseHandler,
                                                                Context context) {
        return request("charging_pile/TestQueryPileChargingSoc", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * One of the two lookups here sent with METHOD_GET; the values it works from must already be
     * in params.
     */
    public static RequestHandle requestGetPileNoFromQrInfo(Map<String, Object> params,
                                                           HaoResultHttpResponseHandler responseHandler,
                                                           Context context) {
        return request("charging_pile/GetPileNoFromQrInfo", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * Sent with METHOD_POST like the Test actions but without the Test prefix. Each call is a
     * single request, so repeated readings need repeated calls.
     */
    public static RequestHandle requestQueryPileLiveData(Map<String, Object> params,
                                                         HaoResultHttpResponseHandler responseHandler,
                                                         Context context) {
        return request("charging_pile/QueryPileLiveData", params, METHOD_POST,
                responseHandler, context);
    }
}
