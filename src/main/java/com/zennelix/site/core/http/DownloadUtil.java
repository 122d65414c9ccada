/*
 * Downloads a URL into saveDir/fileName on an OkHttp background thread and reports length,
 * progress, success or failure to an OnDownloadListener. download stores the listener and enqueues
 * the request. The OkHttp callback then streams the body to disk in 2048-byte chunks and posts
 * Messages coded by the DOWNLOAD_* constants to mHandler, which calls the listener on its own
 * Looper's thread. One instance, with its client, handler and listener, is shared by every caller
 * of getInstance.
 */
package com.zennelix.site.core.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zennelix.site.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Message.what codes switched on in mHandler: the length comes first, then progress once per
     * read, then success; fail can replace any of these.
     */
    public static final int DOWNLOAD_FAIL = 0;
    public static final int DOWNLOAD_PROGRESS = 1;
    public static final int DOWNLOAD_SUCCESS = 2;
    public static final int DOWNLOAD_LENGTH = 3;
    private final OkHttpClient okHttpClient;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DownloadUtil downloadUtil;
    /**
     * Each download call overwrites this, and mHandler reads it only when it handles a message, so
     * if two downloads overlap, both report to the latest listener.
     */
    OnDownloadListener listener;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case DOWNLOAD_FAIL:
                    listener.onDownloadFailed();
                    break;
                case DOWNLOAD_PROGRESS:
                    listener.onDownloading((int) message.obj);
                    break;
                case DOWNLOAD_SUCCESS:
                    listener.onDownloadSuccess((String) message.obj);
                    break;
                case DOWNLOAD_LENGTH:
                    listener.onDownloadLength((int) (message.obj == null ? 0 : message.obj));
                    break;
            }
        }
    };

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载链接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, String fileName, final OnDownloadListener listener) {
        // Returns at once; all work happens in the enqueued callback.
        this.listener = listener;
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                Message message = Message.obtain();
                // A connection or I/O failure before any response produces only this fail message.
                message.what = DOWNLOAD_FAIL;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = isExistDir(saveDir);
                // isExistDir runs just above, outside this try, so an IOException from it leaves
                // onResponse without posting DOWNLOAD_FAIL.
                try {
                    is = response.body().byteStream();
                    // 错误状态（如 404、500）的响应体不是文件：按下载失败处理，已有文件保留
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when no length is sent; the int cast keeps sizes such as
                    // 5242880 unchanged.
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_LENGTH;
                    message.obj = (int) total;
                    mHandler.sendMessage(message);
                    LogUtil.d("onResponse", "onResponse: " + total);
                    // An earlier file at this path is replaced by the new download.
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage written so far, e.g. 1024 of 4096 bytes gives 25; a message
                        // is posted after every read.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        Message progressMessage = Message.obtain();
                        progressMessage.what = DOWNLOAD_PROGRESS;
                        progressMessage.obj = progress;
                        mHandler.sendMessage(progressMessage);
                    }
                    // Flushed before success is reported; closing happens later in finally.
                    fos.flush();
                    // 下载完成
                    Message successMessage = Message.obtain();
                    successMessage.what = DOWNLOAD_SUCCESS;
                    successMessage.obj = file.getAbsolutePath();
                    mHandler.sendMessage(successMessage);
                } catch (Exception e) {
                    // Any exception here, including the status check, becomes DOWNLOAD_FAIL; bytes
                    // already written stay in the file.
                    Message failMessage = Message.obtain();
                    failMessage.what = DOWNLOAD_FAIL;
                    mHandler.sendMessage(failMessage);
                } finally {
                    // Each stream is closed separately, so a failed close cannot skip the other;
                    // close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 判断下载目录是否存在，返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * Calls arrive on mHandler's thread; at most one of success or failed ends each download.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();

        /**
         * 下载总长度
         */
        void onDownloadLength(int length);
    }
}
