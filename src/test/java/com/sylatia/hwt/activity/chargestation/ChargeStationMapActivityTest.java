/*
 * Opens the station map screen for station 1 and checks the station figures, the route markers
 * drawn on the map and the navigation intent. The second test holds back the backend's answers
 * while the screen starts, so the location fix comes first and navigation must refuse until the
 * station arrives. Once answers flow again, the route must still be drawn.
 */
package com.sylatia.hwt.activity.chargestation;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the station detail with its route and the navigation choice. */
public class ChargeStationMapActivityTest extends AppTestCase {

    @Test
    public void showsStationRouteAndNavigates() {
        ChargeStationMapActivity screen = launch(ChargeStationMapActivity.class, new Intent().putExtra("station_id", "1"));
        settle();
        assertEquals("西湖文化广场充电站", text(screen, R.id.tv_station_name));
        ViewGroup stars = (ViewGroup) screen.findViewById(R.id.ll_stars);
        // Stars are counted by the mipmap each ImageView's drawable was created from; a rating of
        // four checked stars out of five gives checked 4.
        int checked = 0;
        for (int i = 0; i < stars.getChildCount(); i++)
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.star_checked) checked++;
        assertEquals(5, stars.getChildCount());
        assertEquals(4, checked);
        assertEquals("充电桩数量：2", text(screen, R.id.tv_total_station));
        assertEquals("空闲充电桩：2", text(screen, R.id.tv_station_spare_count));
        assertEquals("停车费：5元/小时", text(screen, R.id.tv_station_park_fees));
        assertEquals("电费：1.20元/度", text(screen, R.id.tv_station_fees));
        List<String> markers = new ArrayList<>();
        // The route is judged by the titles of the markers on the map's screen; the list is passed
        // as the assertion message so a failure shows what was drawn.
        for (Marker m : ((MapView) screen.findViewById(R.id.amap)).getMap().getMapScreenMarkers()) markers.add(m.getTitle());
        assertTrue(markers.toString(), markers.contains("起点") && markers.contains("终点"));

        screen.findViewById(R.id.ll_navigation).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Navigation opens a VIEW intent whose address fixes the starting and destination
        // coordinates; only the part up to the comma after the destination pair is checked.
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://uri.amap.com/navigation?from=120.1551,30.2741&to=120.1653,30.277,"));
    }

    @Test
    public void aFixBeforeTheStationStillGetsTheRouteAndNavigationWaitsForTheStation() {
        ChargeStationMapActivity screen;
        // While server.answers is held the station answer is kept back, so the navigation tap
        // below happens with no station and must only show a toast; the finally releases the hold
        // even when an assertion fails, so settle and later tests are not left waiting.
        server.answers.lock();
        try {
            screen = launch(ChargeStationMapActivity.class, new Intent().putExtra("station_id", "1"));
            shadowOf(getMainLooper()).idle();
            screen.findViewById(R.id.ll_navigation).performClick();
            assertEquals("无法获取定位信息", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            server.answers.unlock();
        }
        // settle lets the held answer through; the route markers must appear even though the fix
        // came before the station.
        settle();
        List<String> markers = new ArrayList<>();
        for (Marker m : ((MapView) screen.findViewById(R.id.amap)).getMap().getMapScreenMarkers()) markers.add(m.getTitle());
        assertTrue(markers.toString(), markers.contains("起点") && markers.contains("终点"));
    }

    private static String text(ChargeStationMapActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
