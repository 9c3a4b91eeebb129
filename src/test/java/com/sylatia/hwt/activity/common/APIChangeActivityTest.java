/*
 * Switches the API server on APIChangeActivity while signed in and confirms the change dialog. It
 * then checks that AppContext holds the chosen server, that the login was cleared and that a
 * backend request now fails.
 */
package com.sylatia.hwt.activity.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.sylatia.hwt.activity.fragement.MainFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 32: switching the API server. */
public class APIChangeActivityTest extends AppTestCase {

    @Test
    public void savesChosenServerAndClearsLogin() {
        signIn("13800000003");
        APIChangeActivity screen = launch(APIChangeActivity.class, null);
        assertTrue(((RadioButton) screen.findViewById(R.id.rdo_Main)).isChecked());
        screen.findViewById(R.id.rdo_test).performClick();
        screen.findViewById(R.id.btn_change).performClick();
        // Idling lets the confirmation dialog appear before it is fetched as the latest dialog.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AppContext app = AppContext.getInstance();
        // The second radio button maps to checked id 2 and to the test server's base address.
        assertEquals("test-server.example", app.getAPI(app).getBaseUrl());
        assertEquals(2, app.getAPI(app).getCheckedId());
        assertFalse(app.isLogined());
        HaoResult answer = request("DoRequestChargeStation", params("page", 1));
        // errorCode -1 is the failure the request must get once the other server is selected.
        assertEquals(-1, answer.errorCode);
    }
}
