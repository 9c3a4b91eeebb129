/*
 * Maps the sms endpoints onto five static methods. Each method hands the caller's parameter map,
 * response handler and Context to the inherited request method, together with a fixed path and GET
 * or POST. It returns the RequestHandle, and results arrive through the handler.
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
public class SmsConnect extends HaoConnect {
	//@表字段数据列表
	public static RequestHandle requestColumns(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Read requests use METHOD_GET.
		return request("sms/columns", params,  METHOD_GET,responseHandler,mContext);
	}
	//@添加数据
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Add and update use METHOD_POST. The params map is passed on unchanged.
		return request("sms/add", params,  METHOD_POST,responseHandler,mContext);
	}
	//@更新数据
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("sms/update", params,  METHOD_POST,responseHandler,mContext);
	}
	//@数据列表
	public static RequestHandle requestList(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("sms/list", params,  METHOD_GET,responseHandler,mContext);
	}
	//@数据详情
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("sms/detail", params,  METHOD_GET,responseHandler,mContext);
	}
}
