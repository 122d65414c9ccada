/*
 * Runs the update download as a started service whose receiver, registered for four actions in
 * onCreate and removed in onDestroy, drives each step: the start broadcast launches the download
 * thread, refresh broadcasts move the progress dialog in KB, and the finish or pause broadcast
 * closes the dialog and stops the service. The FileEntity travels in Intent extras, and the dialog
 * is a static field of VersionConfig shared with the code that shows it.
 */
package com.zennelix.site.core.version;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Started by VersionUpdateConfig: DefaultThread reads the APK's length (ACTION_START), then
 * DownLoadThread saves it into VersionConfig.downLoadPath while the progress dialog follows
 * (ACTION_REFRESH); when it is done (ACTION_FINISHED) the installer is opened.
 */
public class VersionUpdateService extends Service {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read for every action, but ACTION_REFRESH from DownLoadTask carries only "finished",
            // so it is null there and that branch does not use it.
            FileEntity fileEntity = (FileEntity) intent.getSerializableExtra("FileEntity");
            // valueOf turns a null action into "null", which matches no case, instead of throwing
            // inside the switch.
            switch (String.valueOf(intent.getAction())) {
                case VersionConfig.ACTION_START:
                    if (VersionConfig.dialogProgressbar != null) {
                        // Max is in KB: a 5,242,880-byte file gives 5120, and refresh divides by
                        // 1024 the same way, so the bar ends full.
                        VersionConfig.dialogProgressbar.setMax(fileEntity.getLength() / 1024);
                    }
                    // Started on the main thread once the length is known, so DownLoadTask's
                    // percent steps use the real size.
                    new DownLoadThread(new DownLoadTask(VersionUpdateService.this, fileEntity),
                            new ThreadEntity(fileEntity.getUrl()), fileEntity).start();
                    break;
                case VersionConfig.ACTION_REFRESH:
                    if (VersionConfig.dialogProgressbar != null) {
                        // finished is the running byte total; 1,048,576 bytes shows as 1024.
                        VersionConfig.dialogProgressbar.setProgress(intent.getIntExtra("finished", 0) / 1024);
                    }
                    break;
                case VersionConfig.ACTION_FINISHED:
                    dismissDialog();
                    // The name has to match the file the download saved under downLoadPath.
                    install(new File(VersionConfig.downLoadPath, fileEntity.getFileName()));
                    // One download per start; a later update starts the service again.
                    stopSelf();
                    break;
                // Pause only closes the dialog and stops the service; nothing is resumed here.
                case VersionConfig.ACTION_PAUSE:
                    dismissDialog();
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VersionConfig.ACTION_START);
        filter.addAction(VersionConfig.ACTION_REFRESH);
        filter.addAction(VersionConfig.ACTION_FINISHED);
        filter.addAction(VersionConfig.ACTION_PAUSE);
        // From Android 13 the flag keeps other apps' broadcasts out; DownLoadTask sets its own
        // package on every intent, so they still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only ACTION_START starts work; a null intent or another action leaves the service idle.
        if (intent != null && VersionConfig.ACTION_START.equals(intent.getAction())) {
            new DefaultThread(this, (FileEntity) intent.getSerializableExtra("FileEntity")).start();
        }
        // If the process is killed, the service is not restarted and the download is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the service ends.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void dismissDialog() {
        // The dialog may never have been set or may already be closed.
        if (VersionConfig.dialogProgressbar != null && VersionConfig.dialogProgressbar.isShowing()) {
            VersionConfig.dialogProgressbar.dismiss();
        }
    }

    //打开安装界面
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file Uri cannot be given to another app, so a content Uri from
        // FileProvider with a read grant is used; its authority has to equal the one the provider
        // is declared with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file Uri.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
