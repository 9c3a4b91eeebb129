/*
 * Drives ChargeCameraActivity by typing into its manual entry field and tapping its button, then
 * checks which screen each kind of input starts. It also checks that MainActivity's third tab asks
 * for the camera permission first and opens the scanner only once that is granted.
 */
package com.sylatia.hwt.activity.charge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.chargestation.ChargeGunListActivity;
import com.sylatia.hwt.activity.chargestation.ChargePileDetailActivity;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.config.IntentConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the scan screen and the Charge tab that opens it. */
public class ChargeCameraActivityTest extends AppTestCase {

    @Test
    public void eachEntryReachesItsScreen() {
        // A bare pile number opens the gun list, carrying that number.
        assertEquals("33010006", started(scan("33010006"), ChargeGunListActivity.class).getStringExtra(IntentConfig.PILE_NUMBER));
        Intent qr = started(scan("hwt://pile?charger_id=1003"), ChargePileDetailActivity.class);
        assertEquals(1, qr.getIntExtra(IntentConfig.CHARGING_SACN_TYPE, 0));
        ChargePileDetailActivity detail = launch(ChargePileDetailActivity.class, qr);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_char_pile_num)).getText().toString().contains("33010002"));
        // An http link holding Config.KEY_URL and an id opens the web view with the camera action
        // and the whole link unchanged.
        String url = "http://127.0.0.1/pile?" + Config.KEY_URL + "1002";
        Intent web = started(scan(url), WebViewActivity.class);
        assertEquals(IntentConfig.ACTION_CAMERA, web.getAction());
        assertEquals(url, web.getStringExtra(IntentConfig.ACTION_VALUE));
        // Blank text, here two spaces, is refused with a toast and the screen stays open.
        ChargeCameraActivity empty = scan("  ");
        assertEquals("请输入充电桩编号", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void chargeTabAsksForTheCameraThenOpensTheScanner() {
        MainActivity main = launch(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Config.REQ_CAMERA, ask.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, ask.requestedPermissions);
        // Before the grant, no scanner is started. The permission is then granted in the shadow so
        // later checks agree, and the same request is answered with PERMISSION_GRANTED.
        assertNull(started(main, ChargeCameraActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(started(main, ChargeCameraActivity.class));
    }

    private static ChargeCameraActivity scan(String text) {
        ChargeCameraActivity screen = launch(ChargeCameraActivity.class, null);
        // The form is the first child of the content view. Child 1 is the entry field and child 2
        // the submit button, so reordering that layout breaks this helper.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(text);
        form.getChildAt(2).performClick();
        return screen;
    }
}
