/*
 * Fluent entry point for starting an app update download. A singleton created on first use keeps
 * the Context and download URL itself. The path, notification and dialog setters write straight
 * into the static VersionConfig fields. startDownLoad checks that setContext and setDownLoadUrl
 * were both called, then starts VersionUpdateService with ACTION_START and the FileEntity as an
 * extra.
 */
package com.zennelix.site.core.version;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

/**
 * Singleton mode builder design pattern
 */
public class VersionUpdateConfig {

    private static VersionUpdateConfig versionUpdateConfig;
    private Context context;
    private FileEntity fileEntity;

    private VersionUpdateConfig() {
    }

    public static VersionUpdateConfig getInstance() {
        // The instance is created on first use, and each setter returns this same instance so
        // calls can be chained.
        if (versionUpdateConfig == null) {
            versionUpdateConfig = new VersionUpdateConfig();
        }
        return versionUpdateConfig;
    }

    public VersionUpdateConfig setContext(Context context) {
        this.context = context;
        return versionUpdateConfig;
    }

    public VersionUpdateConfig setFileSavePath(String path) {
        // This setting is global and also changes where DefaultThread and DownLoadThread create
        // and write the file.
        VersionConfig.downLoadPath = path;
        return versionUpdateConfig;
    }

    public VersionUpdateConfig setNotificationTitle(String title) {
        VersionConfig.notificationTitle = title;
        return versionUpdateConfig;
    }

    public VersionUpdateConfig setNotificationIconRes(int nId) {
        VersionConfig.notificationIconResId = nId;
        return versionUpdateConfig;
    }

    public VersionUpdateConfig setNotificationSmallIconRes(int sId) {
        VersionConfig.notificationSmallIconResId = sId;
        return versionUpdateConfig;
    }
    public VersionUpdateConfig setDialogProgressbar(ProgressDialog dialogProgressbar) {
        VersionConfig.dialogProgressbar = dialogProgressbar;
        return versionUpdateConfig;
    }
    public VersionUpdateConfig setDownLoadUrl(String url) {
        // The file name is the current time in epoch milliseconds plus .apk, so a call at 12345 ms
        // yields 12345.apk; the other numeric fields start at zero.
        fileEntity = new FileEntity(0, System.currentTimeMillis() + ".apk", url,0,0);
        return versionUpdateConfig;
    }

    /**
     * 启动下载
     */
    public void startDownLoad() {
        if (context == null) {
            throw new NullPointerException("context cannot be null, you must first call setContext().");
        }
        if (fileEntity == null) {
            throw new NullPointerException("url cannot be null, you must first call setDownLoadURL().");
        }
        startService();
    }

    private void startService() {
        Intent service = new Intent(context, VersionUpdateService.class);
        service.setAction(VersionConfig.ACTION_START);
        service.putExtra("FileEntity", fileEntity);
        // The service receives the entity under the key FileEntity, the same extra key that the
        // download broadcasts use.
        context.startService(service);
    }
}
