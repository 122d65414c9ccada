/*
 * Hooks a download thread reports through: byte progress, completion, and pause on error.
 */
package com.zennelix.site.core.version;

public interface DownLoadCallBack {
    void progressCallBack(int length);

    void threadDownLoadFinished(ThreadEntity threadEntity);

    void pauseCallBack(ThreadEntity threadEntity);
}
