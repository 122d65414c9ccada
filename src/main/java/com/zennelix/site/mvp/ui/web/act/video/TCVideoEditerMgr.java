/*
 * Lists the videos in the external media store as path-and-duration pairs, most recently modified
 * first.
 */
package com.zennelix.site.mvp.ui.web.act.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 读取设备媒体库中的视频
 */
public class TCVideoEditerMgr {

    /**
     * 媒体库中的全部视频，最近修改的在前；媒体库不可用时返回空列表
     */
    public static ArrayList<TCVideoFileInfo> getAllVideo(Context context) {
        ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
        // The order of this array matters: the reads below take the file path from index 0 and the
        // duration from index 1.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                videos.add(new TCVideoFileInfo(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return videos;
    }
}
