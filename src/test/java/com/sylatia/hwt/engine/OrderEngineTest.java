/*
 * Robolectric tests for reserving a charger: from the pile panel on the main screen, with an
 * earlier reservation still open, for a union user without a phone, and through the pay dialog
 * while the balance loads. Each test starts an OrderEngine flow, then steps through its dialogs
 * with answer. answer waits for a showing dialog that contains a text, then clicks the button
 * whose label matches exactly. The results are checked against the backend's order records and
 * against the intents the main screen started.
 */
package com.sylatia.hwt.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.activity.user.LoginBindActivity;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.ui.PayAlert;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: reserve a charger, with the 1060, 1056 and 1057 answers of the backend. */
public class OrderEngineTest extends AppTestCase {

    @Test
    public void reservesAChargerFromThePilePanel() {
        signIn("13800000061");
        MainActivity main = launch(MainActivity.class, null);
        // An array lets the lambda flip the flag that the test checks once the reservation
        // succeeds.
        boolean[] closed = {false};
        View panel = PileViewEngine.addChargePile(main, charger("33010001"), () -> closed[0] = true);
        panel.findViewById(R.id.btn_order).performClick();
        answer("确认预约", "确定");
        answer("预约成功", "确定");
        assertTrue(closed[0]);
        // The order id is taken from the extras of the OrderDetailActivity intent; the order is
        // then read back from the backend.
        HaoResult order = request("DoRequestOrderDetail", params("id", started(main, OrderDetailActivity.class).getStringExtra("order_id")));
        assertEquals(1, order.find("orderState"));
        // The pile is looked up by its pile number, but the backend reports the order under
        // charger ID "1001".
        assertEquals("1001", order.find("chargerID"));
    }

    @Test
    public void anOpenReservationIsClosedOnConfirmAndAnOpenOrderIsShown() {
        signIn("13800000062");
        // The first reservation is made directly on the backend, so the screen finds it already
        // open.
        String first = (String) request("DoRequestOrderPile", params("charger_id", "1001")).find("id");
        MainActivity main = launch(MainActivity.class, null);
        OrderEngine.doRequestChargeOrder(main, "1003", null, false);
        answer("确认预约", "确定");
        // Cancelling at the "already reserved another" dialog keeps the single existing order.
        answer("您已预约了其他充电桩", "取消");
        assertEquals(1, orders().size());
        OrderEngine.doRequestChargeOrder(main, "1003", null, false);
        answer("确认预约", "确定");
        // Confirming closes the first reservation (orderState 3 below) and reserves charger 1003
        // instead.
        answer("您已预约了其他充电桩", "确定");
        answer("预约成功", "确定");
        String second = started(main, OrderDetailActivity.class).getStringExtra("order_id");
        assertEquals("1003", request("DoRequestOrderDetail", params("id", second)).find("chargerID"));
        assertEquals(3, request("DoRequestOrderDetail", params("id", first)).find("orderState"));
        OrderEngine.doRequestChargeOrder(main, "1003", null, false);
        answer("确认预约", "确定");
        // A third attempt while the second order is open brings up the "unfinished order" dialog,
        // and confirming opens that existing order.
        answer("您有未完成的订单", "确定");
        assertEquals(second, started(main, OrderDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void aUserWithoutPhoneIsOfferedBinding() {
        // This union user has no phone, so the reservation stops at the binding prompt and no
        // order is created.
        HaoResult union = request("DoLoginByOtherWay", params("union_type", "wx", "union_token", "t62", "nickname", "微信用户"));
        AppContext.getInstance().saveLoginUser(new User((UserResult) union));
        MainActivity main = launch(MainActivity.class, null);
        OrderEngine.doRequestChargeOrder(main, "1001", null, false);
        answer("确认预约", "确定");
        answer(main.getString(R.string.bind_please), "确定");
        assertNotNull(started(main, LoginBindActivity.class));
        assertTrue(orders().isEmpty());
    }

    @Test
    public void aShortBalanceClearsTheMethodChosenWhileItLoads() {
        signIn("13800000063");
        // The dialog shows "500.00元" with 500 passed as well; the test picks WeChat before the
        // balance arrives.
        PayAlert alert = OrderEngine.showPayAlert(launch(MainActivity.class, null), "1", 2, 0, "500.00元", 500, null, null);
        Dialog pay = dialog("确认支付");
        pay.findViewById(R.id.rdo_pay_wexin).performClick();
        waitFor(() -> !pay.findViewById(R.id.mProgressBar).isShown());
        // Once the progress bar is hidden, position -1 means no payment method is checked any
        // more.
        assertEquals(-1, alert.getCheckedPosition());
    }

    private static java.util.List<Object> orders() {
        // Reads only the first page of at most 10 orders, which covers the few orders these tests
        // create.
        return request("DoRequestOrderList", params("page", 1, "size", 10)).findAsList("results>");
    }

    public static ChargerResult charger(String pileNo) {
        // Takes the first pile the search returns; get(0) throws when the pile number matches
        // nothing.
        return (ChargerResult) request("DoRequestPiles", params("pile_no", pileNo)).findAsList("results>").get(0);
    }

    /** The latest dialog when it is showing with that text, else null. */
    public static Dialog dialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the text of non-Button views counts, so a button label alone does not match the
        // dialog.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text, false) != null ? d : null;
    }

    /** Waits for the dialog showing that text and clicks its button. */
    public static void answer(String text, String button) {
        waitFor(() -> dialog(text) != null);
        // Throws a NullPointerException if the dialog has no visible Button with exactly that
        // label.
        find(dialog(text).getWindow().getDecorView(), button, true).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View find(View v, String text, boolean button) {
        // A view that is GONE or INVISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // In button mode only Buttons match, and their text must be equal; in text mode only other
        // TextViews match, and containing the text is enough.
        if (v instanceof TextView && button == v instanceof Button) {
            String s = ((TextView) v).getText().toString();
            if (button ? s.equals(text) : s.contains(text)) return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text, button);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The latest started intent for that screen, or null. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent hit = null;
        // Drains the whole queue of started intents and keeps the last one that matches, so a
        // later call only sees screens started after this one.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) hit = i;
        return hit;
    }
}
