/*
 * Opens a pile's charger list by pile number and follows a pick through the charger detail to the
 * created order, checking that the order records charging scan type 2. A pile with a single
 * charger skips the list: the list screen finishes and opens that charger's detail directly.
 */
package com.sylatia.hwt.activity.chargestation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.config.IntentConfig;

import org.junit.Test;

import static com.sylatia.hwt.engine.OrderEngineTest.answer;
import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertEquals;

/** Job 7: a pile's gun list and the charger picked from it (issue 10 #1: scan type 2 reaches the order). */
public class ChargeGunListActivityTest extends AppTestCase {

    private static Intent pile(String pileNo) {
        // The pile number is the only extra the list screen needs.
        return new Intent().putExtra(IntentConfig.PILE_NUMBER, pileNo);
    }

    @Test
    public void aPickedChargerIsOrderedWithScanType2() {
        signIn("13800000071");
        ChargeGunListActivity list = launch(ChargeGunListActivity.class, pile("33010006"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("黄龙体育中心充电站", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // measure(0, 0) passes unspecified specs; the layout pass at 1080 by 1920 is what makes
        // the RecyclerView create its row views, without which getChildAt(1) would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();
        Intent pick = started(list, ChargePileDetailActivity.class);
        assertEquals("3003", pick.getStringExtra(IntentConfig.CHARGER_ID));
        ChargePileDetailActivity detail = launch(ChargePileDetailActivity.class, pick);
        waitFor(() -> detail.findViewById(R.id.circleTextView).isEnabled());
        detail.findViewById(R.id.circleTextView).performClick();
        // The charge button asks to confirm the gun is connected before it creates the order.
        answer("2号枪已连接车辆", "确定");
        waitFor(() -> detail.isFinishing());
        String orderId = started(detail, ChargeTypeActivity.class).getStringExtra("order_id");
        assertEquals(2, request("DoRequestOrderDetail", params("id", orderId)).find("chargingScanType"));
    }

    @Test
    public void aPileWithOneChargerOpensItsDetail() {
        ChargeGunListActivity list = launch(ChargeGunListActivity.class, pile("33010005"));
        // No sign-in is needed here, because the list finishes on its own as soon as it finds only
        // one charger.
        waitFor(() -> list.isFinishing());
        Intent detail = started(list, ChargePileDetailActivity.class);
        assertEquals("3001", detail.getStringExtra(IntentConfig.CHARGER_ID));
        // Scan type 2 also travels as an intent extra when the detail is opened directly.
        assertEquals(2, detail.getIntExtra(IntentConfig.CHARGING_SACN_TYPE, 0));
    }
}
