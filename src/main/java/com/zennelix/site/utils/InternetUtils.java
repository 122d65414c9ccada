/*
 * Classifies the active network as none, Wi-Fi or mobile, using ConnectivityManager's network
 * info.
 */
package com.zennelix.site.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class InternetUtils {

    /**
     * These three codes are the only values getNetworkState returns.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * @return NETWORK_NONE without a connected network, otherwise NETWORK_WIFI or NETWORK_MOBILE
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than TYPE_WIFI is reported as NETWORK_MOBILE, Ethernet
        // included.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
