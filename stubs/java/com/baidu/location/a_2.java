// Stand-in for the Baidu location SDK's location listener (the class the app names com.baidu.location.a_2).
package com.baidu.location;

public abstract class a_2 {
    public abstract void onReceiveLocation(BDLocation location);
}
