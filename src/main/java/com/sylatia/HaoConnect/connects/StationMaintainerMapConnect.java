/*
 * Exposes the station_maintainer_map endpoints through five static wrappers. Each wrapper forwards
 * the caller's parameter map, response handler and Context to the inherited request method with
 * its own path and HTTP method. It returns the RequestHandle from that call, and the outcome
 * reaches the caller through the handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Has no fields, so no state passes between calls here.
 */
public class StationMaintainerMapConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// The three read calls use METHOD_GET.
		return request("station_maintainer_map/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Add and update use METHOD_POST. Params go through exactly as the caller built them.
		return request("station_maintainer_map/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_maintainer_map/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_maintainer_map/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("station_maintainer_map/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
