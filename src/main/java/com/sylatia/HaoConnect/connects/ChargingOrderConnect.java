/*
 * Wraps twelve charging order actions as static calls. Each hands a fixed charging_order/ path, a
 * method constant and the caller's params map, handler and Context to the request method inherited
 * from HaoConnect, and returns the RequestHandle it produces. Only add and update use METHOD_POST;
 * the other ten, including the refund and statistics actions, use METHOD_GET. No state is shared,
 * so calls can be issued in any order, and the outcome comes back only through the handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargingOrderConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charging_order/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Params reach request exactly as the caller built them, with no keys added or checked here.
     */
    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        return request("charging_order/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_order/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charging_order/list", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charging_order/detail", params, METHOD_GET, responseHandler, context);
    }

    /**
     * A single call yields one request and one handle; following progress over time means calling
     * this again, since nothing here repeats or schedules it.
     */
    public static RequestHandle requestOrderChargingProgress(Map<String, Object> params,
                                                             HaoResultHttpResponseHandler responseHandler,
                                                             Context context) {
        return request("charging_order/OrderChargingProgress", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Goes out with METHOD_GET like the read actions. This method adds nothing to params, so
     * whatever the action needs must be named in them by the caller.
     */
    public static RequestHandle requestChargingOrderRefund(Map<String, Object> params,
                                                           HaoResultHttpResponseHandler responseHandler,
                                                           Context context) {
        return request("charging_order/ChargingOrderRefund", params, METHOD_GET, responseHandler, context);
    }

    /**
     * IncomeOverview and the two IncomeStatistics calls below differ only in path segment and all
     * use METHOD_GET. Switching between them changes nothing but which method is called.
     */
    public static RequestHandle requestIncomeOverview(Map<String, Object> params,
                                                      HaoResultHttpResponseHandler responseHandler,
                                                      Context context) {
        return request("charging_order/IncomeOverview", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestIncomeStatisticsOfArea(Map<String, Object> params,
                                                              HaoResultHttpResponseHandler responseHandler,
                                                              Context context) {
        return request("charging_order/IncomeStatisticsOfArea", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestIncomeStatisticsOfTime(Map<String, Object> params,
                                                              HaoResultHttpResponseHandler responseHandler,
                                                              Context context) {
        return request("charging_order/IncomeStatisticsOfTime", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Sent with METHOD_GET like the statistics calls; it is a plain static call with no guard, so
     * it is sent from wherever it is called.
     */
    public static RequestHandle requestTestChargingLog(Map<String, Object> params,
                                                       HaoResultHttpResponseHandler responseHandler,
                                                       Context context) {
        return request("charging_order/TestChargingLog", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Follows the same GET pattern as IncomeStatisticsOfTime, differing only in path segment.
     */
    public static RequestHandle requestPowerConsumptionStatisticsOfTime(Map<String, Object> params,
                                                                        HaoResultHttpResponseHandler responseHandler,
                                                                        Context context) {
        return request("charging_order/PowerConsumptionStatisticsOfTime", params, METHOD_GET, responseHandler, context);
    }
}
