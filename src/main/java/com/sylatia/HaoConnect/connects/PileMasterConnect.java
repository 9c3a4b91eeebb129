/*
 * Exposes the pile_master endpoints as five static wrappers. Each wrapper sends the caller's
 * params, HaoResultHttpResponseHandler and Context to the inherited request method with a fixed
 * path and HTTP method constant. It returns the resulting RequestHandle, and nothing is checked or
 * altered on the way.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Has no fields; every method is static and independent of the others.
 */
public class PileMasterConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Reads (columns, list, detail) use METHOD_GET.
		return request("pile_master/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Writes (add, update) use METHOD_POST. Changing the constant or path here changes what
		// the server receives.
		return request("pile_master/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("pile_master/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("pile_master/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("pile_master/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
