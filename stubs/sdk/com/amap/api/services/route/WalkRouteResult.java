// Stand-in for AMap search SDK's WalkRouteResult (never produced: only drive routes are answered).
package com.amap.api.services.route;

public class WalkRouteResult {
}
