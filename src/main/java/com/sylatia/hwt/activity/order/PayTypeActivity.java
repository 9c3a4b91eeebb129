/*
 * Takes a recharge amount and a choice between WeChat Pay and Alipay, creates a deal record on the
 * server, then starts payment through OrderEngine. okClick validates the input and calls
 * requestPay; its success callback stores the new record id in orderId and dispatches to the
 * chosen SDK. The outcome arrives later as an OrderDetailEvent over EventBus, which is registered
 * in addEvent and unregistered in onDestroy. Leaving without paying, by the header arrow or the
 * Back key, goes through backNotPay.
 */
package com.sylatia.hwt.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.event.OrderDetailEvent;
import com.sylatia.hwt.utils.EditInputFilter;
import com.sylatia.hwt.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayTypeActivity extends AppBaseActivity {

    @BindView(R.id.tv_money_str)
    TextView tv_money_str;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.rdo_weixin)
    RadioButton rdo_weixin;
    @BindView(R.id.rdo_zhifubao)
    RadioButton rdo_zhifubao;
    /**
     * Looked up with findViewById in initView rather than bound, and given its listener in
     * addEvent.
     */
    private ImageButton ivbtn_left;

    private IWXAPI wxapi;
    /**
     * Id of the deal record created by requestPay; it stays null until that request succeeds and
     * is passed to InvoiceActivity after a successful payment.
     */
    private String orderId;

    /**
     * 启动本页面的 Intent 动作，决定返回时的处理
     */
    private String mAction;

    /**
     * Tapping anywhere on the payment row behaves like tapping its radio button.
     */
    @OnClick({R.id.rl_wexin})
    public void rlWeixinClick() {
        wexinClick();
    }

    @OnClick({R.id.rl_zhifubao})
    public void rlZhifubaoClick() {
        zhifubaoClick();
    }

    /**
     * Sets both buttons explicitly so that only one option stays checked; zhifubaoClick mirrors
     * this.
     */
    @OnClick({R.id.rdo_weixin})
    public void wexinClick() {
        rdo_zhifubao.setChecked(false);
        rdo_weixin.setChecked(true);
    }

    @OnClick({R.id.rdo_zhifubao})
    public void zhifubaoClick() {
        rdo_zhifubao.setChecked(true);
        rdo_weixin.setChecked(false);
    }

    @OnClick(R.id.btn_ok)
    public void okClick() {
        // Checks run in order, and the first failure shows a toast and stops. An amount such as
        // 0.001 parses to less than 0.01 and is refused. WeChat maps to Config.PAY_TYPE[2] and
        // Alipay to Config.PAY_TYPE[1]; requestPay compares against the same entries to pick the
        // SDK.
        if (StringUtils.isEmpty(et_money.getText().toString())) {
            ToastUtils.toast(R.string.tip_input_pay_money);
        } else if (StringUtils.toDouble(et_money.getText().toString()) < 0.01) {
            ToastUtils.toast(R.string.tip_error_pay_money);
        } else if (!rdo_weixin.isChecked() && !rdo_zhifubao.isChecked()) {
            ToastUtils.toast(R.string.tv_select_charge_type);
        } else if (rdo_weixin.isChecked()) {
            requestPay(Config.PAY_TYPE[2]);
        } else if (rdo_zhifubao.isChecked()) {
            requestPay(Config.PAY_TYPE[1]);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);

        initHeader(R.string.btn_recharge);

        tv_money_str.setText(StringUtils.getSpannableString(getResources().getString(R.string.tv_money_str), 3));

        Intent intent = getIntent();
        // mAction stays null when there is no Intent, and backNotPay then simply finishes.
        if (intent != null) {
            mAction = intent.getAction();
        }

        ivbtn_left = (ImageButton) findViewById(R.id.ivbtn_left);
    }

    @Override
    protected void addEvent() {
        EventBus.getDefault().register(this);

        // The header back arrow takes the same path as the hardware Back key in onKeyDown.
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backNotPay();
            }
        });

        et_money.setFilters(new InputFilter[]{new EditInputFilter(9, 2)});
        // Simulates a tap so that WeChat is the default choice, running wexinClick through the
        // bound listener.
        rdo_weixin.performClick();
    }

    @Override
    protected void initData() {
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxapi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestPay(final int payMethod) {

        Map<String, Object> map = new HashMap<>();
        map.put("transaction_type", 1);//: "交易类型，1-充值"
        map.put("payment_method", payMethod);//: "付款方式"
        // The amount is sent as the raw text of the field, as limited by the input filter set in
        // addEvent.
        map.put("transaction_amount", et_money.getText().toString());//: "交易金额"

        showProgress(getResources().getString(R.string.tip_is_charging));
        requestData("DoRequestAddDealRecord", map, new ApiRequestCallback() {

            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                // A null result is reported as a network error, and no payment starts.
                if (result == null) {
                    ToastUtils.toast(R.string.net_request_error);
                } else {
                    //添加订单成功，去支付
                    orderId = StringUtils.toString(result.find("id"));

                    if (payMethod == Config.PAY_TYPE[1]) {//支付宝
                        OrderEngine.payZhifubao(PayTypeActivity.this, result, null, 1);
                    } else if (payMethod == Config.PAY_TYPE[2]) {//微信
                        OrderEngine.payWexin(result, wxapi, null);
                    }
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every path finishes the screen. Only the order-detail action sends the pay-success broadcast
     * first; an empty or unknown action just finishes.
     */
    private void backNotPay() {
        if (!StringUtils.isEmpty(mAction)) {
            if (mAction.equals("action_order_list")) {
                finish();
                return;
            } else if (mAction.equals("action_order_detail")) {
                sendBroadcast(new Intent("com.sylatia.angel81patient.activity.order.PAY_SUCCESS"));
                finish();
                return;
            }
        }
        finish();
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(OrderDetailEvent orderEvent) {
        if (orderEvent != null && orderEvent.getMessage() != null) {
            Message message = orderEvent.getMessage();
            int msgWhat = message.what;
            int resultCode = message.arg1;
            // String.valueOf turns a null obj into the text "null" instead of throwing.
            String msg = String.valueOf(message.obj);

            // what 800 且 arg1 为 0 表示支付成功
            if (msgWhat == Config.MESSAGE_PAY_WECHAT_RESULT && resultCode == 0) {//支付成功，询问是否索要发票
                final MaterialDialog materialDialog = UIHelper.showAlertDialog(PayTypeActivity.this, "付款成功，是否索要发票？");
                materialDialog.setPositiveButton("索要", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        Bundle bundle = new Bundle();
                        // These keys match what InvoiceActivity reads from its Intent; type 1 is
                        // the same transaction type that requestPay sends.
                        bundle.putString("order_id", orderId);
                        bundle.putInt("TRANSACTION_TYPE", 1);
                        UIHelper.startActivity(PayTypeActivity.this, InvoiceActivity.class, bundle);
                        finish();
                    }
                });
                materialDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        finish();
                    }
                });
                materialDialog.show();

            } else {//其他结果，提示信息后关闭页面
                // The dialog's confirm callback is the only place this branch finishes the
                // activity.
                UIHelper.showAlertDialog(PayTypeActivity.this, "", msg, new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so backNotPay replaces the default finish; other keys get
        // the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backNotPay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
