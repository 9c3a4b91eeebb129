// Stand-in for AMap search SDK's BusRouteResult (never produced: only drive routes are answered).
package com.amap.api.services.route;

public class BusRouteResult {
}
