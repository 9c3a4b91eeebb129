/*
 * Exposes three area actions as static calls. Each passes a fixed area/ path, a method constant
 * and the caller's params, handler and Context to HaoConnect's inherited request, and returns its
 * RequestHandle unchanged. Nothing is stored, so the calls need no order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class AreaConnect extends HaoConnect {
    public static RequestHandle requestColumns(Map<String, Object> params,
                                               HaoResultHttpResponseHandler responseHandler,
                                               Context context) {
        return request("area/columns", params, METHOD_GET, responseHandler, context);
    }

    public static RequestHandle requestAdd(Map<String, Object> params,
                                           HaoResultHttpResponseHandler responseHandler,
                                           Context context) {
        // Only add uses METHOD_POST; columns and list go out as METHOD_GET.
        return request("area/add", params, METHOD_POST, responseHandler, context);
    }

    public static RequestHandle requestList(Map<String, Object> params,
                                            HaoResultHttpResponseHandler responseHandler,
                                            Context context) {
        return request("area/list", params, METHOD_GET, responseHandler, context);
    }
}
