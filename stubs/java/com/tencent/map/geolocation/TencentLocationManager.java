// Stand-in for the Tencent location SDK's TencentLocationManager. The "device" is a setting: each fix is
// read from the system properties stub.location.lat / stub.location.lng (GCJ-02; default 26.077432,
// 119.307731), or, when stub.location.error names a non-zero code, the listener gets that error and no
// location. Fixes come on the main thread, at once and then every request interval until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // A new main looper (a new test run in the same JVM) gets a new manager.
        if (sInstance == null || sInstance.handler.getLooper() != Looper.getMainLooper()) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) != this) {
                    return;
                }
                int error = Integer.parseInt(System.getProperty("stub.location.error", "0"));
                if (error != TencentLocation.ERROR_OK) {
                    listener.onLocationChanged(null, error, "stub.location.error");
                } else {
                    double lat = Double.parseDouble(System.getProperty("stub.location.lat", "26.077432"));
                    double lng = Double.parseDouble(System.getProperty("stub.location.lng", "119.307731"));
                    listener.onLocationChanged(new TencentLocation() {
                        @Override
                        public double getLatitude() {
                            return lat;
                        }

                        @Override
                        public double getLongitude() {
                            return lng;
                        }
                    }, TencentLocation.ERROR_OK, "OK");
                }
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, request.interval);
                }
            }
        };
        updates.put(listener, fix);
        handler.post(fix);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable fix = updates.remove(listener);
        if (fix != null) {
            handler.removeCallbacks(fix);
        }
    }
}
