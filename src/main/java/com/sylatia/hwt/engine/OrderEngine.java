/*
 * Provides static helpers that drive a charging-pile order through reservation, payment, rating
 * and error handling, each showing dialogs and starting activities from the Activity it is given.
 * Reservation goes from a pile-picker dialog or a pile button, through a confirmation, to a
 * charge-order request that opens the order detail screen on success. Payment opens a PayAlert,
 * loads the user's balance to preselect a method, updates the order with a pay type, then hands
 * the response to balance, WeChat or Alipay handling. Rating keeps the chosen star count in a
 * static field between the star widget and the submit button, so only one rating dialog should be
 * open at a time.
 */
package com.sylatia.hwt.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.activity.charge.ChargingActivity;
import com.sylatia.hwt.activity.order.InvoiceActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.adapter.ChargePileListAdapter;
import com.sylatia.hwt.bean.PayResult;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.OrderDetailEvent;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.net.UserApiClientBiz;
import com.sylatia.hwt.ui.MyRating;
import com.sylatia.hwt.ui.PayAlert;
import com.sylatia.hwt.utils.RecyclerViewUtils;
import com.sylatia.hwt.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEngine {



    /**
     * Called only after a rating submitted from showJudgeAlert has been accepted by the
     * order-update request.
     */
    public interface OnJudgedClickListener {
        void onJudgedCallBack();
    }

    /**
     * Fired only by payByAccount after a balance payment returns a non-null result; the WeChat and
     * Alipay paths never call it.
     */
    public interface OnPaySuccessListener {
        void onPaySuccess();
    }

    /**
     * Lets an order detail screen open its own payment dialog, since startOrderActivity cannot
     * start that screen over itself.
     */
    public interface OnPayAlertListener {
        void onPayAlert();
    }

    /**
     * Fired when a charge-order request succeeds, before the success dialog, so callers can close
     * the picker dialog first.
     */
    public interface OnOrderPileListener {
        void onOrderPileCallBack();
    }

    /**
     * 跳转至订单流程界面
     *
     * @param activity
     * @param id
     * @param action
     */
    public static void startOrderActivity(final Activity activity, final String id, int action ,int paymentMethod,OnPayAlertListener onPayAlertListener,OnJudgedClickListener onJudgedClickListener) {

        // Each target screen reads the order id and the action code from these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", id);
        bundle.putInt("ACTION_CODE", action);

        // Only action codes 4, 6, 7 and 9 lead anywhere; any other code, and the paymentMethod
        // argument, are ignored.
        if (action == 4) {
            UIHelper.startActivity(activity, ChargeTypeActivity.class, bundle);
        }  else if (action == 6) {
            //开始充电
            UIHelper.startActivity(activity, ChargingActivity.class, bundle);

        } else if (action == 7) {
            //支付

            if(activity.getClass().getSimpleName().equals(OrderDetailActivity.class.getSimpleName())){
                // The current activity is already the order detail screen, identified by its
                // simple class name, so the caller's listener is asked to show payment instead; a
                // null listener means nothing happens.
                if(onPayAlertListener!=null){
                    onPayAlertListener.onPayAlert();
                }
            }else{
                // From any other screen, payment begins by opening the order detail screen for
                // this order.
                UIHelper.startActivity(activity, OrderDetailActivity.class, bundle);
            }

        } else if (action == 9) {
            //评价
            showJudgeAlert(activity, id, 0, action,onJudgedClickListener);
        }

    }

    /**
     * Shows a dialog listing the station's piles and lets the user reserve one available pile; a
     * user who is not logged in is sent to the login screen instead.
     */
    public static void orderChargePile(final Activity activity, final String stationId) {

        if (!AppContext.getInstance().isLogined()) {
            UIHelper.startActivity(activity, LoginActivity.class);
        } else {

            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewList = mInflater.inflate(R.layout.layout_charge_piles_select, null);

            final View empty_view = viewList.findViewById(R.id.empty_view);
            final MaterialDialog materialDialog = UIHelper.showMaterialDialog(activity, "选择充电桩", viewList);
            // The standard buttons are cleared here, and the OK button is later shown only when
            // the server reports at least one available pile.
            materialDialog.setNegativeButton(null);
            materialDialog.setPositiveButton(null);
            materialDialog.setOkButton(null);
            // Dialog width is the screen width minus 50 dp, read from AppContext.
            materialDialog.setWindowWidth(AppContext.screenWidth - DisplayUtil.dip2px(activity, 50));
            materialDialog.setCanceledOnTouchOutside(true);
            materialDialog.setButtonLayoutVisible(false);
            final ChargePileListAdapter adapter = new ChargePileListAdapter(activity);
            materialDialog.show();

            RecyclerView mRecyclerView = (RecyclerView) viewList.findViewById(R.id.mRecyclerView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // List height is the screen height minus 280 dp, leaving room for the title and button
            // inside the dialog.
            layoutParams.height = AppContext.screenHeight - DisplayUtil.dip2px(activity, 280);
            mRecyclerView.setLayoutParams(layoutParams);

            RecyclerViewUtils.addProperty(mRecyclerView, activity, adapter);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("station_id", stationId);

            final RelativeLayout rl_progress = (RelativeLayout) viewList.findViewById(R.id.rl_progress);
            // The progress overlay stays visible and the empty view hidden until the request
            // reports success or failure.
            rl_progress.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // Piles are loaded asynchronously; both callbacks capture the dialog, the adapter and
            // the views built above.
            ApiClientBiz.getInstance().requestData(activity, "DoRequestPiles", params, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    rl_progress.setVisibility(View.GONE);
                    // A null result counts as an empty station: the empty view is shown and the OK
                    // button keeps whatever state it had.
                    if (result == null) {
                        empty_view.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The pile list is read from the results path; each element is cast to
                    // ChargerResult below, so every element must be one.
                    ArrayList<Object> pilesData = result.findAsList("results>");
                    int availableCount = 0;
                    if (pilesData != null && pilesData.size() > 0) {
                        adapter.resetDataSet(pilesData);
                        for (int i = 0; i < pilesData.size(); i++) {
                            ChargerResult itemValue = (ChargerResult) pilesData.get(i);
                            boolean isAvailable = StringUtils.toBoolean(itemValue.find("isAvailable"));
                            if (isAvailable) {
                                availableCount += 1;
                            }
                        }
                    } else {
                        empty_view.setVisibility(View.VISIBLE);
                    }

                    // Example: three piles of which one reports isAvailable true gives
                    // availableCount 1, so the OK button is shown; all unavailable or an empty
                    // list gives 0 and hides it.
                    if (availableCount == 0) {
                        materialDialog.getOkButton().setVisibility(View.GONE);
                    } else {
                        materialDialog.getOkButton().setVisibility(View.VISIBLE);
                        materialDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the first id in the adapter's selection is used, even if
                                // several are selected.
                                if (adapter.selected == null || adapter.selected.size() == 0) {
                                    ToastUtils.toast(R.string.no_selected_pile);
                                } else {
                                    String selectedId = adapter.selected.get(0);
                                    String chargerId = "";
                                    // The selected id is looked up in the adapter's current data;
                                    // if no pile matches, chargerId stays empty and the click does
                                    // nothing.
                                    List<Object> pilesData = adapter.getDataSet();
                                    if (pilesData != null && pilesData.size() > 0) {
                                        for (int i = 0; i < pilesData.size(); i++) {
                                            ChargerResult itemValue = (ChargerResult) pilesData.get(i);
                                            String idValue = StringUtils.toString(itemValue.findId());
                                            if (idValue.equals(selectedId)) {
                                                chargerId = StringUtils.toString(itemValue.findId());
                                                break;
                                            }
                                        }
                                    }
                                    if (!StringUtils.isEmpty(chargerId)) {
                                        // The picker is dismissed only once the order request
                                        // succeeds; a failed request leaves it open.
                                        doRequestChargeOrder(activity, chargerId, new OnOrderPileListener() {
                                            @Override
                                            public void onOrderPileCallBack() {
                                                materialDialog.dismiss();
                                            }
                                        },false);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(HaoResult result) {
                    rl_progress.setVisibility(View.GONE);
                    ErrorUtils.doError(activity, result);
                    materialDialog.dismiss();
                }
            });

        }
    }

    /**
     * Asks the user to confirm, then requests a charge order for the pile; success shows a
     * confirmation alert that opens the order detail screen, failure goes to doOrderError. The
     * trailing args are not read.
     */
    public static void doRequestChargeOrder(final Activity activity, final String chargerId, final OnOrderPileListener onOrderPileListener, final boolean finishCurrent, String... args) {
        UIHelper.showConfirm(activity,activity.getResources().getString(R.string.tip_order), new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                // The two zero arguments are passed unchanged to the charge client; their meaning
                // lies in ChargeClientBiz.
                ChargeClientBiz.getInstance().requestChargeOrder(activity, chargerId, 0, 0,new ApiClientBiz.OnRequestCompleteListener() {
                        @Override
                        public void onComplete(final HaoResult result) {

                            // The listener runs before the success alert appears, so a caller's
                            // dialog closes underneath it.
                            if(onOrderPileListener!=null){
                                onOrderPileListener.onOrderPileCallBack();
                            }
                            UIHelper.showAlertDialog(activity, "", "预约成功", new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    // The new order id is read only when the user dismisses the
                                    // success alert, from the result captured by this callback.
                                    String id = StringUtils.toString(result.find("id"));

                                    Bundle bundle= new Bundle();
                                    bundle.putString("order_id", id);
                                    UIHelper.startActivity(activity, OrderDetailActivity.class,bundle);

                                }
                            });
                        }

                        @Override
                        public void onFail(HaoResult haoResult) {
                           // finishCurrent decides whether the calling activity closes when the
                           // error redirects to an existing order.
                           doOrderError(activity,haoResult,finishCurrent);
                        }
                    });
            }
        }).setTitle("确认预约");

    }

    /**
     * Opens the payment dialog at once and fills in the balance asynchronously; the returned
     * PayAlert lets the caller dismiss it or read its state later.
     */
    public static PayAlert showPayAlert(final Activity activity, final String id, final int action, int paymentMethod, String price,final double chargingTotal,final IWXAPI api, final OnPaySuccessListener onPaySuccessListener) {
        final PayAlert payAlert = new PayAlert(activity);
        payAlert.show(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen payment position is read when the pay button is clicked, not when the
                // dialog opens.
                payOrder(activity, id,action,payAlert.getCheckedPosition(),api,payAlert,onPaySuccessListener);
            }
        });
        payAlert.setPaymentMethod(paymentMethod);
        // The progress bar stays up until the user-detail request finishes, whether it succeeds or
        // fails.
        payAlert.showProgressBar();
        UserApiClientBiz.getInstance().getMyDetail(activity, new UserApiClientBiz.OnGetUserDetailListener() {
            @Override
            public void onComplete() {
                payAlert.hideProgressBar();
            }

            @Override
            public void onFail(HaoResult haoResult) {
                payAlert.hideProgressBar();
            }

            @Override
            public void onGetUserDetail(User user) {
                double accountTotal = StringUtils.toDouble(user.getAccountTotal());
                // Balance is compared with the amount to charge; for example a balance of 50 with
                // a total of 30 marks the account as sufficient and, under payment method 0,
                // preselects it.
                if (accountTotal >= chargingTotal) {

                    // A preselection is made only for payment method 0; for other methods the
                    // dialog keeps its own checked state.
                    if (paymentMethod == 0) {
                        payAlert.setChecked(0);
                    }

                    payAlert.setAccount("" + price, StringUtils.toString(user.getAccountTotal()), true);
                } else {
                    if (paymentMethod == 0) {
                        // Position -1 means nothing is checked, so pressing pay then shows the
                        // select-pay-type alert in payOrder.
                        payAlert.setChecked(-1);
                    }
                    payAlert.setAccount("" + price, StringUtils.toString(user.getAccountTotal()),false);
                }

            }
        });
        return payAlert;

    }

    //支付
    public static void payOrder(final Activity activity, final String id, final int action, final int checkedPosition, final IWXAPI api,final PayAlert payAlert, final OnPaySuccessListener onPaySuccessListener) {

        // Maps the dialog position to a configured pay type: 0 uses PAY_TYPE[0], 1 uses
        // PAY_TYPE[2] and 2 uses PAY_TYPE[1]; any other position leaves payType at 0.
        int payType=0;
        switch (checkedPosition) {
            // With nothing chosen the user is told to pick a method and no request is sent.
            case -1:
                UIHelper.showAlert(activity, activity.getResources().getString(R.string.tip_select_pay_type));
                return;
            case 0:
                payType= Config.PAY_TYPE[0];
                break;
            case 1:
                payType=Config.PAY_TYPE[2];
                break;
            case 2:
                payType=Config.PAY_TYPE[1];
                break;
            default:
                break;
        }


        // The order is first updated with the action code and pay type; the zero before the
        // listener is the rating argument, which showJudgeAlert fills instead.
        ChargeClientBiz.getInstance().requestUpdateOrder(activity, id, "" + action, "", "", payType, "正在支付...", 0, new ChargeClientBiz.OnUpdateOrderListener() {
            @Override
            public void onUpdateOrder(HaoResult result) {
                // Positions 0, 1 and 2 match balance, WeChat and Alipay handling, the same order
                // used for the pay-type mapping above.
                switch (checkedPosition) {
                    case 0:
                        payByAccount(result,payAlert,onPaySuccessListener);
                        break;
                    case 1:
                        payWexin(result,api,payAlert);
                        break;
                    case 2:
                        payZhifubao(activity, result,payAlert,Config.TRANSACTION_TYPE_ORDER);
                        break;
                    default:
                        break;
                }
            }
        });
    }




    /**
     * 账户支付
     * @param result
     * @param payAlert
     * @param onPaySuccessListener
     */
    public static void payByAccount(HaoResult result, PayAlert payAlert, OnPaySuccessListener onPaySuccessListener) {
        // A null result does nothing, leaving the payment dialog open.
        if (result != null) {
            ToastUtils.toast("余额支付成功");
            payAlert.dismiss();
            if(onPaySuccessListener!=null){
                onPaySuccessListener.onPaySuccess();
            }
        }
    }

    /**
     * 微信支付
     * @param result
     * @param api
     * @param payAlert
     */
    public static void payWexin(HaoResult result,IWXAPI api,PayAlert payAlert) {

        // The dialog is closed before WeChat is checked, so it is gone even if WeChat cannot pay.
        if (payAlert != null) {
            payAlert.dismiss();
        }

        try {
            // 微信客户端支持支付的最低 API 版本
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (isPaySupported) {
                PayReq req = new PayReq();
                // Each pay request field is read from the payInfoLocal object in the server
                // response and turned into a string.
                req.appId = StringUtils.toString(result.find("payInfoLocal>appid"));
                req.partnerId = StringUtils.toString(result.find("payInfoLocal>partnerid"));
                req.prepayId = StringUtils.toString(result.find("payInfoLocal>prepayid"));
                req.nonceStr = StringUtils.toString(result.find("payInfoLocal>noncestr"));
                req.timeStamp = StringUtils.toString(result.find("payInfoLocal>timestamp"));
                req.packageValue = StringUtils.toString(result.find("payInfoLocal>package"));
                req.sign = StringUtils.toString(result.find("payInfoLocal>sign"));

                // sendReq only reports whether the request was handed to WeChat; the payment
                // outcome arrives elsewhere.
                boolean sent = api.sendReq(req);

                UIHelper.HxLog("调用支付："+sent);

            } else {
                ToastUtils.toast("您当前微信不支持支付功能");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


  //判断支付宝支付结果的SDK标志位
    private static final int SDK_PAY_FLAG = 3;
    private static final int SDK_CHECK_FLAG = 4;

    /**
     * 支付宝支付
     * @param activity
     * @param result
     * @param payAlert
     * @param transactionType
     */
    public static void payZhifubao(final Activity activity , final HaoResult result, final PayAlert payAlert, final int transactionType) {

        // The Handler is bound to the calling thread's Looper, so this method must run on a thread
        // with one, normally the main thread, for the result to reach the UI.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // The payment dialog closes whenever any message arrives, before the status is
                // examined.
                if (payAlert != null) {
                    payAlert.dismiss();
                }

                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        PayResult payResult = new PayResult((String) msg.obj);

                        String resultStatus = payResult.getResultStatus();

                        // Status 9000 offers the invoice prompt, 8000 reports that the result is
                        // still being confirmed, and every other status is shown as a failure.
                        if (TextUtils.equals(resultStatus, "9000")) {

                            final MaterialDialog materialDialog = UIHelper.showAlertDialog(activity, "付款成功，是否索要发票？");
                            materialDialog.setPositiveButton("索要", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    materialDialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    // The invoice screen gets the order id from the update
                                    // response together with the transaction type passed in.
                                    bundle.putString("order_id", StringUtils.toString(result.find("id")));
                                    bundle.putInt("TRANSACTION_TYPE", transactionType);

                                    UIHelper.startActivity(activity, InvoiceActivity.class, bundle);

                                    // When a PayAlert was given, order detail screens are told
                                    // through the global event bus; without one, the calling
                                    // activity is closed.
                                    if (payAlert != null) {
                                        Message message = new Message();
                                        message.what = Config.MESSAGE_PAY_ZHIFUBAO_RESULT;
                                        GlobalEventBus.sendMessage(message, OrderDetailEvent.class.getName());
                                    } else {
                                        activity.finish();
                                    }

                                }
                            });

                            materialDialog.setNegativeButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    materialDialog.dismiss();

                                    if (payAlert != null) {
                                        Message message = new Message();
                                        message.what = Config.MESSAGE_PAY_ZHIFUBAO_RESULT;
                                        GlobalEventBus.sendMessage(message, OrderDetailEvent.class.getName());
                                    } else {
                                        activity.finish();
                                    }

                                }
                            });

                            materialDialog.show();


                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.toast("支付结果确认中");
                        } else {

                            ToastUtils.toast("支付失败");
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // The Alipay order string is read as one string from payInfoLocal inside the response
        // results.
        final JsonElement jsonElement = result.results;
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject != null) {
            final String payInfoLocalStr = StringUtils.toString(jsonObject.get("payInfoLocal").getAsString());

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                    // and the raw result string goes back to the Handler.
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(payInfoLocalStr);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }

    //当前选择的评价星级
    private static int resultJudgeCount;

    /**
     * Shows a star rating dialog and submits the chosen star count as an order update. value sets
     * the initial stars and resets the shared static count, so each new dialog replaces any
     * earlier count.
     */
    public static void showJudgeAlert(final Activity mActivity, final String id, int value, final int action,final OnJudgedClickListener onJudgedClickListener) {
        //评价
        resultJudgeCount = value;
        final MyRating myRating = new MyRating(mActivity, value);
        myRating.addFaces(R.mipmap.big_star_normal, R.mipmap.big_star_checked);
        myRating.setOnChangeRatingListener(new MyRating.OnChangeRatingListener() {
            @Override
            public void onChangeRating(int totalFaceChecked) {
                // Each change in the star widget overwrites the shared count that the submit
                // button reads.
                resultJudgeCount = totalFaceChecked;
            }
        });
        final MaterialDialog materialDialog = UIHelper.showMaterialDialog(mActivity, "评价充电站", myRating);
        materialDialog.setOkButton(null);
        materialDialog.setNegativeButton(null);

        materialDialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Zero stars cannot be submitted; a hint is shown and the dialog stays open.
                if (resultJudgeCount < 1) {
                    ToastUtils.toast(R.string.judge_info);
                } else {
                    materialDialog.dismiss();
                    // Pay type 0 is sent with the star count as the rating argument, the reverse
                    // of payOrder.
                    ChargeClientBiz.getInstance().requestUpdateOrder(mActivity, id, "" + action, "", "", 0, "正在提交...", resultJudgeCount, new ChargeClientBiz.OnUpdateOrderListener() {
                        @Override
                        public void onUpdateOrder(HaoResult result) {
                            materialDialog.dismiss();
                            ToastUtils.toast("评价成功");

                            if(onJudgedClickListener!=null){
                                onJudgedClickListener.onJudgedCallBack();
                            }
                        }
                    });
                }

            }
        });

        // Touching outside closes the dialog without submitting anything.
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.show();

    }

    /**
     * Handles a failed order request: the to-detail error code with an order id in extraInfo
     * redirects to that order, and every other error goes to the shared error handler.
     */
    public static void doOrderError(Activity mActivity,HaoResult haoResult,boolean finishCurrent){
        if (haoResult.errorCode == Config.ERRORCODE_TO_DETAIL) {
            if (haoResult.extraInfo != null) {
                JsonObject extraInfo = haoResult.extraInfo.getAsJsonObject();

                // If extraInfo lacks order_id, or is null, nothing is shown for this error.
                if (extraInfo != null && extraInfo.has("order_id")) {
                    String order_id = StringUtils.toString(extraInfo.get("order_id").getAsString());
                    toOrderDetail(mActivity,haoResult.errorStr, order_id,finishCurrent);
                }
            }
        } else {
            ErrorUtils.doError(mActivity, haoResult);
        }
    }

    /**
     * Opens the order detail screen with the given order id, first asking for confirmation with
     * the message when it is non-empty.
     */
    public static void toOrderDetail(final Activity mActivity,String message, final String orderId, final boolean finishCurrent){
        final Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        if (!StringUtils.isEmpty(message)) {
            UIHelper.showConfirm(mActivity, message, new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    //进入订单详情
                    UIHelper.startActivity(mActivity, OrderDetailActivity.class,"order_detail_action",bundle);

                    // finishCurrent closes the calling activity only after the detail screen has
                    // been started.
                    if(finishCurrent){
                        mActivity.finish();
                    }
                }
            });
        } else {
            //进入订单详情
            UIHelper.startActivity(mActivity, OrderDetailActivity.class,"order_detail_action",  bundle);

            if(finishCurrent){
                mActivity.finish();
            }
        }
    }



}
