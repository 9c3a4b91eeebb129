/*
 * Tests the order detail screen. It also holds static helpers that other tests import to make
 * orders in a given state, read the backend, and work dialogs. order() drives a new order through
 * backend requests until it reaches the wanted state. open() launches the detail and waits until
 * its content is loaded. shown, tap and inDialog search the dialogs that are showing, from newest
 * to oldest. The tests go from a reserved order through cancel and "continue on the same gun",
 * then check the views per state, opening from a push, rating a paid order, and an Alipay result.
 * freshBus runs before each test so that events from earlier tests do not reach old screens.
 */
package com.sylatia.hwt.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.utils.ActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.engine.OrderEngineTest.answer;
import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends AppTestCase {

    /** Alipay answering "paid", as only a test may. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public String pay(String orderInfo) {
            // The reply is a fixed result string in which resultStatus is 9000, whatever order
            // info is passed in.
            return "resultStatus={9000};memo={};result={}";
        }
    }

    /** A fresh EventBus, so screens of earlier tests no longer get the events. */
    @Before
    public void freshBus() throws Exception {
        // EventBus.getDefault() creates a new instance when this static field is null. Setting it
        // to null makes the next lookup build a bus with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** An order of the signed-in user on charger 1001: 1 reserved, 6 charged for a second, 8 paid by balance. */
    public static String order(int state) {
        // Every call makes a new order on charger 1001 for whoever is signed in, and takes its id
        // from the reply's "id".
        String id = StringUtils.toString(request("DoRequestOrderPile", params("charger_id", "1001")).find("id"));
        // Only the thresholds 6 and 8 matter. States 2 to 5 give a reserved order like 1, 7 gives
        // the same as 6, and 9 or higher gives the same as 8.
        if (state >= 6) {
            request("DoRequestUpdateOrder", params("id", id, "action_code", 4, "charging_type", 0));
            // Action 4 with charging_type 0 is followed by a busy wait of more than 1.1 s before
            // action 6. This gives the charge a non-zero length, and paysAnOrderByBalance asserts
            // that the resulting chargingTotal is above zero.
            long end = System.currentTimeMillis() + 1100;
            waitFor(() -> System.currentTimeMillis() > end);
            request("DoRequestUpdateOrder", params("id", id, "action_code", 6));
        }
        // Action 7 with payment_method 1 pays the charged order.
        if (state >= 8) request("DoRequestUpdateOrder", params("id", id, "action_code", 7, "payment_method", 1));
        return id;
    }

    /** Signs a new user in and gives them an order in that state. */
    public static String newOrder(int state) {
        // The phone number is fixed, so every call signs in the same account.
        signIn("13800000001");
        return order(state);
    }

    /**
     * Gives the raw backend reply, so callers can read any field with find, such as orderState,
     * chargerID, score or chargingTotal.
     */
    public static HaoResult detail(String id) {
        return request("DoRequestOrderDetail", params("id", id));
    }

    /**
     * Reads the state straight from the backend, not from the screen, so it checks what was
     * stored.
     */
    public static int state(String id) {
        return StringUtils.toInt(detail(id).find("orderState"));
    }

    /** The shown text (message or button) in the newest showing dialog that has it. */
    public static TextView shown(String text) {
        // Dialogs that were shown but have since closed are still in the list. The isShowing check
        // skips them, and the search goes from the newest entry to the oldest.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView t = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Fails the test when no showing dialog has a visible view with exactly this text. After the
     * click, the main looper is idled so that work posted by the click, such as a following dialog
     * or request, has run.
     */
    public static void tap(String text) {
        TextView b = shown(text);
        if (b == null) fail("no button " + text);
        b.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view with that id in the newest showing dialog that has one. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inDialog(int id) {
        // Same newest-first search as shown, but by view id. Returns null when no showing dialog
        // contains the id. The cast to T is not checked.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) return (T) v;
        }
        return null;
    }

    /** Opens the pay alert from the detail's circle, waits for the balance, picks the method and confirms. */
    public static void pay(OrderDetailActivity a, int method) {
        // method is the view id of the payment radio button to choose in the pay dialog, for
        // example R.id.rdo_pay_ali or R.id.rdo_account_total.
        a.findViewById(R.id.circleTextView).performClick();
        // The method choice is made only once the progress bar in the dialog is no longer shown.
        waitFor(() -> !inDialog(R.id.mProgressBar).isShown());
        inDialog(method).performClick();
        tap("确定");
    }

    /**
     * Depth-first search: the view itself first, then each child in order. It matches only a
     * TextView (buttons included) that is shown on screen and whose text equals the given text
     * exactly.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Reads the text of a TextView on the screen, such as the status or the circle button label.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * ll_content becoming shown means the detail has loaded, so callers can read the fields as
     * soon as open returns.
     */
    public static OrderDetailActivity open(String id) {
        OrderDetailActivity a = launch(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        waitFor(() -> a.findViewById(R.id.ll_content).isShown());
        return a;
    }

    /**
     * The order is made on charger 1002 directly rather than through order(), which always uses
     * 1001. That way the final check can tell that "continue" books the same charger again.
     */
    @Test
    public void showsOrderCancelsStartsNextActionAndContinuesOnTheSameGun() {
        signIn("13800000001");
        String id = StringUtils.toString(request("DoRequestOrderPile", params("charger_id", "1002")).find("id"));
        OrderDetailActivity a = open(id);
        assertEquals("已预约", text(a, R.id.tv_order_status));
        assertEquals("西湖文化广场充电站", text(a, R.id.tv_station_name));
        assertEquals("33010001", text(a, R.id.tv_char_pile_num));
        assertEquals("2号枪", text(a, R.id.tv_gun_num));
        // For a reserved order the circle button goes to ChargeTypeActivity with ACTION_CODE 4,
        // the same action code order() sends to start charging.
        a.findViewById(R.id.circleTextView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getExtras().getString("order_id"));
        assertEquals(4, next.getExtras().getInt("ACTION_CODE"));
        Button cancel = (Button) a.findViewById(R.id.btn_right);
        assertEquals("取消预约", cancel.getText().toString());
        cancel.performClick();
        tap("确定");
        waitFor(() -> "已取消".equals(text(a, R.id.tv_order_status)));
        assertEquals(3, state(id));
        // After the cancel, btn_continue goes through two dialogs, "确认预约" and "预约成功". It starts a
        // new detail screen, whose order must be on charger 1002.
        a.findViewById(R.id.btn_continue).performClick();
        answer("确认预约", "确定");
        answer("预约成功", "确定");
        assertEquals("1002", detail(started(a, OrderDetailActivity.class).getStringExtra("order_id")).find("chargerID"));
    }

    /**
     * The order is moved from reserved to charged by backend requests alone. The screen then has
     * to reload for its views to change.
     */
    @Test
    public void orderStateDrivesTheViews() {
        String id = newOrder(1);
        OrderDetailActivity a = open(id);
        assertEquals(View.VISIBLE, a.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_location).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_progress).getVisibility());
        request("DoRequestUpdateOrder", params("id", id, "action_code", 4, "charging_type", 0));
        request("DoRequestUpdateOrder", params("id", id, "action_code", 6));
        // Asks to show the detail for the same id with the open screen as context. Waiting for
        // "充电完成" proves the screen reloaded the order.
        ActivityHelper.startActivity(a, "", "", ActivityHelper.ACTION_TYPE_ORDERDETAIL, id, false);
        waitFor(() -> "充电完成".equals(text(a, R.id.tv_order_status)));
        assertEquals(View.GONE, a.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_location).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardChargeType).getVisibility());
        assertEquals("去支付", text(a, R.id.circleTextView));
    }

    @Test
    public void pushOpensTheOrder() {
        String id = newOrder(1);
        // All activities are closed first, so the detail has to be started from the application
        // context, the way a push would start it.
        AppManager.getInstance().finishAllActivityExceptMe(null);
        ActivityHelper.startActivity(RuntimeEnvironment.getApplication(), "订单", "", ActivityHelper.ACTION_TYPE_ORDERDETAIL, id, true);
        // The Intent that ActivityHelper started is launched as is. This checks that it carries
        // everything the detail needs to load the order.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderDetailActivity a = launch(OrderDetailActivity.class, push);
        waitFor(() -> "已预约".equals(text(a, R.id.tv_order_status)));
    }

    /**
     * Confirming with no star chosen must be refused with the judge_info toast. Tapping the third
     * star (child index 2) must then store score 3 and order state 9.
     */
    @Test
    public void ratesAPaidOrder() {
        String id = newOrder(8);
        OrderDetailActivity a = open(id);
        assertEquals("评价", text(a, R.id.circleTextView));
        a.findViewById(R.id.circleTextView).performClick();
        tap("确定");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.judge_info), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) inDialog(R.id.ll_stars)).getChildAt(2).performClick();
        tap("确定");
        waitFor(() -> a.findViewById(R.id.iv_status).isShown());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        HaoResult order = detail(id);
        assertEquals(9, StringUtils.toInt(order.find("orderState")));
        assertEquals(3, StringUtils.toInt(order.find("score")));
    }

    /**
     * Uses PaidAlipay, so the payment SDK reports the fixed status. The status stays "充电完成" while
     * the "否" dialog is open, and answering "否" must change it to "支付中".
     */
    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void alipayResultRefreshesTheDetail() {
        String id = newOrder(6);
        OrderDetailActivity a = open(id);
        pay(a, R.id.rdo_pay_ali);
        waitFor(() -> shown("否") != null);
        assertEquals("充电完成", text(a, R.id.tv_order_status));
        tap("否");
        waitFor(() -> "支付中".equals(text(a, R.id.tv_order_status)));
    }
}
