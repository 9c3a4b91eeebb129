/*
 * Registers the device with the Tencent XG push service, bound to a user id when one is given.
 * Once registration succeeds, it hands the device token to the caller. Registration failures are
 * only logged, and the caller's callback is never told.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 描述：消息推送配置
 *
 */
public class PushUtil {

    public static void registerPush(final Context context, String userid, final OnPushRegisterCallBack pushCallBack) {
        XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                String deviceToken = XGPushConfig.getToken(context);
                // An empty token is logged, and pushCallBack is not called even though
                // registration succeeded.
                if (!StringUtils.isEmpty(deviceToken)) {
                    if (pushCallBack != null) {
                        pushCallBack.onSuccess(deviceToken);
                    }
                }else {
                    UIHelper.HxLog("deviceToken is null");
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("PushUtil", "errorCode:" + errCode + " errorMsg:" + msg);
            }
        };
        // A null or empty userid falls back to registering the device without an account.
        if (!TextUtils.isEmpty(userid)) {
            XGPushManager.registerPush(context,userid, xgiOperateCallback);
        } else {
            XGPushManager.registerPush(context, xgiOperateCallback);
        }

    }

    public interface OnPushRegisterCallBack {
        void onSuccess(String token);
    }

}
