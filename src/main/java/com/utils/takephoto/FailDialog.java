/*
 * Shows a two-button dialog asking for camera and storage permissions. Confirming opens this app's
 * system details settings page, and either button closes the dialog.
 */
package com.utils.takephoto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class FailDialog {
    public static void openSetting(Context context) {
        new AlertDialog.Builder(context).setTitle("权限申请").setMessage("因APP获取图片需要相机和读写权限，请打开设置页面，点击权限").setPositiveButton("确认", (di, i) -> {
            Intent intent = new Intent();
            // The new-task flag lets startActivity work even when the given context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getApplicationInfo().packageName, null));
            context.startActivity(intent);
            di.dismiss();
        }).setNegativeButton("取消", (DialogInterface di, int i) -> {
            di.dismiss();
        }).create().show();
    }
}
