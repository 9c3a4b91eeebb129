// Stand-in for Tencent XG push SDK's XGPushConfig: the device token is the md5 of the device's ANDROID_ID.
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public class XGPushConfig {
    public static String getToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }
}
