package com.sylatia.hwt.activity.base;

import android.Manifest;

import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.PermissionUtil;

/**
 * Base of the fragment screens (MainActivity): the camera permission request and its callback.
 */
public abstract class AppBaseFragmentActivity extends BaseFragmentActivity {

    protected void requestCameraPermission() {
        PermissionUtil.requestPermission(this, Config.REQ_CAMERA, Manifest.permission.CAMERA);
    }

    /**
     * Called once the camera permission is granted.
     */
    protected void doCameraPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Config.REQ_CAMERA && AppBaseActivity.isGranted(grantResults)) {
            doCameraPermission();
        }
    }
}
