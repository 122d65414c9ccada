package com.zennelix.site.core.version;

import android.content.Context;
import android.content.Intent;

/**
 * Hands DownLoadThread's callbacks (on the download thread) to VersionUpdateService as broadcasts,
 * which arrive on the main thread where the progress dialog is updated.
 */
class DownLoadTask implements DownLoadCallBack {
    private final Context context;
    private final FileEntity fileEntity;
    private int finished;
    private int lastStep = -1;

    DownLoadTask(Context context, FileEntity fileEntity) {
        this.context = context;
        this.fileEntity = fileEntity;
    }

    @Override
    public void progressCallBack(int length) {
        finished += length;
        // One refresh per percent (per 100 kb when the length is unknown).
        int step = fileEntity.getLength() > 0 ? (int) (100L * finished / fileEntity.getLength()) : finished / 102400;
        if (step != lastStep) {
            lastStep = step;
            send(new Intent(VersionConfig.ACTION_REFRESH).putExtra("finished", finished));
        }
    }

    @Override
    public void threadDownLoadFinished(ThreadEntity threadEntity) {
        send(new Intent(VersionConfig.ACTION_FINISHED).putExtra("FileEntity", fileEntity));
    }

    @Override
    public void pauseCallBack(ThreadEntity threadEntity) {
        send(new Intent(VersionConfig.ACTION_PAUSE).putExtra("FileEntity", fileEntity));
    }

    private void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
