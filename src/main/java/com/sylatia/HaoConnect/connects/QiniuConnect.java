/*
 * Asks the server for an upload token, with a GET to qiniu/GetUploadTokenForQiniu, and hands the
 * answer to the caller's handler.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

/**
 * Asks for an upload token; results hold uploadToken, uploadServer, urlPreview and isFileExistInQiniu.
 */
public class QiniuConnect extends HaoConnect {
	/**
	 * The caller's params pass through unchanged, and the handle returned can cancel the request.
	 */
	public static RequestHandle requestGetUploadTokenForQiniu(Map<String, Object> params,final HaoResultHttpResponseHandler responseHandler,final Context mContext) {
		return request("qiniu/GetUploadTokenForQiniu", params,  METHOD_GET,responseHandler,mContext);
	}
}
