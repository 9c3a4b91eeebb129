/*
 * Drives MainActivity's home screen against the test backend and the map library: tapping a
 * station marker, booking a pile from the station list, searching stations by keyword and running
 * without a position. Shared helpers walk the view tree by visible text. texts collects that text,
 * find and rowOf locate a view or its list row, and clickText taps the nearest clickable ancestor
 * and then idles the main looper. layout gives a view a fixed 1080 by 1920 size so lists create
 * their rows before they are searched.
 */
package com.sylatia.hwt.activity.fragement;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.chargestation.ChargeStationMapActivity;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.activity.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: the home map, the station list with booking, the keyword search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainFragmentTest extends AppTestCase {

    /** EventBus' default instance outlives a test; screens of earlier tests must not get this test's events. */
    @Before
    public void freshEventBus() throws Exception {
        // Clearing the static field makes the next EventBus.getDefault() build a new instance with
        // no subscribers registered.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void mapMarkerShowsStationAndPilesAndOpensDetail() {
        MainActivity main = launch(MainActivity.class, null);
        settle();
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // marker returns null when no on-screen marker has the title, so the assertion below
        // checks that the second station's marker exists.
        Marker wulin = marker(map, "武林广场充电站");
        assertTrue(marker(map, "西湖文化广场充电站") != null);
        tapMarker(main, wulin);
        // Waiting for the offline status of one pile marks that the pile details have reached the
        // info window before the other texts are read.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("离线"));
        assertTrue(wulin.isInfoWindowShown());
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("电费：1.50元/度") && shown.contains("33010003号桩") && shown.contains("33010004号桩"));
        clickText(main.getWindow().getDecorView(), "武林广场充电站");
        // Tapping the station name opens the map screen for that station, with station id 2.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargeStationMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("station_id"));
    }

    @Test
    public void stationListBooksAPile() {
        MainActivity main = launch(MainActivity.class, null);
        settle();
        main.findViewById(R.id.btn_right).performClick();
        idle();
        View list = main.findViewById(R.id.mRecyclerView);
        // The list needs a layout pass before its rows exist as child views that texts and rowOf
        // can search.
        layout(list);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("武林广场充电站") && rows.contains("黄龙体育中心充电站"));
        View row = rowOf(list, "西湖文化广场充电站");
        clickText(row, "预约");
        // Booking while signed out goes to the login screen; the same row is clicked again after
        // signing in.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        clickText(row, "预约");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("选择充电桩"));
        waitFor(() -> texts(dialog).contains("桩名称：33010002号桩"));
        layout(dialog.findViewById(R.id.mRecyclerView));
        // The dialog's pile list also needs a layout pass before its check box can be found by
        // row.
        rowOf(dialog, "桩名称：33010002号桩").findViewById(R.id.btn_chk).performClick();
        idle();
        clickText(dialog, "确定");
        // Two confirmations follow, the pick dialog and then a second dialog; the success text
        // depends on the booking request, so it is waited for.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("预约成功"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        HaoResult order = request("DoRequestOrderDetail", params("id", next.getStringExtra("order_id")));
        // The order created from that pile must name charger 1003 and be in state 1.
        assertEquals("1003", order.find("chargerID"));
        assertEquals(1, order.find("orderState"));
    }

    @Test
    public void keywordSearchShowsTheStationOnTheMap() {
        MainActivity main = launch(MainActivity.class, null);
        settle();
        main.findViewById(R.id.tv_search).performClick();
        idle();
        EditText et = main.findViewById(R.id.et_search);
        et.setText("黄龙");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View search = main.findViewById(R.id.searchcontent);
        waitFor(() -> {
            // The results list is laid out again on every poll, because its rows only become
            // children in a layout pass after the answer arrives.
            layout(search);
            return texts(search).contains("黄龙体育中心充电站");
        });
        assertFalse(texts(search).contains("武林广场充电站"));
        clickText(search, "黄龙体育中心充电站");
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // Picking a result must put that station's marker on the map with its info window open.
        waitFor(() -> marker(map, "黄龙体育中心充电站") != null && marker(map, "黄龙体育中心充电站").isInfoWindowShown());
    }

    @Test
    public void withoutPositionTheListSaysSo() {
        // With the amap.location property cleared, the test expects no markers on the map and a
        // no-location dialog plus the empty view when the list is opened.
        System.clearProperty("amap.location");
        MainActivity main = launch(MainActivity.class, null);
        settle();
        assertTrue(((MapView) main.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
        main.findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.no_location_data)));
        assertTrue(main.findViewById(R.id.empty_view).isShown());
    }

    static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) if (title.equals(m.getTitle())) return m;
        return null;
    }

    /** A finger on the marker's icon, just above its anchor; the map confirms a single tap after a pause. */
    static void tapMarker(MainActivity main, Marker m) {
        MapView mapView = main.findViewById(R.id.map);
        // The projection turns the marker's map position into screen pixels; the touch lands 10
        // pixels above that point.
        Point p = mapView.getMap().getProjection().toScreenLocation(m.getPosition());
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        // The up event comes 50 ms after the down; idling the looper for one second of its clock
        // runs the map's delayed single-tap confirmation.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void layout(View v) {
        // Both specs are EXACTLY, so the view is measured and laid out at 1080 by 1920 pixels
        // whatever size it asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its children; texts come out
        // depth first, a parent before its children.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly, not a substring, and returns the first hit in
        // depth-first order among visible views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) showing the text. */
    static View rowOf(View list, String text) {
        View v = find(list, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the view showing the text, or its nearest clickable ancestor, as a finger does. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        // A missing text fails with the list of visible texts, which shows what the screen held
        // instead.
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling afterwards lets the click's posted work, such as a dialog or an activity start,
        // complete before the caller checks for it.
        idle();
    }
}
