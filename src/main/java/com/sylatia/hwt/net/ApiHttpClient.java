/*
 * Wrapper over one shared AsyncHttpClient that sends GET or POST requests to the single address in
 * API_URL, with the map entries as parameters. getInstance configures the shared client's headers,
 * timeout and redirect setting, which get and post then use. getLongTime instead builds a fresh
 * client for each call with its own timeout.
 */
package com.sylatia.hwt.net;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Locale;
import java.util.Map;

public class ApiHttpClient {

	public final static String POST = "POST";
	public final static String GET = "GET";
	/**
	 * Every request goes to this address; it starts empty and must be set before any request is
	 * sent.
	 */
	public static String API_URL = "";

	/**
	 * 50 * 1000 ms, so 50 seconds, for the shared client.
	 */
	private final static int timeout = 50 * 1000;
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static ApiHttpClient instance;

	public static ApiHttpClient getInstance() {
		if (instance == null) {
			instance = new ApiHttpClient();
		}

		// Headers and timeout are reapplied to the shared client on every getInstance call, not
		// only when the instance is first created.
		client.addHeader("Accept-Language", Locale.getDefault().toString());
		client.addHeader("Connection", "Keep-Alive");
		client.addHeader("Charset", "UTF-8");
		client.setTimeout(timeout);
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);

		return instance;
	}



	public void cancelAll() {
		// Cancels, allowing interruption, the shared client's requests made under the application
		// context; the separate clients from getLongTime are not reached.
		client.cancelRequests(AppContext.getInstance().getApplicationContext(), true);
		UIHelper.HxLog("cancelAll request");
	}

	public void get(Map<String, Object> params, AsyncHttpResponseHandler handler) {
		client.get(AppContext.getInstance().getApplicationContext(), ApiHttpClient.API_URL, null,
				getRequestParams(params, true), handler);
		UIHelper.HxLog(new StringBuilder(GET).append(" ").append(ApiHttpClient.API_URL).append("?").append(params)
				.toString());
	}

	public void getLongTime(Map<String, Object> params, int timeOut, AsyncHttpResponseHandler handler) {
		// This client gets none of the shared headers, only the circular-redirect setting and the
		// given timeout.
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		mClient.setTimeout(timeOut);
		mClient.get(AppContext.getInstance().getApplicationContext(), ApiHttpClient.API_URL, null,
				getRequestParams(params, true), handler);
		UIHelper.HxLog("GET ?" + params);
	}

	public void post(Map<String, Object> params, AsyncHttpResponseHandler handler) {

		client.post(AppContext.getInstance().getApplicationContext(), ApiHttpClient.API_URL, null,
				getRequestParams(params, false), null, handler);

		UIHelper.HxLog("POST ?" + params);
	}


	private RequestParams getRequestParams(Map<String, Object> params, boolean encode) {
		RequestParams ret = null;
		try {
			// A null or empty map yields null, so the request carries no parameters; an exception
			// while copying also yields null rather than a partial set.
			if (params != null && params.size() > 0) {
				ret = new RequestParams();
				for (String key : params.keySet()) {
					ret.put(key, params.get(key));
				}
			}
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}



}
