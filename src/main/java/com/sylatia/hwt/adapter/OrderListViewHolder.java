/*
 * Binds one charging-order result into a recycled list row. setData first hides every optional
 * part and clears the action buttons. It then shows either a reservation countdown or a
 * charging-progress block depending on the order state, adds one button per next action, and fills
 * the text fields. Button taps go to the listener given to the two-argument constructor, along
 * with the order id, action code, button text, payment method and charging total read during the
 * same bind. The one-argument constructor leaves the listener null, so its buttons do nothing when
 * tapped.
 */
package com.sylatia.hwt.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.ui.Anticlockwise;
import com.sylatia.hwt.utils.TextViewUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

public class OrderListViewHolder extends BaseViewHolder<ChargingOrderResult> {

    /**
     * These field initializers run after the super constructor has inflated layout_order_item, so
     * each field points at the same row view for every later bind.
     */
    TextView tv_status = $(R.id.tv_status);
    TextView tv_order_type = $(R.id.tv_order_type);
    TextView tv_time = $(R.id.tv_time);
    Anticlockwise chronometer = $(R.id.chronometer);
    TextView tv_charge_time = $(R.id.tv_charge_time);
    TextView tv_fees = $(R.id.tv_fees);
    TextView tv_station_name = $(R.id.tv_station_name);
    TextView tv_char_pile_num = $(R.id.tv_char_pile_num);
    TextView tv_char_gun_num = $(R.id.tv_char_gun_num);
    TextView tv_date = $(R.id.tv_date);
    ImageView iv_status = $(R.id.iv_status);
    LinearLayout ll_right = $(R.id.ll_right);

    TextView vline = $(R.id.vline);
    LinearLayout ll_progress = $(R.id.ll_progress);
    TextView tv_charged_power = $(R.id.tv_charged_power);
    TextView tv_charged_time = $(R.id.tv_charged_time);
    TextView tv_need_fees = $(R.id.tv_need_fees);

    /**
     * Null unless the two-argument constructor is used; the click handler checks it before
     * calling.
     */
    private OrderListAdapter.OnBtnActionClickListener onBtnActionClickListener;

    public OrderListViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_order_item);
    }

    public OrderListViewHolder(ViewGroup parent, OrderListAdapter.OnBtnActionClickListener onBtnActionClickListener) {
        this(parent);
        this.onBtnActionClickListener = onBtnActionClickListener;
    }

    @Override
    public void setData(ChargingOrderResult data) {
        super.setData(data);

        // Rows are reused, so everything a previous order may have shown is hidden and the
        // countdown stopped before the new data decides what to show; removeAllViews keeps buttons
        // from an earlier bind from piling up.
        vline.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
        chronometer.stop();
        iv_status.setVisibility(View.GONE);
        ll_right.removeAllViews();

        // With null data only the reset above applies, and the text fields keep whatever values
        // they had before.
        if (data != null) {

            String orderId = StringUtils.toString(data.findId());

            int orderState = StringUtils.toInt(data.findOrderState());
            String orderStateTag = StringUtils.toString(data.find("orderStateTag"));

            // 状态1显示预约倒计时，状态>=6显示充电进度
            if (orderState == Config.ORDER_STATE_ORDERED) {
                // A value that toInt gives back as zero or less takes the else branch and keeps
                // the timer hidden.
                int lastTime = StringUtils.toInt(data.find("reservationCountdownLocal>countdownTimestamp"));
                if (lastTime > 0) {
                    tv_time.setVisibility(View.VISIBLE);
                    chronometer.setVisibility(View.VISIBLE);
                    chronometer.initTime(lastTime);
                    chronometer.start();
                    // When the countdown finishes the timer is stopped but stays visible.
                    chronometer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                        @Override
                        public void onTimeComplete() {
                            chronometer.stop();
                        }
                    });
                } else {
                    tv_time.setVisibility(View.GONE);
                    chronometer.setVisibility(View.GONE);
                    chronometer.stop();
                }
            } else if (orderState >= Config.ORDER_STATE_FINISHCHARGE) {
                //充电进度
                vline.setVisibility(View.VISIBLE);
                ll_progress.setVisibility(View.VISIBLE);

                tv_charged_power.setText(StringUtils.toString(data.findChargedPower()));
                tv_charged_time.setText(StringUtils.toString(data.findChargedTime()));
                tv_need_fees.setText(StringUtils.toString(data.findChargedFee()));

                // Only the judged state gets the corner badge; other states at or above the
                // finished threshold show progress without it.
                if (orderState == Config.ORDER_STATE_JUDGED) {
                    //充电完成【左上角标】
                    iv_status.setVisibility(View.VISIBLE);
                }
            }

            // Read once per bind and captured by every button's click handler below.
            double chargingTotal = StringUtils.toDouble(data.findChargingTotal());
            int paymentMethod = StringUtils.toInt(data.findPaymentMethod());

            // Any exception while building buttons is printed and ends the loop. Buttons already
            // added stay, and the text fields below are still filled. An element that is not a
            // JsonObject, or one that lacks actionTag, ends the loop this way.
            try {
                ArrayList<Object> nextActions = data.findAsList("userOrderNextActionsLocal>nextActions");
                if (nextActions != null && nextActions.size() > 0) {
                    for (int i = 0; i < nextActions.size(); i++) {
                        JsonObject jsonObject = (JsonObject) nextActions.get(i);
                        if (jsonObject != null) {
                            int actionCode = StringUtils.toInt(jsonObject.get("actionCode"));
                            // Each action gets its own inflated layout_btns view, appended to
                            // ll_right in list order.
                            View btnView = View.inflate(getContext(), R.layout.layout_btns, null);
                            if (btnView != null) {
                                ll_right.addView(btnView);
                                Button btn_action = (Button) btnView.findViewById(R.id.btn_action);

                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_action.getLayoutParams();
                                // The inflated button's height is replaced with dip2px of 30 and
                                // applied back through its LinearLayout params.
                                layoutParams.height = DisplayUtil.dip2px(getContext(), 30);
                                btn_action.setLayoutParams(layoutParams);

                                btn_action.setText(jsonObject.get("actionTag").getAsString());
                                btn_action.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onBtnActionClickListener != null) {
                                            // The text passed is read from the button at click
                                            // time, which is the actionTag set above.
                                            onBtnActionClickListener.onBtnActionClick(orderId, actionCode, btn_action.getText().toString(), paymentMethod, chargingTotal);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Fills the five text views in order from the five matching values, so both arrays
            // must keep the same length and order.
            TextViewUtils.setTextViewText(
                    new TextView[]{tv_order_type, tv_charge_time,
                            tv_station_name, tv_char_pile_num,
                            tv_char_gun_num},
                    new Object[]{orderStateTag, data.find("reserveTime"),
                            data.find("stationLocal>stationName"), data.findPileNo(),
                            data.find("chargerNoTag")});
        }
    }
}
