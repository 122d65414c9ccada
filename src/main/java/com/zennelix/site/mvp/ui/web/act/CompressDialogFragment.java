/*
 * Re-encodes a video and passes the result, with its thumbnail, to UploadDialogFragment.
 * getInstance stores the source video path as "param1" and the thumbnail path as "param2".
 * initEventAndData opens the video in a TXVideoEditer; if the file is rejected it shows an error
 * tip that finishes the activity, and otherwise it starts generating into a new path from
 * TCEditerUtil. The editer reports progress and completion back through this fragment as its
 * listener, while a separate VideoWorkProgressFragment shows the percentage and offers a stop
 * button. mCompressing tracks whether generation is running.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;
import com.zennelix.site.mvp.ui.dialog.TipDialogFragment;
import com.zennelix.site.mvp.ui.web.act.video.TCEditerUtil;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

/**
 * 视频压缩的进度条对话框
 */
public class CompressDialogFragment extends AbstractSimpleDialogFragment implements TXVideoEditer.TXVideoGenerateListener {

    /**
     * Created in initEventAndData and released in onDestroyView, which also detaches this fragment
     * as its listener.
     */
    private TXVideoEditer txVideoEditer;
    private String mOutputPath;
    /**
     * Read from the source file; its duration sets the end of the cut range so the whole video is
     * kept.
     */
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    private String thumbPath;

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is 80% of the screen width, for example 864 px on a display 1080 px wide.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onStart();
    }
    public static CompressDialogFragment getInstance(String videoPath, String thumbPath) {
        CompressDialogFragment compressDialogFragment = new CompressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", videoPath);
        bundle.putString("param2", thumbPath);
        compressDialogFragment.setArguments(bundle);
        return compressDialogFragment;
    }
    @Override
    protected void initEventAndData() {
        mOutputPath = TCEditerUtil.generateVideoPath();
        txVideoEditer = new TXVideoEditer(getContext());
        txVideoEditer.setVideoGenerateListener(this);
        thumbPath = getArguments().getString("param2");
        mTXVideoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(getArguments().getString("param1"));
        // A non-zero return means the file cannot be edited. Each error branch shows a tip whose
        // button dismisses this dialog and finishes the host activity. The branches differ only in
        // the message: one for the unsupported-format code, one for -1004, and one for any other
        // code.
        int ret = txVideoEditer.setVideoPath(getArguments().getString("param1"));
        if (ret != 0) {
            if (ret == TXVideoEditer.ERR_UNSUPPORT_VIDEO_FORMAT) {
                TipDialogFragment.getInstance(null, null).setMessage("视频处理失败,不支持的视频格式", 0).setTipOnClickListener(() -> {
                    CompressDialogFragment.this.dismiss();
                    getActivity().finish();
                }).show(getActivity().getSupportFragmentManager(), "error_tip");
            } else if (ret == -1004) {
                TipDialogFragment.getInstance(null, null).setMessage("视频处理失败，暂不支持非单双声道的视频格式", 0).setTipOnClickListener(() -> {
                    CompressDialogFragment.this.dismiss();
                    getActivity().finish();
                }).show(getActivity().getSupportFragmentManager(), "error_tip");
            } else {
                TipDialogFragment.getInstance(null, null).setMessage("视频处理失败", 0).setTipOnClickListener(() -> {
                    CompressDialogFragment.this.dismiss();
                    getActivity().finish();
                }).show(getActivity().getSupportFragmentManager(), "error_tip");
            }
        } else {
            startCompressVideo();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        txVideoEditer.setVideoGenerateListener(null);
        txVideoEditer.release();
    }

    private VideoWorkProgressFragment mWorkLoadingProgress;
    /**
     * True from startCompressVideo until onGenerateComplete or a stop-button cancel; while it is
     * false, stopCompressVideo does nothing.
     */
    private boolean mCompressing;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen during compression cancels it and finishes the activity, because
        // stopCompressVideo ends with finish().
        stopCompressVideo();
    }

    /**
     * Builds the progress dialog only once. Its stop button cancels the editer, closes both
     * dialogs and clears mCompressing, but leaves the host activity open.
     */
    private void initWorkLoadingProgress() {
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setOnClickStopListener(view -> {
                if (null != txVideoEditer) {
                    txVideoEditer.cancel();
                    mWorkLoadingProgress.dismiss();
                    mWorkLoadingProgress.setProgress(0);
                    mCompressing = false;
                    CompressDialogFragment.this.dismiss();
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
    }

    /**
     * Unlike the stop button, this path also finishes the host activity after cancelling.
     */
    private void stopCompressVideo() {
        if (!mCompressing) {
            TXCLog.e("TAG", "stopCompressVideo, mCompressing is false, ignore");
            return;
        }

        if (mWorkLoadingProgress != null) {
            mWorkLoadingProgress.setProgress(0);
            mWorkLoadingProgress.dismiss();
        }
        mWorkLoadingProgress.dismiss();
        txVideoEditer.cancel();
        dismiss();
        getActivity().finish();
    }

    private void startCompressVideo() {
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getActivity().getSupportFragmentManager(), "progress_dialog");
        txVideoEditer.setVideoBitrate(2400);
        // The cut range runs from 0 to the full duration, so the output covers the whole source.
        // mCompressing is set only after generation has been requested.
        txVideoEditer.setCutFromTime(0, mTXVideoInfo.duration);
        txVideoEditer.generateVideo(2, mOutputPath);
        mCompressing = true;
    }

    @Override
    public void onGenerateProgress(float progress) {
        // Progress arrives as a fraction and is scaled to a whole percentage on the UI thread; for
        // example, 0.456 becomes 45 after the int cast.
        getActivity().runOnUiThread(() -> mWorkLoadingProgress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // The progress dialog is dismissed only if it is still added. A retCode of 0 opens the
        // upload dialog for the output file and closes this one. Any other code shows descMsg in a
        // toast and leaves this dialog open.
        mCompressing = false;
        getActivity().runOnUiThread(() -> {
            if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                mWorkLoadingProgress.dismiss();
            }
            if (result.retCode == 0) {
                UploadDialogFragment.getInstance(mOutputPath, thumbPath).show(getActivity().getSupportFragmentManager(), "upload_video_dialog");
                dismiss();
            } else {
                Toast.makeText(getActivity(), result.descMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected int getLayout() {
        return R.layout.progress_compress_video;
    }
}
