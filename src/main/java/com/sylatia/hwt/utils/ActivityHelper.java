/*
 * Sends in-app actions, each tagged with an integer action type and typically coming from a push
 * or an alert, to the screen that handles them. For the order list, order detail and charging
 * types, if that screen is already the foreground activity tracked by AppManager, the content is
 * posted as a refresh Message through GlobalEventBus. Otherwise startActionTypeActivity opens the
 * screen with the action extras. refreshActivityWithAlert only does the refresh half and never
 * opens a screen. URL types open either the in-app web view or the system browser. There are also
 * helpers for starting order payment and for forcing a logout.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.activity.charge.ChargingActivity;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.activity.order.PayTypeActivity;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.ChargingProgressEvent;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.OrderDetailEvent;
import com.sylatia.hwt.event.OrderListEvent;

public class ActivityHelper {
    /**
     * These codes are compared in startActivity; only 3, 4, 17, 18 and 19 have branches there, so
     * any other value does nothing.
     */
    public final static int ACTION_TYPE_ORDERLIST=3;
    public final static int ACTION_TYPE_ORDERDETAIL=4;
    public final static int ACTION_TYPE_CAPUTER_QRCODE=5;
    public final static int ACTION_TYPE_INPUT_STATION_NUM=6;
    public final static int ACTION_TYPE_ME=7;
    public final static int ACTION_TYPE_MYINFO=8;
    public final static int ACTION_TYPE_CHARGEMONEY=9;
    public final static int ACTION_TYPE_DEAL_LIST=10;
    public final static int ACTION_TYPE_MESSAGE_LIST=11;
    public final static int ACTION_TYPE_APPLY_BUILD=12;
    public final static int ACTION_TYPE_ABOUT=13;
    public final static int ACTION_TYPE_CHECKVERSION=14;
    public final static int ACTION_TYPE_SETTING=15;

    public final static int ACTION_TYPE_LOGOUT=16;

    public final static int ACTION_TYPE_APP_WEBURL=17;//内置网页
    public final static int ACTION_TYPE_SYSTEM_WEBURL=18;//系统浏览器
    public final static int ACTION_TYPE_APP_CHARGING=19;


    /**
     * The order id goes in a Bundle under "order_id", and the action string and bundle are passed
     * on to UIHelper.startActivity.
     */
    public static void startOrderPay(Context context,String mAction,String id){
        Bundle bundle=new Bundle();
        bundle.putString("order_id",id);
        UIHelper.startActivity(context, PayTypeActivity.class,mAction,bundle);
    }

    public static void startActivity(Context context,String title,String content,int actionType,String actionValue,boolean ispush) {
        if (actionType == ACTION_TYPE_ORDERLIST) {
            // instanceof is false for null, so when no activity is tracked the screen is started
            // instead.
            if (AppManager.getInstance().currentActivity() instanceof RecyclerViewActivity) {
                RecyclerViewActivity recyclerViewActivity = (RecyclerViewActivity) AppManager.getInstance().currentActivity();
                if (recyclerViewActivity != null) {
                    Message message = new Message();
                    message.what = Config.MESSAGE_REFRESH_ORDER_LIST;
                    // The what code tells the receiver what to refresh, and obj carries the raw
                    // content; the event class name is passed along with the message.
                    message.obj = content;
                    GlobalEventBus.sendMessage(message, OrderListEvent.class.getName());
                }
            } else {
                // Only the order list screen gets a non-empty intent action, "ORDER_LIST"; the
                // other targets get "".
                startActionTypeActivity(context, RecyclerViewActivity.class, title, actionType, actionValue, "ORDER_LIST",ispush);
            }
        } else if (actionType == ACTION_TYPE_ORDERDETAIL) {
            if (AppManager.getInstance().currentActivity() instanceof OrderDetailActivity) {
                Message message = new Message();
                message.what = Config.MESSAGE_REFRESH_ORDER_DETAIL;
                message.obj = content;
                GlobalEventBus.sendMessage(message, OrderDetailEvent.class.getName());
            } else {
                startActionTypeActivity(context, OrderDetailActivity.class, title, actionType, actionValue, "",ispush);
            }
        } else if(actionType==ACTION_TYPE_APP_CHARGING) {
            if (AppManager.getInstance().currentActivity() instanceof ChargingActivity) {
                Message message = new Message();
                message.what = Config.MESSAGE_REFRESH_CHARGING;
                message.obj = content;
                GlobalEventBus.sendMessage(message, ChargingProgressEvent.class.getName());
            } else {
                startActionTypeActivity(context, ChargingActivity.class, title, actionType, actionValue, "",ispush);
            }
        } else if (actionType == ACTION_TYPE_SYSTEM_WEBURL) {
            // The system browser branch uses only actionValue; title, content and ispush are not
            // passed on.
            startSystemWebUrl(context,actionValue);
        }else if(actionType==ACTION_TYPE_APP_WEBURL) {
            // The web view has no refresh-in-place branch, so each such action starts a new
            // screen.
            startActionTypeActivity(context, WebViewActivity.class, title, actionType, actionValue, "",ispush);
        }
    }

    /**
    *@Description 弹出框提示时，若恰好在对应的当前页面，用此方法刷新当前页面
    */
    public static void refreshActivityWithAlert(Context context,String title,String content,int actionType,String actionValue,boolean ispush){
        // Unlike startActivity, nothing is started here: if the matching screen is not in front,
        // the content is dropped, and only content is forwarded.
        if(actionType==ACTION_TYPE_ORDERLIST){
            if(AppManager.getInstance().currentActivity() instanceof RecyclerViewActivity) {
                RecyclerViewActivity recyclerViewActivity = (RecyclerViewActivity) AppManager.getInstance().currentActivity();
                if (recyclerViewActivity != null) {
                    Message message = new Message();
                    message.what=Config.MESSAGE_REFRESH_ORDER_LIST;
                    message.obj=content;
                    GlobalEventBus.sendMessage(message, OrderListEvent.class.getName());
                }
            }
        }else if(actionType==ACTION_TYPE_ORDERDETAIL){
            if(AppManager.getInstance().currentActivity() instanceof OrderDetailActivity) {
                Message message = new Message();
                message.what=Config.MESSAGE_REFRESH_ORDER_DETAIL;
                message.obj=content;
                GlobalEventBus.sendMessage(message,OrderDetailEvent.class.getName());
            }
        }else if(actionType==ACTION_TYPE_APP_CHARGING) {
            if (AppManager.getInstance().currentActivity() instanceof ChargingActivity) {
                Message message = new Message();
                message.what = Config.MESSAGE_REFRESH_CHARGING;
                message.obj = content;
                GlobalEventBus.sendMessage(message, ChargingProgressEvent.class.getName());
            }
        }
    }

    /**
     * Target screens read the "ACTION_TYPE", "ACTION_VALUE" and "title" extras; the order screens
     * read the order id under "order_id".
     */
    private static void startActionTypeActivity(Context context, Class clz, String title, int actionType, String actionValue, String mAction,boolean ispush) {
        Intent intent = new Intent(context, clz);
        // An empty mAction sets the action to "" rather than leaving it unset.
        intent.setAction(mAction);
        intent.putExtra("ACTION_TYPE", actionType);
        intent.putExtra("ACTION_VALUE", actionValue);
        intent.putExtra("title", title);
        intent.putExtra("order_id", actionValue);
        if(ispush){
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, such as
            // one used when handling a push; setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startSystemWebUrl(Context context,String url){
        try {
            // A null or malformed URL, or an ACTION_VIEW intent no app can handle, throws here,
            // and the catch turns that into a toast.
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Set every time, so the browser can be opened from any kind of context.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }catch (Exception e){
            ToastUtils.toast("网页地址错误");
        }
    }

    public static void forceLogout(final Context context,String errorStr){
        // The login is cleared before the dialog appears, so the session is gone even if the user
        // never confirms.
        AppContext.getInstance().clearLogin();
        UIHelper.showAlertDialog(context, "", errorStr, new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                // The login screen is started first; then AppManager is asked to finish
                // activities, with MainActivity.class passed as the one to keep.
                UIHelper.startActivity(context, LoginActivity.class);
                AppManager.getInstance().finishAllActivityExceptMe(MainActivity.class);
            }
        });
    }
}
