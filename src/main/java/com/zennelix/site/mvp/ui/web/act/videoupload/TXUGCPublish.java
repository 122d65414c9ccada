/*
 * Uploads a video file to the server and reports progress and the parsed result to one listener.
 * publishVideo starts a background thread that runs upload(). Each progress update and the final
 * result are posted to the main thread through mHandler. Any exception turns into a failed result
 * carrying the exception's message.
 */
package com.zennelix.site.mvp.ui.web.act.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 发布短视频：带着 upload_sign 下发的签名把视频文件原样 POST 到 vod/upload，
 * 服务器返回 {retCode, descMsg, videoId, videoURL}
 */
public class TXUGCPublish {

    private static final String UPLOAD_URL = "http://www.angler-site.example/vod/upload?signature=";

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread when each posted callback runs, so setting or clearing the listener
     * later affects callbacks not yet delivered.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public void publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // Each call starts its own thread; calls made at the same time upload independently but
        // share one listener.
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result;
            try {
                result = upload(param);
            } catch (Exception e) {
                result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED;
                result.descMsg = e.getMessage();
            }
            final TXUGCPublishTypeDef.TXPublishResult finalResult = result;
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onPublishComplete(finalResult);
                }
            });
        }).start();
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) throws IOException {
        File file = new File(param.videoPath);
        final long total = file.length();
        HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL
                + URLEncoder.encode(TextUtils.isEmpty(param.signature) ? "" : param.signature, "UTF-8"))
                .openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "video/mp4");
            // Fixed-length streaming sends the body as it is written instead of holding the whole
            // file in memory. It needs the exact byte count from file.length().
            conn.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    sent += count;
                    // A final copy is needed because the lambda cannot capture the changing sent
                    // variable. There is one post per chunk read, so a 20000-byte file typically
                    // reports 8192, 16384 and 20000.
                    final long uploaded = sent;
                    mHandler.post(() -> {
                        if (mListener != null) {
                            mListener.onPublishProgress(uploaded, total);
                        }
                    });
                }
            }
            // For status 400 and above the error stream is read, so an error body in the same JSON
            // shape is still parsed into a result.
            InputStream body = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while (body != null && (count = body.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            TXUGCPublishTypeDef.TXPublishResult result =
                    new Gson().fromJson(bytes.toString("UTF-8"), TXUGCPublishTypeDef.TXPublishResult.class);
            // Gson returns null for an empty body; that case becomes a failure.
            if (result == null) {
                throw new IOException("服务器无应答");
            }
            return result;
        } finally {
            conn.disconnect();
        }
    }
}
