/*
 * Turns a failed HaoResult into a reaction the user sees: a forced logout, a prompt to bind a
 * phone, or an alert with the server message or a generic network-error text.
 */
package com.sylatia.hwt.activity.base;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.user.LoginBindActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.ActivityHelper;

public class ErrorUtils {

    public static void doError(final Context context, HaoResult haoResult) {

        // Any code other than the two Config constants falls through to showError.
        switch (haoResult.errorCode) {
            // not logged in
            case Config.LOGIN_INVALID:
                ActivityHelper.forceLogout(context, haoResult.errorStr);
                break;
            // account not bound
            case Config.ERRORCODE_BIND_PHONE:
                // The dialog's confirm button opens LoginBindActivity; context is final so the
                // listener can use it.
                UIHelper.showAlertDialog(context, "", context.getResources().getString(R.string.bind_please), new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        UIHelper.startActivity(context, LoginBindActivity.class);
                    }
                });
                break;
            default:
                showError(context, haoResult);
        }
    }

    public static void showError(Context context, HaoResult haoResult) {
        String errorMessage = haoResult.errorStr;
        // When errorStr is empty, the net_request_error string is shown instead.
        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = context.getResources().getString(R.string.net_request_error);
        }
        UIHelper.showAlert(context, errorMessage);
    }

}
