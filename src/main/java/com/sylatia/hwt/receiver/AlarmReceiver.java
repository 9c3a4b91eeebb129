/*
 * Receives a broadcast and does nothing but write one log line through UIHelper.HxLog, ignoring
 * the context and intent.
 */
package com.sylatia.hwt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylatia.haoxilib.utils.UIHelper;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UIHelper.HxLog("onReceive ->收到定时获取消息");
    }


}
