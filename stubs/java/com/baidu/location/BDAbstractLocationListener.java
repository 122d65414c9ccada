// Stand-in for the Baidu location SDK's BDAbstractLocationListener, the listener that LocationClient.registerLocationListener takes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
