/*
 * Shows short toasts through the application context, short Snackbars anchored to a view, and a
 * one-button image alert dialog.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.ui.MAlertDialog;

/**
 * 封装Toast类
 *
 */
public class ToastUtils {
    public static void toast(String str){
        // Uses the application context from AppContext, so callers need no Activity.
        Toast.makeText(AppContext.getInstance().getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId){
        Toast.makeText(AppContext.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
    public static void showSnackBar(View view, String str) {
        // The view is only the anchor Snackbar uses to find a parent to show in.
        Snackbar.make(view, str, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }
    /**
     * Builds the dialog, shows it, and returns it so the caller can dismiss or adjust it later.
     */
    public static MAlertDialog showAlertDialog(Context context, int imgRes, String okBtnText, String content, final onSureClickListener onSureClickListener){
        final MAlertDialog mMaterialDialog = new MAlertDialog(context);

        if(mMaterialDialog != null){
            mMaterialDialog.setMessage(content)
                    .setImageRes(imgRes)
                    .setPositiveButton(okBtnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first, and then the listener runs if one was
                            // given, so a null listener just closes the dialog.
                            mMaterialDialog.dismiss();
                            if (onSureClickListener != null){
                                onSureClickListener.onSureClick();
                            }
                        }
                    });

            mMaterialDialog.show();
        }
        return mMaterialDialog;
    }

    public interface onSureClickListener{
        void onSureClick();
    }
}
