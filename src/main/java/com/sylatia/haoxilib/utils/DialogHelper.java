/*
 * Factories that return AlertDialog builders without showing them: one with a message and a
 * confirm button, one with a list of clickable items. Callers can add more and must call show
 * themselves.
 */
package com.sylatia.haoxilib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 系统对话框
 */
public class DialogHelper {

    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", onOkClickListener);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context).setItems(items, onClickListener);
    }
}
