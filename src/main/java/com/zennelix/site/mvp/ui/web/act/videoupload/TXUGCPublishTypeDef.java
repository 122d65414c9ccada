/*
 * Groups the uploader's input, the shape of the server's reply and the listener that receives
 * progress and results. The result fields are named to match the JSON keys Gson fills.
 */
package com.zennelix.site.mvp.ui.web.act.videoupload;

/**
 * 短视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    /**
     * The uploader also sets this value itself when an upload throws, so it can mean either a
     * server failure or a local one.
     */
    public static final int PUBLISH_RESULT_FAILED = -1;

    public static class TXPublishParam {
        /** 服务器下发的上传签名 */
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    /**
     * 两个回调都在主线程
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
