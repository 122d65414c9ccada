/*
 * Process-wide mutable settings for the update download: notification title and icons, the save
 * directory, a shared progress dialog, and the broadcast action names the download components
 * exchange.
 */
package com.zennelix.site.core.version;

import android.app.ProgressDialog;

import com.zennelix.site.app.Constants;

public class VersionConfig {
    public static int notificationIconResId;
    public static int notificationSmallIconResId;
    public static String downLoadPath = Constants.DOWNLOAD_DIR; //文件下载路径
    public static String notificationTitle;
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_FINISHED = "ACTION_FININSHED";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_REFRESH = "ACTION_REFRESH";
    public static ProgressDialog dialogProgressbar;
}
