/*
 * Offers four static wrappers for system_notification_user_last_read: columns, update, list and
 * detail. Each wrapper forwards the caller's params, handler and Context to the inherited request
 * method with a fixed path and HTTP method. It returns the resulting RequestHandle.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Has no fields; each method is a single forwarding call.
 */
public class SystemNotificationUserLastReadConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Columns, list and detail are sent as METHOD_GET.
		return request("system_notification_user_last_read/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Update is the only call here that uses METHOD_POST.
		return request("system_notification_user_last_read/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("system_notification_user_last_read/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("system_notification_user_last_read/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
