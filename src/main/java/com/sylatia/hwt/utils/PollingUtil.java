/*
 * Starts a service repeatedly through AlarmManager, starts it once directly, or cancels the alarm
 * and stops the service. All three build the same explicit Intent with a component and an action.
 * So cancel matches the scheduled alarm by those alone, since Intent matching ignores the order id
 * extra.
 */
package com.sylatia.hwt.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 用AlarmManager定时启动轮询服务，Intent带action和订单id(order_id)
 */
public class PollingUtil {

    private static Intent getIntent(Context context, Class<?> cls, String action, String orderId) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    private static PendingIntent getPendingIntent(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means scheduling the same service and action
        // again reuses one PendingIntent and replaces its order id.
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void startPollingService(Context context, int seconds, Class<?> cls, String action, String orderId) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent(context, getIntent(context, cls, action, orderId));
        // ELAPSED_REALTIME alarms do not wake the device. The first start comes one interval from
        // now, so 30 seconds gives a 30000 ms delay and period.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + seconds * 1000,
                seconds * 1000, pendingIntent);
    }

    public static void startService(Context context, Class<?> cls, String action, String orderId) {
        context.startService(getIntent(context, cls, action, orderId));
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = getIntent(context, cls, action, null);
        manager.cancel(getPendingIntent(context, intent));
        context.stopService(intent);
    }
}
