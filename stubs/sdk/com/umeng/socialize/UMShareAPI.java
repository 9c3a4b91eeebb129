// Stand-in for Umeng social SDK's UMShareAPI: sign-in answers an identity made from the platform and the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI API = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return API;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, 2, listener);
    }

    /**
     * Empty here, since answers are posted directly; Umeng needs this call to pass the platform
     * app's result on to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(Context ctx, final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        String device = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String hash = Integer.toHexString(String.valueOf(device).hashCode());
        String uid = platform.name().toLowerCase() + "_" + hash;
        String name = platform.name() + "用户" + hash;
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("screen_name", name);
        data.put("nickname", name);
        data.put("profile_image_url", "");
        data.put("headimgurl", "");
        try {
            data.put("result", new JSONObject().put("screen_name", name).put("profile_image_url", "").toString());
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
