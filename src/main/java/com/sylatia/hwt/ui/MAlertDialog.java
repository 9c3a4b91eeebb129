/*
 * Chainable wrapper around AlertDialog.Builder. Each setter configures the builder and returns
 * this. show builds and displays the dialog and keeps it, and dismiss closes the dialog that was
 * kept.
 */
package com.sylatia.hwt.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

/**
 * 带图片的提示框
 */
public class MAlertDialog {

    private Context mContext;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public MAlertDialog(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public MAlertDialog setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    public MAlertDialog setImageRes(int res) {
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(res);
        // The image becomes the dialog's custom view, and calling this again replaces the previous
        // one.
        mBuilder.setView(iv);
        return this;
    }

    public MAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog button is not a View, so the listener always receives null.
                // AlertDialog closes itself after a positive click.
                listener.onClick(null);
            }
        });
        return this;
    }

    public void show() {
        mDialog = mBuilder.show();
    }

    public void dismiss() {
        // Before show has been called there is no dialog, so this does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
