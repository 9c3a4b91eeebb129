/*
 * Maps the version_control endpoints onto five static calls. Each call hands the caller's
 * parameter map, response handler and Context to the inherited request method with its own path
 * and GET or POST. It returns the RequestHandle, and the outcome arrives through the handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Declares no fields, so the calls share no state within this class.
 */
public class VersionControlConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// The read calls (columns, list, detail) use METHOD_GET.
		return request("version_control/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Add and update use METHOD_POST. The params map is passed through without any checks.
		return request("version_control/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("version_control/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("version_control/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("version_control/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
