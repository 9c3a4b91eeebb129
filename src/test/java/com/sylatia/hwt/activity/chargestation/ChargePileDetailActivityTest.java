/*
 * Opens ChargePileDetailActivity by charger id against the test backend and checks the shown
 * station, gun and fee details and what the charge button does. Signed in, a confirmed tap creates
 * an order in state 1 and hands over to ChargeTypeActivity with action code 4; signed out, the tap
 * opens LoginActivity; an offline charger leaves the button disabled.
 */
package com.sylatia.hwt.activity.chargestation;

import android.content.Intent;
import android.widget.TextView;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.config.IntentConfig;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.engine.OrderEngineTest.answer;
import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the charger detail and the start of a charge order. */
public class ChargePileDetailActivityTest extends AppTestCase {

    private static ChargePileDetailActivity open(String chargerId) {
        ChargePileDetailActivity detail = launch(ChargePileDetailActivity.class, new Intent().putExtra(IntentConfig.CHARGER_ID, chargerId));
        // The station name arrives with the charger answer, so a non-empty name marks that the
        // detail has loaded before any assertion reads it.
        waitFor(() -> text(detail, R.id.tv_station_name).length() > 0);
        return detail;
    }

    private static String text(ChargePileDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void chargeCreatesAnOrderAndOpensTheChargeType() {
        signIn("13800000081");
        ChargePileDetailActivity detail = open("1002");
        assertEquals("西湖文化广场充电站", text(detail, R.id.tv_station_name));
        assertEquals("2号枪", text(detail, R.id.tv_gun_num));
        assertTrue(text(detail, R.id.tv_fees).contains("1.20元/度"));
        assertTrue(text(detail, R.id.tv_parking_fees).contains("5.00元/小时"));
        detail.findViewById(R.id.circleTextView).performClick();
        answer("请确认2号枪已连接车辆", "确定");
        waitFor(() -> detail.isFinishing());
        Intent next = started(detail, ChargeTypeActivity.class);
        assertEquals("1002", next.getStringExtra(IntentConfig.CHARGER_ID));
        // ChargeTypeActivity gets the charger id, action code 4 and the new order id; the backend
        // copy of that order must already be in state 1 for charger 1002.
        assertEquals(4, next.getIntExtra(ChargeTypeActivity.ACTION_CODE, 0));
        String orderId = next.getStringExtra("order_id");
        assertEquals(1, request("DoRequestOrderDetail", params("id", orderId)).find("orderState"));
        assertEquals("1002", request("DoRequestOrderDetail", params("id", orderId)).find("chargerID"));
    }

    @Test
    public void signedOutGoesToLogin() {
        ChargePileDetailActivity detail = open("1001");
        detail.findViewById(R.id.circleTextView).performClick();
        // Idling the main looper runs the work the tap posted, so the login screen has been
        // started before it is checked.
        shadowOf(getMainLooper()).idle();
        assertNotNull(started(detail, LoginActivity.class));
    }

    @Test
    public void anUnavailableChargerCannotBeCharged() {
        ChargePileDetailActivity detail = open("2002");
        assertEquals("离线", text(detail, R.id.tv_status));
        // An offline charger keeps the charge button disabled, so no order can be requested from
        // it.
        assertFalse(detail.findViewById(R.id.circleTextView).isEnabled());
    }
}
