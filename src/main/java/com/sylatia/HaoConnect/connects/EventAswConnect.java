/*
 * Wraps five event_asw endpoints as static calls. Each call passes the caller's parameter map,
 * response handler and Context unchanged to the inherited request method, along with a fixed path
 * and an HTTP method constant, and returns the RequestHandle it produces. The caller receives the
 * outcome only through the handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Declares no fields, so the static methods need no instance and can be called in any order.
 */
public class EventAswConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// The three read calls (columns, list and detail) are sent as GET.
		return request("event_asw/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Add and update are sent as POST. The path literal must match the server route exactly,
		// so renaming it breaks the call.
		return request("event_asw/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("event_asw/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("event_asw/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("event_asw/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
