// Stand-in for the Baidu map SDK's SDKInitializer, which the real SDK needs called before any map
// view is made. The stand-in's map views need no setting up, so there is nothing to do here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
