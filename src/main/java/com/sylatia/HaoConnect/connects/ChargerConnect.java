/*
 * Maps ten charger actions to static calls. Each passes a fixed path, METHOD_GET or METHOD_POST,
 * and the caller's params map, handler and Context to the request method inherited from
 * HaoConnect, and returns its RequestHandle as is. The first four use the generic lower-case
 * segments columns, update, list and detail; the rest name custom actions in mixed case. Each
 * string is passed exactly as written, so its case is part of the path request receives. No state
 * is shared and no call depends on another.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ChargerConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("charger/columns", params, METHOD_GET, responseHandler, context);
    }

    /**
     * Update is the only generic action here sent with METHOD_POST; columns, list and detail use
     * METHOD_GET.
     */
    public static RequestHandle requestUpdate(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charger/update", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("charger/list", params, METHOD_GET,
                responseHandler, context);
    }

    public static RequestHandle requestDetail(Map<String, Object> params,
                                              HaoResultHttpResponseHandler responseHandler,
                                              Context context) {
        return request("charger/detail", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * This and the ByLine variant below differ only in path segment and both use METHOD_POST.
     * Whatever selects their targets has to travel in params, because nothing else is added here.
     */
    public static RequestHandle requestSetAllChargerOffline(Map<String, Object> params,
                                                            HaoResultHttpResponseHandler responseHandler,
                                                            Context context) {
        return request("charger/SetAllChargerOffline", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestSetAllChargerOfflineByLine(Map<String, Object> params,
                                                                  HaoResultHttpResponseHandler responseHandler,
                                                                  Context context) {
        return request("charger/SetAllChargerOfflineByLine", params, METHOD_POST,
                responseHandler, context);
    }

    /**
     * Sent with METHOD_GET; this method adds no keys, so every value the action needs must already
     * be in params.
     */
    public static RequestHandle requestGetChargerInfoFromQrInfo(Map<String, Object> params,
                                                                HaoResultHttpResponseHandler responseHandler,
                                                                Context context) {
        return request("charger/GetChargerInfoFromQrInfo", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * One of three custom actions in this class sent with METHOD_POST; the other two are the
     * offline actions above.
     */
    public static RequestHandle requestChargingDataAsw(Map<String, Object> params,
                                                       HaoResultHttpResponseHandler responseHandler,
                                                       Context context) {
        return request("charger/ChargingDataAsw", params, METHOD_POST,
                responseHandler, context);
    }

    public static RequestHandle requestGetPileDetailWithUserOrder(Map<String, Object> params,
                                                                  HaoResultHttpResponseHandler responseHandler,
                                                                  Context context) {
        return request("charging_pile/GetPileDetailWithUserOrder", params, METHOD_GET,
                responseHandler, context);
    }

    /**
     * Read with METHOD_GET under charger/; the handler receives whatever request delivers, since
     * nothing here inspects or reshapes the response.
     */
    public static RequestHandle requestGetChargerDetailWithUserOrder(Map<String, Object> params,
                                                                     HaoResultHttpResponseHandler responseHandler,
                                                                     Context context) {
        return request("charger/GetChargerDetailWithUserOrder", params, METHOD_GET,
                responseHandler, context);
    }
}
