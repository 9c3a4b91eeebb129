/*
 * Sends a new suggestion as a POST to suggestion/add, with the caller's params and the shared
 * headers.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Static request helpers for the suggestion endpoints.
 */
public class SuggestionConnect extends HaoConnect {
	public static RequestHandle requestAdd(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("suggestion/add", params,  METHOD_POST,responseHandler,mContext);
	}
}
