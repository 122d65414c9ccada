/*
 * Shares a web page to WeChat, as a chat or to Moments, through the app-wide APP.sIWXAPI. Shares
 * to QQ or Qzone go through APP.sTencent, so both objects must be set up before any method here
 * runs. The two WeChat entry points differ only in the scene they pass to shareH5, which builds a
 * webpage message with an optional thumbnail. The QQ paths fill a Bundle of share keys and pass it
 * with a new ShareListener, which shows the outcome as a toast on the calling activity.
 */
package com.zennelix.site.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.zennelix.site.app.APP;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享网页到微信好友、朋友圈、QQ 和 QQ 空间
 */
public class ShareUtils {

    // 微信缩略图不能超过 32KB，先缩到 120px 见方
    private static final int THUMB_SIZE = 120;

    public static void shareH5ToWeChat(String url, Bitmap thumb, String title, String description) {
        // WXSceneSession sends the page to a chat the user picks in WeChat.
        shareH5(url, thumb, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareH5ToWxCircle(String url, Bitmap thumb, String title, String description) {
        // WXSceneTimeline posts the page to Moments.
        shareH5(url, thumb, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareH5(String url, Bitmap thumb, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is forced to 120×120, so a picture that is not square is stretched
            // rather than cropped. The thumb passed in is not changed.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request. Millisecond time keeps it different between
        // shares made in different milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        APP.sIWXAPI.sendReq(req);
    }

    public static void qqShare(Activity activity, String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        // TYPE_DEFAULT is the image-and-text share: a title, a summary, a link the card opens and
        // an image given by URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        // A new listener is made for each call; it keeps the activity only to show its toasts.
        APP.sTencent.shareToQQ(activity, params, new ShareListener(activity));
    }

    public static void qqQzoneShare(Activity activity, String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        // Qzone uses its own image-and-text type, while the title, summary and URL keys are the
        // SHARE_TO_QQ ones read through QzoneShare.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // Qzone takes its images as a list of URLs. A null imageUrl sends an empty list instead of
        // a list holding null.
        ArrayList<String> images = new ArrayList<>();
        if (imageUrl != null) {
            images.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        APP.sTencent.shareToQzone(activity, params, new ShareListener(activity));
    }

    /**
     * Turns the three IUiListener callbacks into short toasts for success, error and cancel. The
     * response object and the UiError details are not read.
     */
    private static class ShareListener implements IUiListener {
        private final Activity mActivity;

        ShareListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }
}
