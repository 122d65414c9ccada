// Stand-in for the Tencent location SDK's TencentLocation: one fix (GCJ-02).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
