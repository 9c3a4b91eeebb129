/*
 * Shows one charging pile's details and lets a logged-in user start a charging order on it. The
 * pile is found either directly from a charger id in the intent or, for a QR scan, by first
 * resolving the scanned text to a charger id on the server. loadData fetches the pile with the
 * current user's order state and fills the views. It enables the round charge button only when the
 * pile is available, and it may jump to an existing order's detail. charge confirms with the user,
 * places the order and hands off to the charge-type screen with the server's first next action,
 * while pull-to-refresh reruns loadData.
 */
package com.sylatia.hwt.activity.chargestation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.haoxilib.ui.CircleTextView;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshBase;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshScrollView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.utils.TextViewUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChargePileDetailActivity extends AppBaseActivity {


    @BindView(R.id.mScrollView)
    PullToRefreshScrollView mScrollView;
    @BindView(R.id.iv_status)
    ImageView iv_status;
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
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.circleTextView)
    CircleTextView circleTextView;
    /**
     * Set from the intent or, on the QR path, from the server's answer, and charge sends it with
     * the order request.
     */
    private String charger_id;
    private String mAction;
    private String mCurrentUrl;
    /**
     * Taken from the intent and 0 when absent; 1 selects the QR lookup in initData, and 2 is the
     * value the gun list sends.
     */
    private int charging_scan_type;
    /**
     * Replaced by the server's text on each successful load, and charge falls back to a string
     * resource when it is empty.
     */
    private String confirmChargingTips;

    @OnClick(R.id.circleTextView)
    public void charge() {
        // Guests are sent to the login screen without any order being placed.
        if (!AppContext.getInstance().isLogined()) {
            UIHelper.startActivity(mContext, LoginActivity.class);
            return;
        }
        if (StringUtils.isEmpty(confirmChargingTips)) {
            confirmChargingTips = getResources().getString(R.string.tip_confirm_connect);
        }
        UIHelper.showConfirm(mContext, confirmChargingTips, new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                // The order is placed only after the user confirms in the dialog.
                ChargeClientBiz.getInstance().requestChargeOrder(ChargePileDetailActivity.this, charger_id, charging_scan_type, 0, new ApiClientBiz.OnRequestCompleteListener() {
                    @Override
                    public void onComplete(HaoResult result) {
                        String order_id = StringUtils.toString(result.find("id"));
                        ArrayList<Object> actionList = result.findAsList("userOrderNextActionsLocal>nextActions");
                        // Only the first next action is used, and an empty list or an action
                        // without actionCode leads to no navigation at all.
                        if (actionList != null && actionList.size() > 0) {
                            JsonObject action = (JsonObject) actionList.get(0);
                            if (action != null && action.has("actionCode")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", order_id);
                                bundle.putString("charger_id", charger_id);
                                bundle.putInt("ACTION_CODE", action.get("actionCode").getAsInt());
                                // Finishing here means that going back from the charge-type screen
                                // skips this page.
                                UIHelper.startActivity(mContext, ChargeTypeActivity.class, "charge", bundle);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        OrderEngine.doOrderError(ChargePileDetailActivity.this, result, false);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_charge_pile_detail);
        ButterKnife.bind(this);
        initHeader(R.string.title_charge_pile);
        // Hidden here and never shown again by any code in this class.
        iv_status.setVisibility(View.GONE);

        if (getIntent() != null) {
            mAction = getIntent().getAction();
            charger_id = getIntent().getStringExtra("charger_id");
            charging_scan_type = getIntent().getIntExtra("charging_scan_type", 0);
            mCurrentUrl = getIntent().getStringExtra("ACTION_VALUE");

            // With neither a charger id nor a scanned value there is nothing to load. finish does
            // not stop this method, and initData skips both of its branches when both values are
            // empty.
            if (StringUtils.isEmpty(charger_id) && StringUtils.isEmpty(mCurrentUrl)) {
                finish();
            }
        }
    }

    @Override
    protected void addEvent() {
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Refresh reloads without the progress dialog, since the pull indicator already
                // shows activity.
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Kept hidden until a load succeeds, so a failed load leaves the page blank.
        mScrollView.setVisibility(View.GONE);

        // A scanned value takes precedence over charger_id, and with a scan type other than 1
        // neither lookup runs.
        if (!StringUtils.isEmpty(mCurrentUrl)) {//扫描二维码/桩编号
            if (charging_scan_type == 1) {//支持二维码
                loadDataByQrInfo();
            }
        } else if (!StringUtils.isEmpty(charger_id)) {
            loadData(true);
        }
    }


    /**
     * 根据二维码信息获取桩ID
     */
    private void loadDataByQrInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("qr_info", mCurrentUrl);
        showProgress();
        requestData("DoRequestPileNoFromQrInfo", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                try {
                    if (haoResult.results != null) {
                        JsonObject obj = haoResult.results.getAsJsonObject();
                        if (obj != null) {
                            // This local shadows the field, and the field is written only when the
                            // value is non-empty.
                            String charger_id = StringUtils.toString(obj.get("charger_id"));
                            if (!TextUtils.isEmpty(charger_id)) {
                                ChargePileDetailActivity.this.charger_id = charger_id;
                                // The progress shown by loadDataByQrInfo is left up, because
                                // loadData(false) shows none of its own and its callbacks dismiss
                                // this one.
                                loadData(false);
                            } else {
                                dismissProgress();
                                ToastUtils.toast("未获取到桩信息");
                                finish();
                            }
                        } else {
                            // Only the progress is dismissed, and the page stays hidden with no
                            // message.
                            dismissProgress();
                        }
                    } else {
                        dismissProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                    ToastUtils.toast("未获取到桩信息");
                    finish();
                }
            }

            @Override
            public void onFail(HaoResult haoResult) {
                dismissProgress();
                super.onFail(haoResult);
            }
        });
    }

    /**
     * 桩详情
     *
     * @param isFromIntent 是否显示加载框
     */
    private void loadData(boolean isFromIntent) {
        // Reset on every load. tv_status is shown again on success, while btn_continue is not
        // shown anywhere in this class.
        tv_status.setVisibility(View.GONE);
        btn_continue.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("id", charger_id);
        if (isFromIntent) {
            showProgress(getResources().getString(R.string.loading));
        }
        mScrollView.setVisibility(View.GONE);
        // The charge button is disabled and greyed while loading, so charge cannot run against a
        // pile whose availability is unknown or stale.
        circleTextView.setPressed(false);
        circleTextView.setEnabled(false);
        circleTextView.setColor(getResources().getColor(R.color.app_grey));

        requestData("DoRequestChargingPileWithOrder", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                // Ends a pull-to-refresh if one started, and the page is animated back in from the
                // centre.
                mScrollView.onRefreshComplete();
                mScrollView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_center));
                mScrollView.setVisibility(View.VISIBLE);
                dismissProgress();
                if (haoResult != null) {
                    // The result is cast to ChargerResult to reach findPileNo.
                    ChargerResult result = (ChargerResult) haoResult;

                    tv_status.setVisibility(View.VISIBLE);

                    // Views and values pair by index, so both arrays must keep the same order, and
                    // tv_status gets isAvailableTag. The fee values join rate and unit with no
                    // separator before formatting: for example, rate 1.2 and unit /kWh give
                    // 1.2/kWh.
                    TextViewUtils.setTextViewText(new TextView[]{tv_station_name, tv_status, tv_char_pile_num, tv_gun_num, tv_pile_type,
                                    tv_parking_fees, tv_park_num, tv_fees, tv_open_time},
                            new Object[]{result.find("stationLocal>stationName"),
                                    StringUtils.toString(result.find("isAvailableTag")),
                                    result.findPileNo(),
                                    result.find("chargerNoTag"),
                                    String.format(getResources().getString(R.string.tv_charge_pile_type), StringUtils.toString(result.find("currentTypeTag"))),
                                    String.format(getResources().getString(R.string.tv_station_park_fees), StringUtils.toString(result.find("stationLocal>parkingFeeRate")) + StringUtils.toString(result.find("stationLocal>parkingFeeRateUnit"))),
                                    String.format(getResources().getString(R.string.tv_charge_park_num), result.find("parkingSpaceNo")),
                                    String.format(getResources().getString(R.string.tv_station_fees), StringUtils.toString(result.find("stationLocal>chargingFeeRate")) + StringUtils.toString(result.find("stationLocal>chargingFeeUnit"))),
                                    String.format(getResources().getString(R.string.tv_open_time), result.find("stationLocal>openTime"))});

                    tv_tips.setText(StringUtils.toString(result.find("chargingHelpTips")));

                    // isAvailable decides the button state: enabled in app_color when true,
                    // disabled in btn_grey otherwise, as distinct from the app_grey used while
                    // loading.
                    boolean isAvailable = StringUtils.toBoolean(result.find("isAvailable"));
                    if (isAvailable) {
                        circleTextView.setEnabled(true);
                        circleTextView.setPressed(true);
                        circleTextView.setColor(getResources().getColor(R.color.app_color));
                    } else {
                        circleTextView.setPressed(false);
                        circleTextView.setEnabled(false);
                        circleTextView.setColor(getResources().getColor(R.color.btn_grey));
                    }

                    // Overwritten on every load, so an empty server value makes charge fall back
                    // to the resource text.
                    confirmChargingTips = StringUtils.toString(result.find("confirmChargingTips"));

                    // When the server flags an order for the user to check, the screen opens that
                    // order's detail with the server's tips text.
                    boolean orderDetailCheck = StringUtils.toBoolean(result.find("currentUserOrderLocal>orderDetailCheck"));
                    if (orderDetailCheck) {
                        String chargingOrderID = StringUtils.toString(result.find("currentUserOrderLocal>chargingOrderID"));
                        String tips = StringUtils.toString(result.find("currentUserOrderLocal>tips"));
                        OrderEngine.toOrderDetail(ChargePileDetailActivity.this, tips, chargingOrderID, false);
                    }
                }
            }

            @Override
            public void onFail(HaoResult haoResult) {
                // On failure the page stays hidden, and the charge button stays disabled from the
                // start of loadData.
                dismissProgress();
                mScrollView.onRefreshComplete();
                ErrorUtils.showError(mContext, haoResult);
            }
        });

    }
}
