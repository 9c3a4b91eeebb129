/*
 * Singleton that submits charge orders and order updates through ApiClientBiz under the keys
 * DoRequestOrderPile and DoRequestUpdateOrder, showing a progress dialog while each request is in
 * flight. Both request methods store the calling activity in a shared field before calling
 * showProgress, because the dialog is built from that activity's fragment manager. Only one dialog
 * reference is held, so a newer showProgress replaces the dialog that dismissProgress will close.
 * A failure carrying Config.ERRORCODE_CONTINUE_ORDER is handled by a confirmation prompt instead
 * of being passed to the listener.
 */
package com.sylatia.hwt.net;

import android.app.Activity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.config.Config;

import java.util.HashMap;
import java.util.Map;

public class ChargeClientBiz {
    private MyProgressDialog myProgressDialog;

    /**
     * Set by each request method; showProgress reads it, so it must be assigned before the dialog
     * is shown.
     */
    private Activity mActivity;
    public interface OnUpdateOrderListener {
        public void onUpdateOrder(HaoResult r);
    }




    public void showProgress(String showTitle) {
        myProgressDialog = new MyProgressDialog(mActivity.getFragmentManager());
        myProgressDialog.showWithTitle(showTitle);
    }

    /**
     * Needs an earlier showProgress, since the field is null until then.
     */
    public void dismissProgress() {
        myProgressDialog.dismiss();
    }

    private static ChargeClientBiz instance;

    public static ChargeClientBiz getInstance() {
        if (instance == null)
            instance = new ChargeClientBiz();
        return instance;
    }


    /**
     * A zero charging_scan_type or is_reserving_of_closure means that parameter is left out of the
     * request.
     */
    public void requestChargeOrder(final Activity mActivity, final String pileId, final int charging_scan_type, final int is_reserving_of_closure, final ApiClientBiz.OnRequestCompleteListener onRequestCompleteListener) {
        this.mActivity = mActivity;
        showProgress("预约提交中...");

        Map<String, Object> params = new HashMap<>();
        params.put("charger_id", pileId);

        if (charging_scan_type != 0) {
            params.put("charging_scan_type", charging_scan_type);
        }

        if (is_reserving_of_closure != 0) {
            params.put("is_reserving_of_closure", is_reserving_of_closure);
        }

        ApiClientBiz.getInstance().requestData(mActivity, "DoRequestOrderPile", params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult r) {
                // exceptions here, including those from the listener, are printed and dropped
                try {
                    dismissProgress();
                    if (onRequestCompleteListener != null) {
                        onRequestCompleteListener.onComplete(r);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(HaoResult r) {
                try {
                    dismissProgress();
                    // Base failure handling runs after the dialog is closed.
                    super.onFail(r);

                    if (r.errorCode == Config.ERRORCODE_CONTINUE_ORDER) {
                        // ask the user to confirm, then retry with the reservation closure flag set
                        UIHelper.showConfirm(mActivity, r.errorStr, new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                // The listener gets the retried request's outcome; this failure
                                // itself sends it no callback, including when the user does not
                                // confirm.
                                requestChargeOrder(mActivity, pileId, charging_scan_type, 1, onRequestCompleteListener);
                            }
                        });
                    } else {
                        if (onRequestCompleteListener != null) {
                            onRequestCompleteListener.onFail(r);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * charging_type is sent only when non-empty, payment_method only when non-zero and
     * resultJudgeCount, as score, only when non-zero, while setting_value is always put, even if
     * null. Only success reaches onUpdateOrderListener; a failure is shown through
     * ErrorUtils.showError instead.
     */
    public void requestUpdateOrder(final Activity mActivity, String orderId, final String actionCode, String charging_type, String setting_value, int payment_method, String showTitle, final int resultJudgeCount, final OnUpdateOrderListener onUpdateOrderListener) {
        this.mActivity = mActivity;


        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("action_code", actionCode);

        if (!StringUtils.isEmpty(charging_type)) {
            params.put("charging_type", charging_type);
        }

        params.put("setting_value", setting_value);

        if (payment_method != 0) {
            params.put("payment_method", payment_method);
        }

        if (resultJudgeCount != 0) {
            params.put("score", resultJudgeCount);
        }

        showProgress(showTitle);

        ApiClientBiz.getInstance().requestData(mActivity, "DoRequestUpdateOrder", params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                dismissProgress();
                if (onUpdateOrderListener != null) {
                    onUpdateOrderListener.onUpdateOrder(haoResult);
                }

            }

            @Override
            public void onFail(HaoResult haoResult) {
                dismissProgress();
                super.onFail(haoResult);

                ErrorUtils.showError(mActivity, haoResult);
            }
        });
    }
}
