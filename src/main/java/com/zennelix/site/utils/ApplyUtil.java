/*
 * Answers two package questions by asking the package manager for package info. A
 * NameNotFoundException is read as the negative answer: a fallback version for the app's own
 * package, or "not installed" for any other package.
 */
package com.zennelix.site.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplyUtil {

    /**
     * @return [0] 版本名, [1] 版本号
     */
    public static String[] getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new String[]{info.versionName, String.valueOf(info.versionCode)};
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the result is an empty version name and
            // version code "0".
            return new String[]{"", "0"};
        }
    }

    /**
     * 判断手机是否安装了某个应用
     */
    public static boolean isApkAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
