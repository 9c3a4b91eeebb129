/*
 * Lets the user pick how a charging order should run (until full, for a chosen duration, for an
 * amount of money or for an amount of power) and submits that choice for the order. initView binds
 * the views, reads the order id and action code from the intent, and builds the radioButtons array
 * that setRdoChecked walks; addEvent then selects the first option. Every selection path ends in
 * setRdoChecked, which clears all three inputs, records selectedChargeType and toggles the hint
 * texts. okClick validates the input for the selected type, sends it through ChargeClientBiz, and
 * on a reply opens ChargingActivity for the same order and finishes.
 */
package com.sylatia.hwt.activity.charge;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.sylatia.HaoConnect.HaoHttpClient;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.pickerUI.picker.PickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.utils.CalendarUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeTypeActivity extends AppBaseActivity {
    /**
     * Intent extra key for the integer action code, read in initView with -1 as the default and
     * sent as a string with the order update.
     */
    public static final String ACTION_CODE = "ACTION_CODE";

    /**
     * 充满
     */
    @BindView(R.id.rdo_charge_full)
    TextView rdo_charge_full;
    /**
     * 充电时间
     */
    @BindView(R.id.rdo_charge_time)
    TextView rdo_charge_time;
    /**
     * 充值金额
     */
    @BindView(R.id.rdo_charge_money)
    TextView rdo_charge_money;
    /**
     * 充入电量
     */
    @BindView(R.id.rdo_charge_power)
    TextView rdo_charge_power;

    /**
     * Indexed in step with RDO_VALUE: the button at index i selects charge type RDO_VALUE[i], so
     * both arrays must keep the order full, time, money, power.
     */
    private TextView radioButtons[];
    private static final int RDO_VALUE[] = new int[]{Config.CHARGE_TYPE_FULL, Config.CHARGE_TYPE_TIME, Config.CHARGE_TYPE_MONEY, Config.CHARGE_TYPE_POWER};
    /**
     * 选择时间
     */
    @BindView(R.id.rl_charge_time)
    RelativeLayout rl_charge_time;
    /**
     * 充入金额
     */
    @BindView(R.id.rl_charge_money)
    LinearLayout rl_charge_money;
    /**
     * 充入电量
     */
    @BindView(R.id.rl_charge_power)
    LinearLayout rl_charge_power;

    /**
     * 选择的时长
     */
    @BindView(R.id.tv_charge_time)
    TextView tv_charge_time;
    private InputMethodManager imm;
    /**
     * 充入金额
     */
    @BindView(R.id.et_money)
    EditText et_money;

    @OnFocusChange(R.id.et_money)
    public void etMoneyFocus(View v, boolean hasFocus) {
        UIHelper.HxLog("etMoneyFocus");
        // Gaining focus selects the money option; since setRdoChecked clears all inputs, focusing
        // this field also empties any text already in it.
        if (hasFocus)
            setRdoChecked(rdo_charge_money);
    }

    /**
     * 充入电量
     */
    @BindView(R.id.et_power)
    EditText et_power;

    @OnFocusChange(R.id.et_power)
    public void etPowerFocus(View v, boolean hasFocus) {
        UIHelper.HxLog("etPowerFocus");
        if (hasFocus)
            setRdoChecked(rdo_charge_power);
    }

    @BindView(R.id.tv_pricestr)
    TextView tv_pricestr;
    @BindView(R.id.tv_dianliangstr)
    TextView tv_dianliangstr;
    private int actionCode;

    /**
     * 选择的充电类型
     */
    private int selectedChargeType = -1;


    /**
     * 完成
     */
    @OnClick(R.id.btn_ok)
    public void okClick() {
        // Stays -1 only until some option is selected; addEvent selects the first one.
        if (selectedChargeType == -1) {
            ToastUtils.toast(R.string.tip_select_charge_type);
            return;
        } else {

            //判断时间
            //判断金额
            //判断电量
            String current_value = "";
            // For the full type none of these branches matches, so current_value is sent as an
            // empty string.
            if (selectedChargeType == Config.CHARGE_TYPE_TIME) {
                if (StringUtils.isEmpty(tv_charge_time.getText().toString())) {
                    ToastUtils.toast(R.string.tip_select_charge_time);
                    return;
                } else {
                    // The tag holds the picker position, and listTimer holds minutes in the same
                    // order, so position 6 sends "90"; the visible text is only the display label.
                    current_value += listTimer.get(StringUtils.toInt(tv_charge_time.getTag()));
                }
            } else if (selectedChargeType == Config.CHARGE_TYPE_MONEY) {
                if (StringUtils.isEmpty(et_money.getText().toString())) {
                    ToastUtils.toast(R.string.tip_input_charge_money);
                    return;
                } else {
                    current_value = et_money.getText().toString();
                }

            } else if (selectedChargeType == Config.CHARGE_TYPE_POWER) {
                if (StringUtils.isEmpty(et_power.getText().toString())) {
                    ToastUtils.toast(R.string.tip_input_charge_power);
                    return;
                }else{
                    current_value = et_power.getText().toString();
                }
            }

            new HaoHttpClient().setCustomTimeout(50000);
            // The reply is handled only through onUpdateOrder, which opens ChargingActivity with
            // the same order_id and finishes this screen.
            ChargeClientBiz.getInstance().requestUpdateOrder(this, orderId, actionCode + "", selectedChargeType + "", current_value, 0, "正在提交...", 0, new ChargeClientBiz.OnUpdateOrderListener() {
                @Override
                public void onUpdateOrder(HaoResult result) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    UIHelper.startActivity(mContext, ChargingActivity.class, bundle);
                    finish();

                }
            });
        }

    }

    /**
     * 充满
     */
    @OnClick(R.id.rdo_charge_full)
    public void checkedFull() {
        // Hides the keyboard and pulls focus onto the label, so that no input field stays focused
        // with the keyboard open after the choice changes.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        rdo_charge_full.setFocusable(true);
        rdo_charge_full.setFocusableInTouchMode(true);
        rdo_charge_full.requestFocus();
        rdo_charge_full.requestFocusFromTouch();
        // Once it holds focus it stops taking focus from touch, or the next tap after an input
        // field had focus would only move focus back and fire no click.
        rdo_charge_full.setFocusableInTouchMode(false);
        setRdoChecked(rdo_charge_full);
    }

    /**
     * 充电时长
     */
    @OnClick(R.id.rl_charge_time)
    public void checkedTime() {
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        rdo_charge_time.setFocusable(true);
        rdo_charge_time.setFocusableInTouchMode(true);
        rdo_charge_time.requestFocus();
        rdo_charge_time.requestFocusFromTouch();
        setRdoChecked(rdo_charge_time);
    }

    /**
     * 充入金额
     */
    @OnClick(R.id.rdo_charge_money)
    public void checkedMoney() {
        UIHelper.HxLog("checkedMoney");
        // Focusing the field triggers etMoneyFocus, which already selects this option; the
        // setRdoChecked call below repeats that and clears the inputs again.
        et_money.requestFocus();
        et_money.requestFocusFromTouch();
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as checkedFull and
        // checkedTime do.
        imm.showSoftInput(et_money, InputMethodManager.SHOW_FORCED);
        setRdoChecked(rdo_charge_money);
    }

    /**
     * 充入电量
     */
    @OnClick(R.id.rdo_charge_power)
    public void checkedPower() {
        UIHelper.HxLog("checkedPower");
        et_power.requestFocus();
        et_power.requestFocusFromTouch();
        imm.showSoftInput(et_power, InputMethodManager.SHOW_FORCED);
        setRdoChecked(rdo_charge_power);
    }

    private String orderId;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_charge_type);
        // Must run before radioButtons is built below, because that array reads the bound fields.
        ButterKnife.bind(this);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        actionCode = getIntent().getIntExtra(ACTION_CODE, -1);
        orderId = getIntent().getStringExtra("order_id");
        initHeader(R.string.title_charge_type);
        radioButtons = new TextView[]{rdo_charge_full, rdo_charge_time, rdo_charge_money, rdo_charge_power};


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        // Starts with the full option selected, using the radioButtons array built in initView.
        setRdoChecked(radioButtons[0]);

    }

    /**
     * 最小单位为10分钟
     */
    private int minTime = 10;
    /**
     * Changed inside the picker loop, but each pass sets it from the current time before the next
     * step, so it needs no reset between openings.
     */
    private int stepTime = minTime;
    /**
     * 最大为5小时
     */
    private int maxTime = 300;

    private List<String> mData = new ArrayList<String>();

    /**
     * 显示选择充电时长  显示方式3个小时20分钟
     */
    @OnClick(R.id.rl_charge_time)
    public void showSelectChargeTime() {
        // Both lists are rebuilt each time the picker opens, so picker positions and listTimer
        // indexes stay aligned.
        listTimer.clear();
        PickerView pickerView = new PickerView(this);
        pickerView.setBtnTextColor(getResources().getColor(R.color.app_color));
        mData.clear();
        // Steps of 10 minutes up to 60, then steps of 30 minutes: 10, 20, 30, 40, 50, 60, 90, 120
        // … 300, which is 14 entries. The step is chosen after the current time is added, so 60 is
        // reached by a 10-minute step and is followed by 90.
        for (int time = minTime; time <= maxTime; time = time + stepTime) {
            listTimer.add(time);
            if (time < 60) {
                mData.add(time + "分钟");
            } else {
                // Times of an hour or more are formatted by CalendarUtils.getMinutesStr.
                mData.add(CalendarUtils.getMinutesStr(time));
            }
            if (time >= 60) {
                stepTime = 30;
            } else {
                stepTime = minTime;
            }
        }
        pickerView.setData(mData, 0);
        pickerView.show();
        pickerView.setOnSelectedItemListener(new PickerView.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int selectedPosition) {
                tv_charge_time.setText(mData.get(selectedPosition));
                // okClick maps the position back to minutes through listTimer; it does not use the
                // text.
                tv_charge_time.setTag(selectedPosition);
            }
        });

        for (Integer line : listTimer) {
            UIHelper.HxLog(line + "");
        }

    }


    /**
     * 存储的时间
     */
    private List<Integer> listTimer = new ArrayList<>();

    private void setRdoChecked(TextView rdoChecked) {
        // Every selection empties the duration and both amounts, so a value entered under a
        // previous option does not carry over.
        tv_charge_time.setText("");
        et_money.setText("");
        et_power.setText("");


        // Compares by view id; the matching index sets selectedChargeType from RDO_VALUE, and all
        // other buttons are deselected.
        for (int i = 0; i < radioButtons.length; i++) {
            if (rdoChecked.getId() == radioButtons[i].getId()) {
                selectedChargeType = RDO_VALUE[i];
                rdoChecked.setSelected(true);

            } else {
                radioButtons[i].setSelected(false);

            }
        }

        // Full and time hide both hint texts; money shows tv_pricestr and power shows
        // tv_dianliangstr.
        if (rdoChecked.getId() == radioButtons[0].getId() || rdoChecked.getId() == radioButtons[1].getId()) {
            tv_pricestr.setVisibility(View.GONE);
            tv_dianliangstr.setVisibility(View.GONE);
        } else if (rdoChecked.getId() == radioButtons[2].getId()) {
            tv_pricestr.setVisibility(View.VISIBLE);
            tv_dianliangstr.setVisibility(View.GONE);
        } else if (rdoChecked.getId() == radioButtons[3].getId()) {
            tv_pricestr.setVisibility(View.GONE);
            tv_dianliangstr.setVisibility(View.VISIBLE);
        }

    }
}
