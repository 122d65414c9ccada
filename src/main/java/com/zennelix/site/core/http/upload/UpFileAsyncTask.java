/*
 * Uploads one file to a fixed URL as the raw body of an HTTP POST and reports the outcome to an
 * UpProgressUpdate listener. Execution posts a begin message, the background step streams the
 * file, shrinking it first when it is large, and the finishing step parses the JSON reply with
 * Gson, then posts success with the returned image path or an error with the server's message.
 * Every callback goes through one Handler, so the listener runs on the thread whose Looper that
 * Handler is bound to.
 */
package com.zennelix.site.core.http.upload;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zennelix.site.core.bean.response.ImageResponse;
import com.zennelix.site.utils.BitmapUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpFileAsyncTask extends AsyncTask<File, Integer, String> {

    private static final int MSG_BEGIN = 0xbb;
    private static final int MSG_ERROR = 0xaa;
    private static final int MSG_SUCCESS = 0xcc;
    private UpProgressUpdate mUpProgressUpdate;
    private String mUrl;

    private MyHandler mMyHandler;

    private boolean success = false;

    /**
     * Construct this on a thread with a Looper, normally the main thread, since the no-argument
     * Handler made here binds to the current thread's Looper and fails without one.
     */
    public UpFileAsyncTask(UpProgressUpdate mUpProgressUpdate, String mUrl) {
        this.mUpProgressUpdate = mUpProgressUpdate;
        this.mUrl = mUrl;
        mMyHandler = new MyHandler(this);
    }

    private static class MyHandler extends Handler {

        UpFileAsyncTask mUpFileAsyncTask;

        public MyHandler(UpFileAsyncTask upFileAsyncTask) {
            this.mUpFileAsyncTask = upFileAsyncTask;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BEGIN:
                    mUpFileAsyncTask.mUpProgressUpdate.begin();
                    break;
                case MSG_ERROR:
                    // String.valueOf turns a null payload, such as an exception with no message,
                    // into the text "null" rather than throwing.
                    mUpFileAsyncTask.mUpProgressUpdate.error(String.valueOf(msg.obj));
                    break;
                case MSG_SUCCESS:
                    mUpFileAsyncTask.mUpProgressUpdate.success(String.valueOf(msg.obj), true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }


    @Override
    protected void onPreExecute() {
        Message message = new Message();
        message.what = MSG_BEGIN;
        mMyHandler.sendMessage(message);
    }

    @Override
    protected String doInBackground(File... files) {
        // Only the first file is uploaded; calling execute with no files throws here.
        return uploadFile(files[0]);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("onPostExecute", result + "--");
        try {
            ImageResponse response = new Gson().fromJson(result, ImageResponse.class);
            // A resultcode of "0" means success; any other code passes resultmsg to the listener.
            // An empty or non-JSON result ends in the catch below with a fixed error text.
            if (TextUtils.equals("0", response.getResultcode())) {
                Message message = new Message();
                message.what = MSG_SUCCESS;
                message.obj = response.getData().getImg();
                mMyHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = MSG_ERROR;
                message.obj = response.getResultmsg();
                mMyHandler.sendMessage(message);
            }
        } catch (Exception e) {
            Message message = new Message();
            message.what = MSG_ERROR;
            message.obj = "服务器异常";
            mMyHandler.sendMessage(message);
        }

    }

    //后台线程上传文件
    private String uploadFile(File file) {
        String result = "";
        HttpURLConnection conn = null;
        try {
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000); //设置建立链接超时时间
            conn.setReadTimeout(30000); //设置读取响应数据超时时间
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());

            InputStream is = null;

            Log.d("---", file.length() + "--");
            // Integer division in KB: a 512,000-byte file gives 500 and is sent as is, while
            // 513,024 bytes gives 501 and is re-encoded through BitmapUtils first.
            if (file.length() / 1024 > 500) {
                Log.d("---", "压缩上传");
                Bitmap bitmap = BitmapUtils.getBitmapFormUri(file);
                Log.d("---compress", bitmap.getWidth() * bitmap.getHeight() + "");
                is = BitmapUtils.bmToIS(bitmap);
            } else {
                Log.d("---", "无压缩上传");
                is = new FileInputStream(file);
            }

            int bytesRead;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((bytesRead = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);

            }
            is.close();
            outputStream.flush();
            outputStream.close();

            //得到服务器的响应，读取服务器端返回的内容
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            String line = null;
            StringBuilder sb = new StringBuilder();
            // Each line gets its newline back, so the result ends with one; Gson ignores that
            // trailing whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            result = sb.toString();
            reader.close();
        } catch (Exception e) {
            Message message = new Message();
            message.what = MSG_ERROR;
            message.obj = e.getMessage();
            mMyHandler.sendMessage(message);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

}
