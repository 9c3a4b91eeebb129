/*
 * Handles Tencent XG push callbacks. Registration, unregistration and tag results become a success
 * or failure text that goes to Log.d and to UIHelper.HxLog through show. For shown and clicked
 * notifications it parses the custom content as JSON and reads the fields t and v. When t is
 * nonzero it passes title, content, t and v to ActivityHelper: refreshActivityWithAlert when the
 * notification is shown, startActivity when it is clicked. A parse failure is printed and the
 * final log step still runs. Text messages are ignored.
 */
package com.sylatia.hwt.receiver;

import android.content.Context;
import android.util.Log;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.utils.ActivityHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	/** TPush*/
	public static final String LogTag = "TPushReceiver";

	/**
	 * Sends the text to UIHelper.HxLog only; the context is not read here.
	 */
	private void show(Context context, String text) {
		UIHelper.HxLog(text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		// A null context or result ends the callback with nothing logged.
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// errorCode 0 means success; any other value is appended to the failure text.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, final String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" +  tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		String custom = null;

		String title = notifiShowedRlt.getTitle();
		String content = notifiShowedRlt.getContent();
		custom = notifiShowedRlt.getCustomContent();
		// Null or empty custom content skips the JSON step, but the log at the end of this method
		// still runs.
		if (custom != null && custom.length() != 0) {
			try {
				JSONObject obj = new JSONObject(custom);
				// getString throws JSONException when t or v is missing, which skips the
				// ActivityHelper call. StringUtils.toInt turns a value such as "3" into 3.
				int t = StringUtils.toInt(obj.getString("t"));
				String v = StringUtils.toString(obj.getString("v") );

				// t 为 0 时不处理
				if(t !=0){
					ActivityHelper.refreshActivityWithAlert(context, title, content, t, v , true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		show(context, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString());

	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Any action type other than 0 or 2 leaves text empty, and that empty text is still logged
		// below.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击啦。。。。。
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除啦。。。。
			text = "通知被清除 :" + message;
		}

		String title = message.getTitle();
		String content = message.getContent();
		String custom = message.getCustomContent();

		if (custom != null && custom.length() != 0) {
			try {
				JSONObject obj = new JSONObject(custom);
				// Unlike the shown callback, v is read only when t is nonzero, and any exception,
				// not just JSONException, is caught and printed.
				int t = StringUtils.toInt(obj.getString("t"));

				// t 为 0 时不处理
				if(t !=0){
					String str  = StringUtils.toString(obj.getString("v"));
					ActivityHelper.startActivity(context, title, content, t, str , true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Log.d(LogTag, text);
		show(context, text);
	}

	/**
	 * Text messages are accepted and dropped.
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

	}

}
