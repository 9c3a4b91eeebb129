/*
 * Shows a progress dialog through a DialogFragment, with the one mFragment reference standing for
 * the shown dialog. show adds the fragment once and then only updates its message, and dismiss
 * removes it. Both commit with state loss allowed so they don't throw after the activity's state
 * is saved.
 */
package com.sylatia.haoxilib.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 加载进度框：重复show只显示一个，未显示时dismiss无操作
 */
public class MyProgressDialog {

    private final FragmentManager mFragmentManager;
    private ProgressFragment mFragment;

    public MyProgressDialog(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void show() {
        showWithTitle("加载中...");
    }

    public void showWithTitle(String msg) {
        if (mFragment == null) {
            mFragment = new ProgressFragment();
            // The tag lets the fragment manager identify this fragment.
            mFragmentManager.beginTransaction().add(mFragment, "MyProgressDialog").commitAllowingStateLoss();
        }
        // Before the dialog exists the message is only stored, and onCreateDialog applies it
        // later.
        mFragment.setMessage(msg);
    }

    public void dismiss() {
        // Removing through the manager also undoes an add that has not run yet.
        if (mFragment != null && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().remove(mFragment).commitAllowingStateLoss();
        }
        // Cleared every time, so the next show adds a new fragment.
        mFragment = null;
    }

    public static class ProgressFragment extends DialogFragment {

        private String mMessage;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog can't be cancelled with the back key, so only dismiss closes it.
            setCancelable(false);
            // A copy restored after recreation has no owner left to dismiss it.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(mMessage);
            return dialog;
        }

        void setMessage(String msg) {
            mMessage = msg;
            // getDialog is null until onCreateDialog has run.
            if (getDialog() != null) {
                ((ProgressDialog) getDialog()).setMessage(msg);
            }
        }
    }
}
