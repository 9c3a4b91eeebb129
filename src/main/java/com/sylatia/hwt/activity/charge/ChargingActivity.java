/*
 * Shows the live charging state of one order, named by the order_id intent extra, and lets the
 * user act on it. initView binds the views, addEvent wires pull-to-refresh and EventBus, and
 * initData fetches the station tariff. onResume, pulls and EventBus messages call updateOrder,
 * which hands each result to updateProgress to fill the views and start or stop PollingService.
 * updateProgress either shows a fixed percentage or runs a Timer whose ticks go through mHandler
 * to animate the bar. orderState and isStop decide in onDestroy and onUserLeaveHint whether the
 * order id is handed to the background service.
 */
package com.sylatia.hwt.activity.charge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshBase;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshScrollView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.ChargingProgressEvent;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.service.PollingService;
import com.sylatia.hwt.utils.PollingUtil;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充电中
 */
public class ChargingActivity extends AppBaseActivity {

    @BindView(R.id.mScrollView)
    PullToRefreshScrollView mScrollView;

    @BindView(R.id.tv_charged_power)
    TextView tv_charged_power;
    @BindView(R.id.tv_charged_time)
    TextView tv_charged_time;
    @BindView(R.id.tv_need_fees)
    TextView tv_need_fees;
    @BindView(R.id.tv_charge_type)
    TextView tv_charge_type;
    @BindView(R.id.tv_charge_type_value)
    TextView tv_charge_type_value;
    @BindView(R.id.my_progress)
    ProgressBar my_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.btn_right)
    Button btn_right;
    // 以下是资费信息的相关数据
    @BindView(R.id.tipTimeFee)
    TextView tipTimeFee;
    @BindView(R.id.usualTimeFee)
    TextView usualTimeFee;
    @BindView(R.id.peakTimeFee)
    TextView peakTimeFee;
    @BindView(R.id.valleyTimeFee)
    TextView valleyTimeFee;
    /**
     * Holds the latest progress result and is overwritten by each fetched or pushed result.
     */
    private ChargingOrderResult item;

    /**
     * actionText and actionCode come from the first next action of the latest result. The button's
     * confirm dialog reads them only when clicked, so they reflect the most recent update rather
     * than the one that set the listener.
     */
    private String orderId, actionText;
    private int orderState, actionCode;
    /**
     * currentProgress is what the animated bar shows; starting at 2 it climbs by 10 per timer
     * tick. realTimeProgress is the last server percentage, and the animation falls back to it
     * once it passes 100.
     */
    private double currentProgress = 2;//当前进度
    private double realTimeProgress = 0;//后台推过来的百分比

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so stopTimer nulls both and
     * initTimer builds new ones.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set only after a user action on the order succeeds. It stops onDestroy and onUserLeaveHint
     * from handing the order id back to PollingService.
     */
    private boolean isStop;

    /**
     * Ticks begin 500 ms after scheduling and repeat every 300 ms on the Timer's daemon thread.
     * run only posts a message, so the ProgressBar is touched on mHandler's thread. Scheduling the
     * same task twice throws, which is why updateProgress calls stopTimer first.
     */
    private void initTimer() {
        UIHelper.HxLog("initTimer");
        if (mTimer == null) {
            mTimer = new Timer(true);
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = currentProgress;
                    mHandler.sendMessage(msg);
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 500, 300);
        }
    }

    /**
     * Does nothing when neither object exists, so it can be called from updateProgress, onPause
     * and the action callback in any state.
     */
    private void stopTimer() {
        UIHelper.HxLog("stopTimer");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void initView() {
        // Views must be bound here before addEvent uses mScrollView.
        setContentView(R.layout.activity_charging);
        ButterKnife.bind(this);
        AppContext.getInstance().cancelChargingNotification();
        orderId = getIntent().getStringExtra("order_id");
        initHeader(R.string.title_charging);
        // CHANGING_ACTIVITY is set to 1 here and in onResume, to 2 in onUserLeaveHint and to 0 in
        // onDestroy.
        AppContext.CHANGING_ACTIVITY = 1;
    }

    @Override
    protected void addEvent() {
        // A pull refetches progress with ispush false and no progress dialog. Both callbacks of
        // updateOrder call onRefreshComplete to end the pull state.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                updateOrder(false, false);
            }
        });
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Fetches the order detail only to fill the four tariff texts under stationLocal; the progress
     * figures come from updateOrder instead.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        showProgress();
        requestData("DoRequestOrderDetail", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult rt) {
                dismissProgress();
                tipTimeFee.setText(StringUtils.toString(rt.find("stationLocal>tipTimeFee")));
                usualTimeFee.setText(StringUtils.toString(rt.find("stationLocal>usualTimeFee")));
                peakTimeFee.setText(StringUtils.toString(rt.find("stationLocal>peakTimeFee")));
                valleyTimeFee.setText(StringUtils.toString(rt.find("stationLocal>valleyTimeFee")));
            }

            @Override
            public void onFail(HaoResult rt) {
                dismissProgress();
                super.onFail(rt);
            }
        });
    }

    /**
     * ispush is passed through to updateProgress, where true suppresses the finished-charging
     * dialog. showProgress only controls the blocking dialog. Both outcomes end the
     * pull-to-refresh state so the view does not stay stuck refreshing.
     */
    private void updateOrder(final boolean ispush, boolean showProgress) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        if (showProgress) {
            showProgress();
        }
        requestData("DoRequestChargingProgress", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult rt) {
                mScrollView.onRefreshComplete();
                dismissProgress();
                // The cast requires this request's result to be a ChargingOrderResult.
                item = (ChargingOrderResult) rt;
                orderState = StringUtils.toInt(item.findOrderState());
                updateProgress(rt, ispush);
                // Any state below ORDER_STATE_FINISHCHARGE counts as still charging, so polling is
                // started with an interval argument of 60 and the order id; any higher state stops
                // it.
                if (orderState < Config.ORDER_STATE_FINISHCHARGE) { // 是否是充电中的订单
                    PollingUtil.startPollingService(ChargingActivity.this, 60, PollingService.class, "com.sylatia.hwt.service.PollingService", orderId);
                } else {
                    PollingUtil.stopPollingService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService");
                }
            }

            @Override
            public void onFail(HaoResult rt) {
                mScrollView.onRefreshComplete();
                dismissProgress();
                super.onFail(rt);
            }
        });
    }

    private void updateProgress(HaoResult rt, boolean ispush) {
        // Stopping first means a dynamic result starts a fresh timer, while a fixed result leaves
        // none running.
        stopTimer();
        if (rt != null) {
            item = (ChargingOrderResult) rt;
            int progressType = StringUtils.toInt(item.find("progressType"));
            tv_charged_power.setText(StringUtils.toString(item.findChargedPower()));
            tv_charged_time.setText(StringUtils.toString(item.findChargedTime()));
            tv_need_fees.setText(StringUtils.toString(item.findChargedFee()));
            tv_charge_type_value.setText(StringUtils.toString(item.find("chargingInfoLocal>chargingTypeWithSettingValue")));
            orderState = StringUtils.toInt(item.findOrderState());
            // A finished order always stops polling and the notification. The dialog leading to
            // the order detail appears only when ispush is false, so updates requested with ispush
            // true, from the refresh and 17 events, do not show it.
            if (orderState >= Config.ORDER_STATE_FINISHCHARGE) {
                PollingUtil.stopPollingService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService");
                AppContext.getInstance().cancelChargingNotification();
                if (!ispush) {// 非推送方式处理时弹出提示
                    UIHelper.showAlertDialog(mContext, "", "充电完毕", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            // 点击跳转到完成订单页面
                            toOrderDetail();
                        }
                    });
                }
            }

            // Only the first next action is used. If it lacks actionCode, the previous code stays.
            // If it lacks actionTag, the button is shown but keeps its earlier text and listener.
            ArrayList<Object> nexActions = item.findAsList("userOrderNextActionsLocal>nextActions");
            if (nexActions != null && nexActions.size() > 0) {
                btn_right.setVisibility(View.VISIBLE);
                JsonObject holder = (JsonObject) nexActions.get(0);
                if (holder != null) {
                    if (holder.has("actionCode")) {
                        actionCode = holder.get("actionCode").getAsInt();
                    }

                    if (holder.has("actionTag")) {
                        actionText = StringUtils.toString(holder.get("actionTag").getAsString());
                        btn_right.setText(actionText);
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.showConfirm(mContext, "确定要" + actionText + "吗？", new UIHelper.onSureClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        // On success, polling and the notification stop and isStop
                                        // is set before leaving. This keeps onDestroy from
                                        // restarting the background service for this order.
                                        ChargeClientBiz.getInstance().requestUpdateOrder(ChargingActivity.this, orderId, actionCode + "", "", "", 0, "正在提交...", 0, new ChargeClientBiz.OnUpdateOrderListener() {
                                            @Override
                                            public void onUpdateOrder(HaoResult rt) {
                                                PollingUtil.stopPollingService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService");
                                                AppContext.getInstance().cancelChargingNotification();
                                                isStop = true;
                                                stopTimer();
                                                ToastUtils.toast("操作成功");
                                                // 点击跳转到完成订单页面
                                                toOrderDetail();
                                            }
                                        });
                                    }
                                }).setTitle(getResources().getString(R.string.tip_inform));
                            }
                        });
                    }
                }
            }
            // 根据返回来的进度类型显示
            if (progressType == 0){// 固定类型，显示进度条包括后面的百分号
                // A fraction between 0 and 1 is raised to 1, so any started charge shows at least
                // 1%. For example, 0.4 becomes 1, 0 stays 0, and 57.8 shows as 57 because the cast
                // truncates. currentProgress is synced so a later switch to dynamic mode starts
                // from this value.
                realTimeProgress = StringUtils.toDouble(item.findPercentage());
                if (realTimeProgress < 1 && realTimeProgress > 0) {
                    realTimeProgress = 1;
                }
                currentProgress = realTimeProgress;
                tv_progress.setText(((int) realTimeProgress) + "%");
                my_progress.setProgress((int) realTimeProgress);
            }else if (progressType == 1){// 动态类型，进度条循环滚动，显示充电中
                // Dynamic mode animates the bar through mHandler. A progressType other than 0 or 1
                // changes neither progress view.
                initTimer();
                tv_progress.setText("充电中");
            }
        }
    }

    /**
     * Created during construction on the main thread, so this no-argument Handler runs
     * handleMessage there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick adds 10 until the value reaches 100, then resets to
                    // realTimeProgress. From 2 it goes 12, 22 … 102, and the next tick drops back,
                    // to 0 if the server last sent 0, so the bar loops.
                    if (currentProgress >= 100) {
                        currentProgress = realTimeProgress;
                        my_progress.setProgress((int) currentProgress);
                    } else {
                        currentProgress = currentProgress + 10;
                        my_progress.setProgress((int) currentProgress);
                    }
                    break;
                case -1:
                    stopTimer();
                    break;
            }
        }
    };

    /**
     * Stops polling and the notification so every path that arrives here leaves nothing running.
     * It finishes an open OrderDetailActivity before starting a new one for this order, then
     * closes this screen.
     */
    private void toOrderDetail() {
        PollingUtil.stopPollingService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService");
        AppContext.getInstance().cancelChargingNotification();
        AppManager.getInstance().finishActivity(OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        UIHelper.startActivity(mContext, OrderDetailActivity.class, "order_detail_action", bundle);
        finish();
    }

    @Subscribe
    public void onEventMainThread(ChargingProgressEvent event) {
        // Case 1 carries a result fetched by the background service and applies it directly with
        // ispush false, so a finished order still shows the dialog. MESSAGE_REFRESH_CHARGING
        // refetches with ispush true and a progress dialog. Case 17 shows the message text and
        // refetches once it is confirmed.
        if (event != null) {
            if (event.getMessage() != null) {
                switch (event.getMessage().what) {
                    case 1:// 后台服务传递消息过来 这里可以更新数据
                        if (event.getMessage().obj != null) {
                            HaoResult rt = (HaoResult) event.getMessage().obj;
                            UIHelper.HxLog("后台进程传递消息过来更新界面数据啦。。。。。");
                            updateProgress(rt, false);
                        }
                        break;
                    case Config.MESSAGE_REFRESH_CHARGING:
                        updateOrder(true, true);
                        break;
                    case 17:
                        UIHelper.showAlertDialog(mContext, "", event.getMessage().obj.toString(), new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                updateOrder(true, true);
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.CHANGING_ACTIVITY = 1;
        // Each return to the foreground refetches, which also restarts the timer stopped in
        // onPause when the order is still in dynamic mode.
        updateOrder(false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer's ticks only drive the bar, so it is stopped while the screen is paused.
        stopTimer();
    }

    @Override
    protected void onDestroy() {// onDestroy不一定调用，不是一种安全手段
        super.onDestroy();
        AppContext.CHANGING_ACTIVITY = 0;
        // orderState is the last value read from the server. While it is below the finished state
        // and no user action has set isStop, the order id is given to PollingService so progress
        // keeps being checked after this screen is gone.
        if (orderState >= Config.ORDER_STATE_FINISHCHARGE) {
            PollingUtil.stopPollingService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService");
            AppContext.getInstance().cancelChargingNotification();
        }else {
            if (!isStop) {
                // 把充电订单id交给后台服务继续轮询
                PollingUtil.startService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService", orderId);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当Activity不在前台的时候，
     * Activity task会调用onUserLeaveHint()（比如当用户点击了Home或Recent键）。
     * 但当来电的时候并不会调用此方法。注意，当屏幕转向的时候，系统会首先调用onPause()，但是不会回调onUserLeaveHint()。
     * 这样我们就对Activity任务被切换到后台去的时候做出了响应。
     */
    @Override
    protected void onUserLeaveHint() {
        // The message is handled on the main looper after onUserLeaveHint has returned, not inside
        // it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 1:
                            // Skipped once a user action has set isStop. Otherwise it sets
                            // CHANGING_ACTIVITY to 2, hands the order id to PollingService and
                            // sends the whole task to the background.
                            if (!isStop) {
                                AppContext.CHANGING_ACTIVITY = 2;
                                // 在按home跳转到后台的时候也是需要传递订单id进去，否则后台服务无法根据订单继续轮询
                                PollingUtil.startService(mContext, PollingService.class, "com.sylatia.hwt.service.PollingService", orderId);
                                moveTaskToBack(true);
                            }
                            break;
                    }
                } catch (Exception e) {

                }
            }
        }.sendEmptyMessage(1);
        super.onUserLeaveHint();
    }
}
