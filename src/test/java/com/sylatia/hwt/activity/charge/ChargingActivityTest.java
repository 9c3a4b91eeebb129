/*
 * Drives the charging screen against the test backend: each test reserves a charger order, may
 * start it with the order-update request, and opens ChargingActivity for that order id. The first
 * test follows the live charge figures and stops the charge from the screen. The second sends the
 * screen to the background so it starts PollingService, then runs that service by hand and checks
 * its ongoing notification until the order reaches state 6. The third returns to the screen before
 * the service runs and expects the finish to be shown there rather than as a notification.
 */
package com.sylatia.hwt.activity.charge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.service.PollingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.sylatia.hwt.engine.OrderEngineTest.answer;
import static com.sylatia.hwt.engine.OrderEngineTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: charging progress, stop, and the polling service with its notification. */
public class ChargingActivityTest extends AppTestCase {

    /** Signs in and reserves the DC charger 1001. */
    private static String reserve(String phone) {
        signIn(phone);
        // The order id comes back as the "id" field of the reservation answer; callers pass it to
        // every later request and intent.
        return (String) request("DoRequestOrderPile", params("charger_id", "1001")).find("id");
    }

    private static void start(String orderId, String type, String value) {
        // Action code 4 starts the charge; charging type "0" goes with an empty setting value,
        // while the background test sends type "2" with 0.05 and then waits for the order to reach
        // state 6.
        request("DoRequestUpdateOrder", params("id", orderId, "action_code", 4, "charging_type", type, "setting_value", value));
    }

    private static ActivityController<ChargingActivity> open(String orderId) {
        // setup() runs create, start and resume, but the order arrives later, so the helper waits
        // until the right-hand button is visible, which the tests take as the screen having loaded
        // its order.
        ActivityController<ChargingActivity> c = Robolectric.buildActivity(ChargingActivity.class, new Intent().putExtra("order_id", orderId)).setup();
        waitFor(() -> c.get().findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        return c;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object progress(String orderId, String key) {
        // Reads one field straight from the backend's progress answer, bypassing the screen, so a
        // test can compare what the server holds with what is displayed.
        return request("DoRequestChargingProgress", params("id", orderId)).find(key);
    }

    @Test
    public void showsTheGrowingChargeAndStopsIt() {
        String orderId = reserve("13800000101");
        start(orderId, "0", "");
        ActivityController<ChargingActivity> c = open(orderId);
        ChargingActivity screen = c.get();
        View root = screen.getWindow().getDecorView();
        // The fee label being filled in marks that the first progress answer reached the screen.
        waitFor(() -> text(root, R.id.usualTimeFee).equals("1.20元/度"));
        assertEquals("充满为止", text(root, R.id.tv_charge_type_value));
        String power = text(root, R.id.tv_charged_power);
        // Waits for the backend's charged power to move past the value captured from the screen;
        // the pause and resume below must then bring the screen a larger number, compared as
        // doubles.
        waitFor(() -> !progress(orderId, "chargedPower").equals(power));
        c.pause().resume();
        waitFor(() -> Double.parseDouble(text(root, R.id.tv_charged_power)) > Double.parseDouble(power));
        assertNotEquals("", text(root, R.id.tv_need_fees));
        assertEquals("结束充电", text(root, R.id.btn_right));
        screen.findViewById(R.id.btn_right).performClick();
        // The stop asks for confirmation; answering it ends the order, which the backend reports
        // as state 6, and the screen finishes into the order detail for the same id.
        answer("确定要结束充电吗？", "确定");
        waitFor(screen::isFinishing);
        assertEquals(orderId, started(screen, OrderDetailActivity.class).getStringExtra("order_id"));
        assertEquals(6, progress(orderId, "orderState"));
        c.destroy();
    }

    @Test
    public void inTheBackgroundThePollingServiceNotifiesUntilTheChargeEnds() {
        String orderId = reserve("13800000102");
        ActivityController<ChargingActivity> c = open(orderId);
        // userLeaving acts like the Home key; the screen must then set
        // AppContext.CHANGING_ACTIVITY to 2 and start PollingService with the order id.
        c.userLeaving();
        waitFor(() -> AppContext.CHANGING_ACTIVITY == 2);
        Context app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PollingService.class.getName(), start.getComponent().getClassName());
        assertEquals(orderId, start.getStringExtra("order_id"));
        // Robolectric only records the start request, so the service is built from that same
        // intent and onStart is called directly, with start id 1 here and 2 after the charge ends.
        PollingService service = Robolectric.buildService(PollingService.class, start).create().get();
        service.onStart(start, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(PollingService.CHARGING_NOTIFY_ID) != null);
        Notification shown = shadowOf(manager).getNotification(PollingService.CHARGING_NOTIFY_ID);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The expanded notification layout is inflated into a throwaway FrameLayout so its text
        // views can be read; the charged power must have exactly two decimals, such as 3.25.
        View big = shown.bigContentView.apply(app, new FrameLayout(app));
        assertTrue(text(big, R.id.tv_content).contains("充电进度"));
        assertTrue(text(big, R.id.tv_charged_power).matches("\\d+\\.\\d\\d"));
        start(orderId, "2", "0.05");
        waitFor(() -> progress(orderId, "orderState").equals(6));
        // Running the service again after the order reached state 6 must make it stop itself and
        // replace the notification with the completed title.
        service.onStart(start, 2);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
        View done = shadowOf(manager).getNotification(PollingService.CHARGING_NOTIFY_ID).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("风潮 - 充电完成", text(done, R.id.tv_title));
        // Back on the screen, the finished charge is announced by a dialog whose confirmation
        // opens the order detail.
        c.pause().resume();
        answer("充电完毕", "确定");
        assertNotNull(started(c.get(), OrderDetailActivity.class));
        c.destroy();
    }

    @Test
    public void afterHomeAndReturnTheTickGoesToTheScreenAndAnAcChargeLoopsTheBar() {
        signIn("13800000103");
        String orderId = (String) request("DoRequestOrderPile", params("charger_id", "1003")).find("id");
        start(orderId, "0", "");
        ActivityController<ChargingActivity> c = open(orderId);
        assertEquals("充电中", text(c.get().getWindow().getDecorView(), R.id.tv_progress));
        c.userLeaving();
        waitFor(() -> AppContext.CHANGING_ACTIVITY == 2);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The full pause, stop, restart and resume cycle brings the screen back before the service
        // runs, and action code 6 then ends the order from the backend directly.
        c.pause().stop().restart().resume();
        settle();
        request("DoRequestUpdateOrder", params("id", orderId, "action_code", 6));
        PollingService service = Robolectric.buildService(PollingService.class, start).create().get();
        service.onStart(start, 1);
        answer("充电完毕", "确定");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the screen in front, the service's finishing run posts nothing under
        // CHARGING_NOTIFY_ID; the dialog answered above shows the result on the screen instead.
        assertNull(shadowOf(manager).getNotification(PollingService.CHARGING_NOTIFY_ID));
        c.destroy();
    }
}
