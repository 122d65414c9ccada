/*
 * Immutable pair of a video's file path and its duration, as read from the media store and shown
 * in the video list.
 */
package com.zennelix.site.mvp.ui.web.act.video;

/**
 * 本地视频文件：路径和时长（毫秒）
 */
public class TCVideoFileInfo {
    private String filePath;
    private long duration;

    public TCVideoFileInfo(String filePath, long duration) {
        this.filePath = filePath;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }
}
