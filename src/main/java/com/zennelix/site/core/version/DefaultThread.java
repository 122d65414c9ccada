/*
 * Probes the download URL on a background thread before the real transfer starts. It opens a GET
 * connection, and only on HTTP 200 makes sure the download directory and target file exist. It
 * then copies the server's Content-Length into the shared FileEntity and broadcasts ACTION_START
 * carrying that entity. Any exception broadcasts ACTION_PAUSE with the entity instead, a non-200
 * response broadcasts nothing, and the connection is disconnected in finally in every case.
 */
package com.zennelix.site.core.version;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultThread extends Thread {
    private FileEntity fileEntity;
    private Context context;

    public DefaultThread(Context context, FileEntity fileEntity) {
        this.context = context;
        this.fileEntity = fileEntity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fileEntity.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File dirFiles = new File(VersionConfig.downLoadPath);
                if (!dirFiles.exists()) {
                    dirFiles.mkdirs();
                }
                File file = new File(VersionConfig.downLoadPath, fileEntity.getFileName());
                if (!file.exists()) {
                    file.createNewFile();
                }
                //查看所需下载文件HTTP响应中的Content-Length获取文件的大小
                fileEntity.setLength( conn.getContentLength());
                // Receivers read the length from this FileEntity extra, so it must be set before
                // sending; getContentLength yields -1 when the server sends no Content-Length.
                Intent intent = new Intent(VersionConfig.ACTION_START);
                intent.putExtra("FileEntity", fileEntity);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(VersionConfig.ACTION_PAUSE);
            intent.putExtra("FileEntity", fileEntity);
            context.sendBroadcast(intent);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
