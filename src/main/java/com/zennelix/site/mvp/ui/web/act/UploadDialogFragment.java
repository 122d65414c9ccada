/*
 * Shows a centered, progress-bar dialog that uploads a video in two steps. If a cover path was
 * given, the cover image is uploaded first and setImageUrl stores its URL; otherwise that step is
 * skipped. A signature is then requested, and setSign uses it to publish the video and cover paths
 * from the arguments, with this dialog as the listener. Progress callbacks move the bar, and the
 * completion callback either reports failure or posts the result and closes the host activity.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.BindView;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.BaseDialogFragment;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.VideoEvent;
import com.zennelix.site.mvp.contract.VideoContract;
import com.zennelix.site.mvp.presenter.VideoPresenter;
import com.zennelix.site.mvp.ui.web.act.videoupload.TXUGCPublish;
import com.zennelix.site.mvp.ui.web.act.videoupload.TXUGCPublishTypeDef;
import com.zennelix.site.utils.LogUtil;

import java.io.File;

public class UploadDialogFragment extends BaseDialogFragment<VideoPresenter>
        implements VideoContract.View, TXUGCPublishTypeDef.ITXVideoPublishListener {

    @BindView(R.id.upload_number)
    NumberProgressBar uploadNumber;

    private TXUGCPublish txugcPublish;
    private String imageUrls = "";

    @Override
    public void onStart() {
        // For a 1080-pixel-wide screen, the width set below is (int)(1080 * 0.8) = 864 pixels.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //设置宽80%屏幕宽
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onStart();
    }

    /**
     * The video path goes under "param1" and the cover path under "param2". initEventAndData and
     * setSign read them back under those keys.
     */
    public static UploadDialogFragment getInstance(
            String videoPath, String coverPath) {
        UploadDialogFragment fragment = new UploadDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", videoPath);
        args.putString("param2", coverPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        getDialog().setCanceledOnTouchOutside(false);
        String imagePath = getArguments().getString("param2");
        // With no cover, the image upload is skipped and imageUrls keeps its empty default, so the
        // success event later carries "" as the cover URL.
        if (imagePath != null) {
            mPresenter.uploadImage(getContext(), new File(imagePath));
        } else {
            LogUtil.e("没有图片上传");
            mPresenter.getSign();
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.progress_upload_video;
    }

    @Override
    public void setSign(String signature, String from) {
        Log.e(signature, from);
        String videoPath = getArguments().getString("param1");
        String coverPath = getArguments().getString("param2");

        // A new publisher is made on each signature. The listener is attached before publishVideo
        // so that progress and completion reach this dialog.
        txugcPublish = new TXUGCPublish(getActivity());
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        txugcPublish.setListener(this);
        txugcPublish.publishVideo(param);
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // The stored URL is only read when the success event is built, after the publish finishes.
        imageUrls = imageUrl;
        mPresenter.getSign();
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // The progress callback can arrive after unbind has cleared the bound view. In that case
        // it is dropped.
        if (uploadNumber == null) {
            return;
        }
        // Multiplying before dividing keeps the percentage exact in integer math. For example, 512
        // of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        // A full upload computes 100, but the bar stops at 99 until the completion callback runs.
        if (progress >= 100) {
            uploadNumber.setProgress(99L);
        } else {
            uploadNumber.setProgress(progress);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // A failed publish shows an error and closes only this dialog. Otherwise it
        // posts the video URL, the video id and the uploaded cover URL, then closes both this
        // dialog and its host activity.
        if (result.retCode != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            showErrorMsg("上传失败");
            dismiss();
            return;
        }
        RxBus.getDefault().post(new VideoEvent(result.videoURL, result.videoId, imageUrls));
        showTip("上传成功");
        LogUtil.e(result.videoURL, result.videoId, imageUrls);
        dismiss();
        // The host activity is closed only on success. The failure branch above leaves it open.
        getActivity().finish();
    }
}
