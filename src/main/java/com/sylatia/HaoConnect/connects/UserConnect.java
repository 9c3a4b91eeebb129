/*
 * Wraps the user endpoints. Each method maps to one server path and, except requestDetail, sends a
 * POST through HaoConnect.request. None of them changes the stored credentials directly. That
 * happens in the response handler, and only when an answer carries extraInfo>authInfo.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Static request helpers for the user endpoints: sign-in, account and device token.
 */
public class UserConnect extends HaoConnect {
	/**
	 * Sign-in credentials reach the client only through authInfo in the answer, which the handler
	 * saves before onSuccess runs.
	 */
	public static RequestHandle requestLogin(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/login", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestRegister(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/register", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestResetPassword(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/ResetPassword", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestLogout(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// The saved auth triple stays as it is unless the answer carries a replacement authInfo.
		return request("user/logout", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestDetail(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		// Uses GET, so params are sent in the query string.
		return request("user/detail", params,  METHOD_GET,responseHandler,mContext);
	}
	public static RequestHandle requestUpdate(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/update", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestBindTelephone(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/BindTelephone", params,  METHOD_POST,responseHandler,mContext);
	}
	public static RequestHandle requestLoginByUnion(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/LoginByUnion", params,  METHOD_POST,responseHandler,mContext);
	}
	/**
	 * Only informs the server. The Devicetoken header that later requests send comes from
	 * HaoConnect.setCurrentDeviceToken.
	 */
	public static RequestHandle requestUpdateDeviceToken(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("user/UpdateDeviceToken", params,  METHOD_POST,responseHandler,mContext);
	}
}
