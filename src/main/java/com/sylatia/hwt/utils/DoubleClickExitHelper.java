/*
 * Back-key handler for a host activity. The first press records the time and shows a toast. A
 * second press within 2000 ms exits the app through AppManager; a slower press starts the wait
 * again.
 */
package com.sylatia.hwt.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.sylatia.haoxilib.utils.AppManager;

/**
 * 双击返回键退出程序
 */
public class DoubleClickExitHelper {

    private Activity mActivity;
    private long mLastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Returning false leaves every other key to the activity. Returning true below means
            // the back press is consumed.
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime < 2000) {
            AppManager.getInstance().AppExit(mActivity);
        } else {
            mLastBackTime = now;
            ToastUtils.toast("再按一次退出程序");
        }
        return true;
    }
}
