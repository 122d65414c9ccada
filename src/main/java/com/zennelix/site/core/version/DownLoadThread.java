/*
 * Transfers the body for one ThreadEntity on a background thread. On HTTP 200 it streams the
 * response in 1 KB chunks into the file named by the FileEntity under the configured download
 * path. Each chunk is reported to the callback and added to the entity's finished count. A normal
 * end of stream calls threadDownLoadFinished, while any exception calls pauseCallBack. Streams and
 * the connection are released in finally.
 */
package com.zennelix.site.core.version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread extends Thread {
    private ThreadEntity threadEntity;
    private DownLoadCallBack callBack;
    private FileEntity fileEntity;

    public DownLoadThread(DownLoadCallBack callBack, ThreadEntity threadEntity, FileEntity fileEntity) {
        this.callBack = callBack;
        this.threadEntity = threadEntity;
        this.fileEntity = fileEntity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            conn = (HttpURLConnection) new URL(threadEntity.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            File file = new File(VersionConfig.downLoadPath, fileEntity.getFileName());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                // The stream is opened without append, so each run writes the file again from its
                // first byte.
                os = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);//保存文件
                    // The callback gets the size of each chunk, not a running total: reads of 1024
                    // and then 300 bytes produce calls with 1024 and 300, while finished grows to
                    // 1324.
                    callBack.progressCallBack(len);
                    threadEntity.setFinished(threadEntity.getFinished() + len);
                }
                callBack.threadDownLoadFinished(threadEntity); //下载完成
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.pauseCallBack(threadEntity);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.flush();
                    os.close();
                }

                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
