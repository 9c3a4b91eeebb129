// Stand-in for AMap location SDK's AMapLocationClient: reports the system property amap.location ("lat,lng").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.once) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(read());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Unlike the SDK, which locates the device, every fix here is parsed from the amap.location
     * property ("lat,lng"), and an unset or malformed value gives error code 12 with no position.
     */
    private static AMapLocation read() {
        AMapLocation loc = new AMapLocation("gps");
        String p = System.getProperty("amap.location", "");
        try {
            String[] ll = p.split(",");
            loc.setLatitude(Double.parseDouble(ll[0].trim()));
            loc.setLongitude(Double.parseDouble(ll[1].trim()));
            loc.setTime(System.currentTimeMillis());
        } catch (RuntimeException e) {
            loc.errorCode = 12;
            loc.errorInfo = "no position (amap.location unset or not lat,lng): " + p;
        }
        return loc;
    }
}
