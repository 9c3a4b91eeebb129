/*
 * Reads system notifications through two GET calls. One fetches the list and the other the unread
 * count, and both go through HaoConnect.request.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Static request helpers for the system_notification endpoints.
 */
public class SystemNotificationConnect extends HaoConnect {
	/**
	 * The items in the answer that carry a matching modelType become SystemNotificationResult
	 * objects when read through find.
	 */
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("system_notification/list", params,  METHOD_GET,responseHandler,mContext);
	}
	public static RequestHandle requestUnreadCount(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("system_notification/UnreadCount", params,  METHOD_GET,responseHandler,mContext);
	}
}
