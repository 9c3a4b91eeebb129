/*
 * Opens ChargeTypeActivity for a fresh order on charger 1001 placed by a newly signed-in user. It
 * then picks a charging option, types a value, confirms, and reads the order back from the backend
 * to see what was stored. An empty amount or power must be refused locally and leave the order
 * untouched.
 */
package com.sylatia.hwt.activity.charge;

import android.content.Intent;
import android.widget.EditText;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: choose how to charge and start. */
public class ChargeTypeActivityTest extends AppTestCase {

    /**
     * Each test passes its own phone number, so registration and the order belong to a new user.
     */
    private static ChargeTypeActivity open(String phone) {
        signIn(phone);
        String orderId = (String) request("DoRequestOrderPile", params("charger_id", "1001")).find("id");
        return launch(ChargeTypeActivity.class, new Intent().putExtra("order_id", orderId).putExtra(ChargeTypeActivity.ACTION_CODE, 4));
    }

    private static HaoResult order(ChargeTypeActivity screen) {
        return request("DoRequestOrderDetail", params("id", screen.getIntent().getStringExtra("order_id")));
    }

    private static void choose(ChargeTypeActivity screen, int option, int field, String value) {
        screen.findViewById(option).performClick();
        // The option's click is let through before its field is filled, so the screen acts on the
        // chosen option.
        shadowOf(getMainLooper()).idle();
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anAmountStartsTheCharge() {
        ChargeTypeActivity screen = open("13800000091");
        choose(screen, R.id.rdo_charge_money, R.id.et_money, "5");
        // Starting the charge goes through a request, so the test waits for the screen to finish.
        // It then checks that ChargingActivity got the same order id.
        waitFor(screen::isFinishing);
        assertEquals(screen.getIntent().getStringExtra("order_id"), started(screen, ChargingActivity.class).getStringExtra("order_id"));
        HaoResult order = order(screen);
        assertEquals(4, order.find("orderState"));
        assertEquals(3, order.find("chargingType"));
        // The typed amount comes back as the string "5", next to the state and type codes the
        // amount option leads to.
        assertEquals("5", order.find("settingValue"));
    }

    @Test
    public void anEmptyAmountOrPowerIsRefused() {
        ChargeTypeActivity screen = open("13800000092");
        choose(screen, R.id.rdo_charge_money, R.id.et_money, "");
        assertEquals(screen.getString(R.string.tip_input_charge_money), ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.rdo_charge_power, R.id.et_power, "");
        assertEquals(screen.getString(R.string.tip_input_charge_power), ShadowToast.getTextOfLatestToast());
        // settle lets any request under way finish. No dialog and an order state still at 1 show
        // that neither empty value reached the backend.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, order(screen).find("orderState"));
    }
}
