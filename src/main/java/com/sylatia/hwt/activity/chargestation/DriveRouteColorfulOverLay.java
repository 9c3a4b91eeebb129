/*
 * Turns a drive path from route search into map overlays. The constructor flattens the start
 * point, every step's polyline points in step order, and the end point into one LatLng list.
 * addToMap draws that list as a single line with start and end markers, removeFromMap takes them
 * off again, and zoomToSpan moves the camera to fit every point.
 */
package com.sylatia.hwt.activity.chargestation;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.sylatia.hwt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive path on the 2D map: a line from start through the steps' points to the end, with
 * start and end markers.
 */
public class DriveRouteColorfulOverLay {
    private AMap aMap;
    /**
     * After construction this always holds at least the start and end, so index 0 and the last
     * index are valid in addToMap.
     */
    private List<LatLng> points = new ArrayList<>();
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * throughPoints (waypoints) may be null; they are already part of the path's steps.
     */
    public DriveRouteColorfulOverLay(AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        points.add(toLatLng(start));
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(end));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void addToMap() {
        // The width is in screen pixels and the colour is a fixed blue. The returned Polyline is
        // kept so removeFromMap can take it off.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.parseColor("#2DB7F5")));
        startMarker = aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        endMarker = aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));
    }

    public void removeFromMap() {
        // polyline is set in the same call as both markers, so a non-null polyline means the
        // markers exist too. Calling this before addToMap does nothing.
        if (polyline != null) {
            polyline.remove();
            startMarker.remove();
            endMarker.remove();
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // 50 is the padding in pixels kept between the route's bounding box and the map edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
