/*
 * Runs one charging-progress query per start request and reports it either to an open charging
 * screen or to an ongoing status-bar notification. onCreate prepares the NotificationManager and
 * one NotificationCompat.Builder that every showNotification call reuses. onStart stores the order
 * id from the intent and, if it is neither empty nor "0", calls requestChargingProgress. The
 * success handler reads the order result. When AppContext.CHANGING_ACTIVITY is 1 it cancels the
 * notification and posts the result to GlobalEventBus; otherwise it shows or updates the
 * notification under CHARGING_NOTIFY_ID. A finished order also stops polling through PollingUtil.
 */
package com.sylatia.hwt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.charge.ChargingActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.ChargingProgressEvent;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.utils.PollingUtil;

import java.util.HashMap;
import java.util.Map;

public class PollingService extends Service {

    /**
     * An intent must carry this action for onStart to act, and the same action is passed to
     * PollingUtil.stopPollingService when the order finishes.
     */
    public static final String ACTION = "com.sylatia.hwt.service.PollingService";
    /**
     * One id serves notify, cancel and the PendingIntent request code, so each update replaces the
     * same notification rather than adding another.
     */
    public static  int CHARGING_NOTIFY_ID =1;
    private NotificationManager mManager;
    /**
     * Holds the order id from the most recent matching start; showNotification puts this field,
     * not the request's own parameter, into the PendingIntent.
     */
    private String orderId;
    /**
     * Created once in onCreate and reused, so settings from an earlier showNotification call stay
     * on it unless overwritten.
     */
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        initNotifiManager();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent or any other action is ignored, and orderId keeps its earlier value.
        if (intent != null && ACTION.equals(intent.getAction())) {
             orderId = intent.getStringExtra("order_id");
            // An order id of "0" is treated the same as no order, so no request is made.
            if (!StringUtils.isEmpty(orderId) && !orderId.equals("0") ) {
                requestChargingProgress(orderId);
            }
        }
    }

    /**
     * 初始化通知栏配置
     */
    private void initNotifiManager() {
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
    }

    /**
     * 显示充电状态通知栏
     */
    public void showNotification(String title, String content, String chargingpre,
                                 String chargedPower, String chargedTime,String chargedfee,
                                 double progress) {
        try {
            //这里面需要注意的是PendingIntent几种启动Activity方式的区别
            Intent i = new Intent(this, ChargingActivity.class);
            i.putExtra("order_id", orderId );
            // SINGLE_TOP lets a ChargingActivity already at the top of the stack receive this
            // intent instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // order_id follows the latest update.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    CHARGING_NOTIFY_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews contentView =  new RemoteViews(getPackageName(), R.layout.layout_notification);
            contentView.setImageViewResource(R.id.iv_icon,R.mipmap.ic_launcher);
            contentView.setTextViewText(R.id.tv_title, title);
            // The time text is cleared here; the timestamp is set on the builder with setWhen
            // instead.
            contentView.setTextViewText(R.id.tv_time, "");
            contentView.setTextViewText(R.id.tv_content, content);

            // content,pendingIntent,when,ticker,priority,ongoing,small_icon
            builder.setContent(contentView)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(title)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher);

            Notification notification = builder.build();
            // Assigning flags replaces every flag the builder set with FLAG_ONGOING_EVENT alone,
            // which keeps the user from clearing the notification.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            //android 4.1 及以上设置展开后的视图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The expanded layout exists only on API 16 and up and shows title, content,
                // charged power, time and fee.
                RemoteViews simpleContentView =  new RemoteViews(getPackageName(), R.layout.layout_charging_status);
                notification.bigContentView = simpleContentView; //往notification中传入bigContentView
                //填充RemoteView
                simpleContentView.setTextViewText(R.id.tv_title, title);
                simpleContentView.setTextViewText(R.id.tv_content, content);

                simpleContentView.setTextViewText(R.id.tv_charged_power, chargedPower);
                simpleContentView.setTextViewText(R.id.tv_charged_time, chargedTime);
                simpleContentView.setTextViewText(R.id.tv_need_fees, chargedfee);
            }
            // Posting under the same id updates the existing notification in place.
            mManager.notify(CHARGING_NOTIFY_ID, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order id as "id" with the DoRequestChargingProgress request; the result is handled
     * later in onSuccess.
     */
    private void requestChargingProgress(final String orderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", orderId);
        // request net
        ApiClientBiz.getInstance().requestData(this, "DoRequestChargingProgress", params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // A null result does nothing; a non-null result is cast to ChargingOrderResult, so
                // another subtype would throw ClassCastException.
                if (result != null) {
                    ChargingOrderResult item = (ChargingOrderResult) result;
                    int progressType = StringUtils.toInt( item.find("progressType") );
                    String chargedPower = StringUtils.toString( item.findChargedPower() );
                    String chargedTime = StringUtils.toString( item.findChargedTime() );
                    String chargedfee = StringUtils.toString( item.find("chargedFee") );
                    double progress = StringUtils.toDouble(item.findPercentage());
                    // progressType 1 forces progress to -1, and the notification text then skips
                    // the percentage.
                    if(progressType == 1){
                        progress = -1;
                    }
                    int orderState = StringUtils.toInt(item.findOrderState());
                    // A finished order cancels the notification and stops polling before either
                    // reporting path runs, so this is the last report for the order.
                    if(orderState == Config.ORDER_STATE_FINISHCHARGE){
                        //finish
                        cancelNotification();
                        PollingUtil.stopPollingService(PollingService.this, PollingService.class,
                                PollingService.ACTION);
                        //check active
                        if(AppContext.CHANGING_ACTIVITY == 1){
                            //更新UI
                            cancelNotification();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            UIHelper.HxLog( "后台进程查询到订单id:"+ orderId+"最新数据啦。。。。。");
                            GlobalEventBus.sendMessage(message, ChargingProgressEvent.class.getName());
                        }else{
                            //show notification
                            PollingService.this.showNotification("风潮 - 充电完成", " 充电已完成，点击查看详情", "",
                                    chargedPower,chargedTime,chargedfee, progress);
                        }
                    } else{
                        // An unfinished order keeps polling; the same flag decides between the
                        // event bus and the notification.
                        if(AppContext.CHANGING_ACTIVITY == 1){
                            //更新UI
                            cancelNotification();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            UIHelper.HxLog( "后台进程查询到订单id:"+ orderId+"最新数据啦。。。。。");
                            GlobalEventBus.sendMessage(message, ChargingProgressEvent.class.getName());
                        }else{
                            //show notification
                            UIHelper.HxLog("正在充电.....");
                            // The percent is cast to int for display, so 0.4 would show "0%".
                            // Raising values between 0 and 1 to 1 shows "1%" instead. Progress
                            // type 1 (-1) has no percentage and shows 充电中.
                            if(progress>0 && progress < 1){
                                progress = 1;
                            }
                            // The percentage is cast to int, so a value of 45.7 shows " 充电进度：45%".
                            PollingService.this.showNotification("风潮 - 正在充电", progressType == 1 ? " 充电中" : " 充电进度："+ (int)progress+"%", "",
                                    chargedPower,chargedTime,chargedfee, progress);
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // Cancels by CHARGING_NOTIFY_ID; cancelling when nothing is shown has no effect.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(CHARGING_NOTIFY_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prints a line only; no request or notification is cancelled here.
        System.out.println("Service:onDestroy");
    }
}
