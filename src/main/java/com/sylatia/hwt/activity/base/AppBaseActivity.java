package com.sylatia.hwt.activity.base;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.Map;

/**
 * Base of the app's screens: the shared header (layout_header), requests through ApiClientBiz
 * that are cancelled with the screen, and the permission callbacks.
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * A request callback whose default failure closes the progress dialog and shows the error.
     */
    public abstract class ApiRequestCallback extends HaoResultHttpResponseHandler {
        @Override
        public void onFail(HaoResult result) {
            dismissProgress();
            ErrorUtils.doError(mContext, result);
        }
    }

    /**
     * Needs the content view set: shows the title and makes the back button close the screen.
     */
    protected void initHeader(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.ivbtn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initHeader(int titleRes) {
        initHeader(getString(titleRes));
    }

    /**
     * Also shows the right button with its text and click listener.
     */
    protected void initHeader(int titleRes, int rightTextRes, View.OnClickListener rightClickListener) {
        initHeader(titleRes);
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(rightTextRes);
        btn_right.setOnClickListener(rightClickListener);
    }

    protected void requestData(String key, Map<String, Object> params, ApiRequestCallback callback) {
        ApiClientBiz.getInstance().requestData(this, key, params, callback);
    }

    protected void showFailMsg(String msg) {
        UIHelper.showAlert(this, msg);
    }

    @Override
    protected void cancelRequest() {
        HaoConnect.cancelRequest(this);
    }

    /**
     * Called once the storage permission asked with Config.REQ_READ_IMAGE is granted.
     */
    protected void doSDCardPermission() {
    }

    /**
     * Called once the permissions asked with Config.REQ_CAMERA are granted.
     */
    protected void doCameraPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Config.REQ_READ_IMAGE && isGranted(grantResults)) {
            doSDCardPermission();
        } else if (requestCode == Config.REQ_CAMERA && isGranted(grantResults)) {
            doCameraPermission();
        }
    }

    /**
     * True when every asked permission was granted; otherwise tells the user where to allow it.
     */
    static boolean isGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.toast("需在手机设置中打开风潮的相关权限");
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
