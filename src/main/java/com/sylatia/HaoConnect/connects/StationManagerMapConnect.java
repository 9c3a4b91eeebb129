/*
 * Wraps the station_manager_map endpoints as five static methods. Each method passes params,
 * handler and Context unchanged to the inherited request method, along with a fixed path and GET
 * or POST. It returns the RequestHandle produced, so the caller keeps a handle on the request.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Declares no fields; the methods are independent, single-line forwards.
 */
public class StationManagerMapConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Reads (columns, list, detail) use METHOD_GET.
		return request("station_manager_map/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Writes (add, update) use METHOD_POST. Changing the path literal changes which server
		// route is hit.
		return request("station_manager_map/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_manager_map/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_manager_map/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_manager_map/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
