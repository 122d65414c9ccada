// Stand-in for the Tencent location SDK's TencentLocationRequest: how often a listener gets a fix.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
