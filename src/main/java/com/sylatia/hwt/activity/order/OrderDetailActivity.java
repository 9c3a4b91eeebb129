/*
 * Shows one charging order on screen. It fetches the order by id, resets the screen, and then
 * shows or hides the timers, panels and buttons according to the order state returned. It also
 * offers the actions the response lists: cancelling, the next step, continuing to charge and
 * navigating to the station. initView binds views and reads the intent, addEvent registers WeChat,
 * the event bus and listeners, and onResume plus several callbacks call loadData to rebuild the
 * screen. loadData stores the coordinates, totals, actionCode and paymentMethod, and click
 * handlers read them later, so they reflect the latest successful load. OrderDetailEvent messages
 * can trigger a refresh, payment follow-ups or finish, and onDestroy notifies the order list and
 * unregisters.
 */
package com.sylatia.hwt.activity.order;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.sylatia.haoxilib.ui.CircleTextView;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshBase;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshScrollView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.bean.Choise;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.OrderDetailEvent;
import com.sylatia.hwt.event.OrderListEvent;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.ui.Anticlockwise;
import com.sylatia.hwt.ui.PayAlert;
import com.sylatia.hwt.utils.CalendarUtils;
import com.sylatia.hwt.utils.TextViewUtils;
import com.sylatia.hwt.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends AppBaseActivity {
    /**
     * Passed to OrderEngine.doRequestChargeOrder by the continue-charging button, together with
     * the action this screen was opened with.
     */
    public static final String ACTION_ORDER_DETAIL = "order_detail_action";
    @BindView(R.id.mScrollView)
    PullToRefreshScrollView mScrollView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.circleTextView)
    CircleTextView circleTextView;

    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.tv_timer_str)
    TextView tv_timer_str;

    @BindView(R.id.chronometer)
    Anticlockwise chronometer;

    @BindView(R.id.tv_station_name)
    TextView tv_station_name;

    @BindView(R.id.tv_char_pile_num)
    TextView tv_char_pile_num;

    @BindView(R.id.tv_gun_num)
    TextView tv_gun_num;

    @BindView(R.id.tv_pile_type)
    TextView tv_pile_type;

    @BindView(R.id.tv_parking_fees)
    TextView tv_parking_fees;

    @BindView(R.id.tv_park_num)
    TextView tv_park_num;

    @BindView(R.id.tv_fees)
    TextView tv_fees;

    @BindView(R.id.tv_open_time)
    TextView tv_open_time;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_charged_power)
    TextView tv_charged_power;

    @BindView(R.id.tv_charged_time)
    TextView tv_charged_time;

    @BindView(R.id.tv_need_fees)
    TextView tv_need_fees;

    @BindView(R.id.iv_status)
    ImageView iv_status;

    @BindView(R.id.tv_charge_type)
    TextView tv_charge_type;

    @BindView(R.id.tv_charge_type_value)
    TextView tv_charge_type_value;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    @BindView(R.id.cardChargeType)
    CardView cardChargeType;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.btn_continue)
    Button btn_continue;

    @BindView(R.id.rl_location)
    RelativeLayout rl_location;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Taken from the "order_id" intent extra in initView and sent as the "id" parameter of every
     * detail request. It is also used for cancellation, payment and invoices.
     */
    private String orderId;
    /**
     * Numeric charging total and its display text, both from the last detail response; they are
     * passed to the pay alert when the next-action button leads to payment.
     */
    private double chargingTotal;
    private String chargingTotalWithUnit;
    private PayAlert payAlert;
    /**
     * Station coordinates kept as strings from the last load; openGps converts them and passes
     * them on to the map helpers.
     */
    private String latitude;
    private String longitude;

    /**
     * Checks that the coordinates are usable, then collects the navigation apps that are
     * installed. With none installed it opens a web map directly; otherwise it lets the user
     * choose one from a list in a dialog.
     */
    @OnClick(R.id.btn_gps)
    public void openGps() {
        // A value of exactly zero on either axis counts as unusable, so the user gets an error
        // toast instead of a map.
        if (StringUtils.toDouble(latitude) != 0 && StringUtils.toDouble(longitude) != 0) {
            View custView = LayoutInflater.from(mContext).inflate(R.layout.layout_material_choise, null);
            // Each entry's id (1 or 2) records which app was chosen; its title is what the list
            // shows.
            final List<Choise> listData = new ArrayList<>();
            if (UIHelper.isInstallByread("com.autonavi.minimap")) {
                Choise item = new Choise(1, "高德地图");
                listData.add(item);
            }
            if (UIHelper.isInstallByread("com.baidu.BaiduMap")) {
                Choise item = new Choise(2, "百度地图");
                listData.add(item);
            }
            // With neither app installed the list is empty, so the web map is opened with the
            // station name and coordinates and no dialog is shown.
            if (listData == null || listData.size() == 0) {
                UIHelper.openGaodeWebMap(this, tv_station_name.getText().toString(), "0", "0", latitude + "", longitude + "");
            } else {
                // Titles are copied in listData order, so a row position in the ListView is also
                // an index into listData.
                String[] arr = new String[listData.size()];
                for (int i = 0; i < listData.size(); i++) {
                    arr[i] = listData.get(i).getTitle();
                }
                ListView mListView = (ListView) custView.findViewById(R.id.mListView);
                mListView.setAdapter(new ArrayAdapter(mContext, R.layout.layout_list_item, arr));
                final MaterialDialog materialDialog = UIHelper.showMaterialDialog(mContext, "选择第三方导航", custView);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Maps the tapped row back to its Choise by position; this depends on
                            // arr and listData sharing the same order.
                            Choise item = listData.get(position);
                            if (item.getId() == 1) {
                                UIHelper.openGaoDeMap(OrderDetailActivity.this, tv_station_name.getText().toString(), latitude + "", longitude + "");
                            } else if (item.getId() == 2) {
                                UIHelper.openBaiduMap(OrderDetailActivity.this, tv_station_name.getText().toString(), "", latitude + "", longitude + "");
                            }
                            materialDialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.toast(e.getMessage());
                        }
                    }
                });
                // All dialog buttons are set to null; the dialog closes when a row tap succeeds
                // or, per the call below, on a touch outside.
                materialDialog.setOkButton(null);
                materialDialog.setNegativeButton(null);
                materialDialog.setPositiveButton(null);
                // 250 dp is converted to pixels for the current screen density before it is used
                // as the dialog width.
                materialDialog.setWindowWidth(DisplayUtil.dip2px(this, 250));
                materialDialog.setCanceledOnTouchOutside(true);
                materialDialog.show();
            }
        } else {
            ToastUtils.toast("经纬度数据不正确");
        }
    }

    /**
     * Created in addEvent and handed to OrderEngine.showPayAlert for WeChat payment.
     */
    private IWXAPI wxApi;
    /**
     * The invoice prompt shown after a WeChat payment result. It is kept so an earlier prompt can
     * be dismissed before a new one is created.
     */
    private MaterialDialog materialDialog;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it.
        setContentView(R.layout.activity_order_detail);
        initHeader(R.string.title_order_detail);
        ButterKnife.bind(this);
        // The content stays hidden until the first successful response in loadData makes it
        // visible.
        ll_content.setVisibility(View.GONE);
        if (getIntent() != null) {
            // The intent action is kept and forwarded when the user continues charging from this
            // screen.
            mAction = getIntent().getAction();
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    protected void addEvent() {
        // The WeChat API object is registered here and later passed to the pay alert.
        wxApi = WXAPIFactory.createWXAPI(mContext, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registration lets onEventMainThread receive OrderDetailEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData();
            }
        });
        circleTextView.setPressed(true);
        circleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // actionCode, paymentMethod and the totals are read when the click happens, so
                // they come from the most recent loadData.
                OrderEngine.startOrderActivity(OrderDetailActivity.this, orderId, actionCode, paymentMethod, new OrderEngine.OnPayAlertListener() {
                    @Override
                    public void onPayAlert() {
                        // Any pay alert already showing is dismissed first, so at most one stays
                        // on screen.
                        if (payAlert != null) {
                            payAlert.dismiss();
                        }
                        payAlert = OrderEngine.showPayAlert(OrderDetailActivity.this, orderId, actionCode, paymentMethod, chargingTotalWithUnit, chargingTotal, wxApi, new OrderEngine.OnPaySuccessListener() {
                            @Override
                            public void onPaySuccess() {
                                // After a successful payment the progress indicator is shown and
                                // the order is fetched again, so the screen moves on to the new
                                // state.
                                showProgress();
                                loadData();
                            }
                        });
                    }
                }, new OrderEngine.OnJudgedClickListener() {
                    @Override
                    public void onJudgedCallBack() {
                        showProgress();
                        loadData();
                    }
                });
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        UIHelper.HxLog("onResume");
        // The order is reloaded each time the activity returns to the foreground, so changes made
        // on other screens are shown.
        showProgress();
        loadData();
    }

    /**
     * Both are set by loadData: actionCode from the first next action and paymentMethod from the
     * order. Both are 0 until a response sets them.
     */
    private int actionCode;
    private int paymentMethod;

    /**
     * Hides every state-dependent view and then requests the order. The response decides what to
     * show again. For example, orderState 2 with isAvailable true shows the reserved-time text,
     * the location row, tv_status and the continue button, and keeps the progress panel hidden.
     * Because everything is reset first, views from a previous state do not stay visible after the
     * state changes.
     */
    private void loadData() {
        // 恢复默认
        btn_continue.setVisibility(View.GONE);
        // The old listener captured the previous response's order; clearing it stops a hidden
        // button from keeping stale data.
        btn_continue.setOnClickListener(null);
        rl_location.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        cardChargeType.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        btn_right.setText("");
        iv_status.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
        // Stops any countdown started by an earlier load before this response possibly starts a
        // new one.
        chronometer.stop();
        tv_timer_str.setVisibility(View.GONE);
        tv_timer_str.setText("");
        circleTextView.setVisibility(View.GONE);
        circleTextView.setText("");
        tv_tips.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        requestData("DoRequestOrderDetail", params, new AppBaseActivity.ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // On success the content is shown and both the pull-to-refresh and progress
                // indicators end, even when the result is null.
                ll_content.setVisibility(View.VISIBLE);
                mScrollView.onRefreshComplete();
                dismissProgress();
                if (result != null) {
                    final ChargingOrderResult item = (ChargingOrderResult) result;
                    //提示
                    tv_tips.setText(StringUtils.toString(item.find("chargingStepTips")));
                    tv_tips.setVisibility(View.VISIBLE);
                    latitude = StringUtils.toString(item.find("stationLocal>latitude"));
                    longitude = StringUtils.toString(item.find("stationLocal>longitude"));
                    // 定义变量
                    chargingTotal = StringUtils.toDouble(item.findChargingTotal());
                    chargingTotalWithUnit = StringUtils.toString(item.find("chargingTotalWithUnit"));
                    int orderState = StringUtils.toInt(item.findOrderState());
                    //订单状态
                    String statusStr = StringUtils.toString(item.find("orderStateTag"));
                    // 是否可用
                    boolean isAvailable = StringUtils.toBoolean(item.find("isAvailable"));

                    // 按订单状态显示预约倒计时或已预约时间
                    if (orderState == 1) {
                        //预约倒计时
                        int lastTime = StringUtils.toInt(item.find("reservationCountdownLocal>countdownTimestamp"));
                        // The countdown runs only for a positive value; at zero or below the timer
                        // stays hidden and stopped, and tv_timer_str keeps its reset state.
                        if (lastTime > 0) {
                            tv_timer_str.setVisibility(View.VISIBLE);
                            tv_timer_str.setText(getResources().getString(R.string.tv_last_time));
                            chronometer.setVisibility(View.VISIBLE);

                            chronometer.initTime(lastTime);
                            chronometer.start();
                            // The completion listener is attached on every load that starts a
                            // countdown, and it only stops the timer.
                            chronometer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                                @Override
                                public void onTimeComplete() {
                                    chronometer.stop();
                                }
                            });
                        } else {
                            chronometer.setVisibility(View.GONE);
                            chronometer.stop();
                        }
                    } else if (orderState == 2 || orderState == 3) {//已预约时间
                        tv_timer_str.setVisibility(View.VISIBLE);
                        tv_timer_str.setText(getResources().getString(R.string.tv_has_order_time) + CalendarUtils.getTimeStrZh(StringUtils.toInt(item.find("hadReservedTimeLocal>hadReservedTimestamp"))));
                    } else if (orderState == 9) {
                        // Only state 9 shows the status image.
                        iv_status.setVisibility(View.VISIBLE);
                    }
                    // The navigation row shows only for states below 4; for example state 3 shows
                    // it and state 4 hides it.
                    if (orderState >= 4) {
                        rl_location.setVisibility(View.GONE);
                    } else {
                        rl_location.setVisibility(View.VISIBLE);
                    }
                    // States 6 and above show the progress panel and the charge-type card.
                    if(orderState>=6){
                        ll_progress.setVisibility(View.VISIBLE);
                        cardChargeType.setVisibility(View.VISIBLE);
                    }
                    String isAvailableTag=StringUtils.toString(item.find("isAvailableTag"));
                    tv_status.setText(isAvailableTag);
                    // The tv_status text and colour are set for every state, but the view is made
                    // visible only for states 2 and 3 below.
                    if(isAvailable){
                        tv_status.setTextColor(getResources().getColor(R.color.app_text1));
                    }else {
                        tv_status.setTextColor(Color.parseColor("#ea6666"));
                    }
                    if (orderState >= 6) {
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                    //订单状态为2或3时显示是否可用
                    if (orderState == 3 || orderState == 2) {
                        tv_status.setVisibility(View.VISIBLE);
                        // 如果可用就显示继续充电按钮
                        if (isAvailable) {
                            btn_continue.setVisibility(View.VISIBLE);
                            btn_continue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OrderEngine.doRequestChargeOrder(OrderDetailActivity.this, StringUtils.toString(item.findChargerID()), null, true, ACTION_ORDER_DETAIL, mAction);
                                }
                            });
                        }
                    }
                    // The two arrays line up by position, with 14 views and 14 values, so adding a
                    // field needs an entry in both at the same index.
                    TextViewUtils.setTextViewText(new TextView[]{
                            tv_order_status, tv_station_name, tv_char_pile_num, tv_gun_num, tv_pile_type, tv_parking_fees,
                            tv_park_num, tv_fees, tv_open_time, tv_address, tv_charged_power, tv_charged_time, tv_need_fees,
                            tv_charge_type_value},
                            new Object[]{
                            statusStr, item.find("stationLocal>stationName"),
                            item.findPileNo(), item.find("chargerNoTag"),
                            String.format(getResources().getString(R.string.tv_charge_pile_type2), StringUtils.toString(item.find("pileLocal>pileTypeTag"))),
                            String.format(getResources().getString(R.string.tv_station_park_fees),
                                    StringUtils.toString(item.find("stationLocal>parkingFeeRate")) + StringUtils.toString(item.find("stationLocal>parkingFeeRateUnit"))),
                            String.format(getResources().getString(R.string.tv_charge_park_num), item.find("pileLocal>parkingSpaceNo")),
                            String.format(getResources().getString(R.string.tv_station_fees), StringUtils.toString(item.find("stationLocal>chargingFeeRate")) + StringUtils.toString(item.find("stationLocal>chargingFeeUnit"))),
                            String.format(getResources().getString(R.string.tv_open_time), item.find("stationLocal>openTime")),
                            item.find("stationLocal>address"),
                            item.findChargedPower(),
                            item.findChargedTime(),
                            item.findChargedFee(),
                            item.find("chargingInfoLocal>chargingTypeWithSettingValue")
                    });
                    // Only the first cancel action is used. Its tag becomes the button label, and
                    // its code is sent when the user confirms.
                    ArrayList<Object> cancelActions = item.findAsList("userOrderNextActionsLocal>cancelActions");
                    if (cancelActions != null && cancelActions.size() > 0) {
                        final JsonObject cancelAction = (JsonObject) cancelActions.get(0);
                        if (cancelAction != null) {
                            btn_right.setVisibility(View.VISIBLE);
                            btn_right.setText(StringUtils.toString(cancelAction.get("actionTag").getAsString()));
                            btn_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The button's current label is reused in the confirmation
                                    // question, so the prompt names the action being taken.
                                    cancelOrder(StringUtils.toString(cancelAction.get("actionCode").getAsString()), btn_right.getText().toString());
                                }
                            });
                        }
                    }
                    // Only the first next action drives the round button. It fades in from alpha 0
                    // to 1 over 300 ms each time a load includes one.
                    ArrayList<Object> nextActions = item.findAsList("userOrderNextActionsLocal>nextActions");
                    if (nextActions != null && nextActions.size() > 0) {
                        circleTextView.setVisibility(View.VISIBLE);
                        ObjectAnimator oa = ObjectAnimator.ofFloat(circleTextView, "alpha", 0f, 1f);
                        oa.setDuration(300);
                        oa.start();
                        JsonObject nextActionJson = (JsonObject) nextActions.get(0);
                        if (nextActionJson != null) {
                            // If the action lacks "actionCode", the field keeps the value from an
                            // earlier load, because loadData does not reset it.
                            if (nextActionJson.has("actionCode")) {
                                actionCode = nextActionJson.get("actionCode").getAsInt();
                            }
                            if (nextActionJson.has("actionTag")) {
                                circleTextView.setText(nextActionJson.get("actionTag").getAsString());
                            }
                        }
                    }
                    // Updated on every successful non-null load and read later by the round
                    // button's click handler.
                    paymentMethod = StringUtils.toInt(item.findPaymentMethod());
                }
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure the indicators end, but the content visibility is left as it was, so
                // a failed first load keeps the content hidden.
                mScrollView.onRefreshComplete();
                dismissProgress();
                super.onFail(result);
            }
        });
    }

    /**
     * Asks for confirmation, then sends the given action code for this order. On success it shows
     * a toast and reloads. The parameter shadows the actionCode field, so the cancel action's own
     * code is sent.
     */
    private void cancelOrder(final String actionCode, String actionText) {
        UIHelper.showConfirm(mContext, "您确定要" + actionText + "？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                ChargeClientBiz.getInstance().requestUpdateOrder(OrderDetailActivity.this, orderId, actionCode, "", "", 0, "正在取消...", 0, new ChargeClientBiz.OnUpdateOrderListener() {
                    @Override
                    public void onUpdateOrder(HaoResult result) {
                        ToastUtils.toast("操作成功");
                        loadData();
                    }
                });
            }
        });
    }

    private String mAction;

    /**
     * Dispatches on message.what: 1 finishes the screen. The payment-result codes close the pay
     * alert and reload, and a WeChat result also shows a follow-up dialog. 2 reloads, and 17 shows
     * the message text and reloads once the user confirms. msg comes from String.valueOf, so a
     * null obj becomes the text "null".
     */
    @Subscribe
    public void onEventMainThread(OrderDetailEvent orderEvent) {
        if (orderEvent != null && orderEvent.getMessage() != null) {
            Message message = orderEvent.getMessage();
            int msgWhat = message.what;
            int resultCode = message.arg1;
            String msg = String.valueOf(message.obj);

            if (msgWhat == 1) {
                finish();
            } else if (msgWhat == Config.MESSAGE_PAY_ZHIFUBAO_RESULT || msgWhat == Config.MESSAGE_PAY_WECHAT_RESULT) {//刷新数据
                if (payAlert != null) {
                    payAlert.dismiss();
                }
                loadData();
                if (msgWhat == Config.MESSAGE_PAY_WECHAT_RESULT) {
                    // A resultCode of 0 leads to the invoice prompt; any other code shows msg in a
                    // plain alert.
                    if (resultCode == 0) {
                        // Any earlier invoice prompt is dismissed, so repeated results do not
                        // stack dialogs.
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        materialDialog = UIHelper.showAlertDialog(this, "付款成功，是否索要发票？");
                        materialDialog.setPositiveButton("索要", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                materialDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", orderId);
                                // InvoiceActivity receives this order's id and a TRANSACTION_TYPE
                                // of 2 in its bundle.
                                bundle.putInt("TRANSACTION_TYPE", 2);
                                UIHelper.startActivity(OrderDetailActivity.this, InvoiceActivity.class, bundle);
                            }
                        });
                        materialDialog.setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                materialDialog.dismiss();
                            }
                        });
                        materialDialog.show();
                    } else {
                        UIHelper.showAlertDialog(this, "", msg, new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {

                            }
                        });
                    }
                }
            } else if (msgWhat == 2) {
                loadData();
            } else if (msgWhat == 17) {//弹窗提示后刷新数据
                UIHelper.showAlertDialog(mContext, "", orderEvent.getMessage().obj.toString(), new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        loadData();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The round button's animator is cancelled when the screen is destroyed.
        circleTextView.cancelAnimator();
        // A message with what 1 is posted under the OrderListEvent class name so the order list
        // screen can react to this screen closing.
        Message message = new Message();
        message.what = 1;
        GlobalEventBus.sendMessage(message, OrderListEvent.class.getName());
        // Matches the register call in addEvent, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    int judgeCount = 0;
}
