/*
 * Full-screen short-video recorder built on the TXUGCRecord recording SDK. initEventAndData
 * creates the recorder and hooks up pinch gestures on the preview. Every onResume asks for
 * storage, camera and microphone permission and then starts the preview; onPause stops the preview
 * and onStop pauses a running recording. The start and stop buttons drive recording, and the SDK's
 * progress callback fills the time text and the progress bar. A completed clip's video and cover
 * paths go to CompressDialogFragment, and onDestroy releases the recorder and the audio focus.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennelix.site.R;
import com.zennelix.site.app.Constants;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.mvp.contract.VideoContract;
import com.zennelix.site.mvp.presenter.VideoPresenter;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.TimerUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import io.reactivex.functions.Consumer;

import java.io.File;

public class RecordVideoActivity extends BaseMVPActivity<VideoPresenter> implements TXRecordCommon.ITXVideoRecordListener, VideoContract.View, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.pb_video_progress)
    ProgressBar pbVideoProgress;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_video_start)
    ImageView ivVideoStart;
    @BindView(R.id.iv_video_stop)
    ImageView ivVideoStop;
    @BindView(R.id.iv_video_camera)
    ImageView ivVideoCamera;

    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    private TXUGCRecord mTXCameraRecord;
    private ScaleGestureDetector mScaleGestureDetector;
    private float mLastScaleFactor;
    private float mScaleFactor;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    private AudioManager mAudioManager;
    //相机录制参数
    private int minDuration = 5 * 1000;
    /**
     * This is the maximum length in milliseconds. Progress is shown as a percentage of it, so
     * 30000 ms recorded shows as 50.
     */
    private int maxDuration = 60 * 1000;
    private int mHomeOrientation = 1; //拍摄方向
    private int mRenderRotation = 0;//横竖屏切换旋转角度
    private boolean mFront = true; //是否是前置摄相头
    private boolean mRecordPaused; //录制在onStop时暂停，onResume时继续
    private boolean mPermissionRefused; //权限被拒后关闭对话框一直显示，不再请求

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, because onPause stops the camera preview. The preview restarts
        // only once all three permissions are granted, and a recording paused in onStop goes on.
        // Otherwise the dialog's confirm closes the screen, and no resume asks again.
        if (mPermissionRefused) {
            return;
        }
        // RxPermissions emits a single true only when all three permissions are granted. A denial
        // of any one of them yields false.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    startPreview();
                    if (mRecordPaused) {
                        mRecordPaused = false;
                        mTXCameraRecord.resumeRecord();
                    }
                } else {
                    mPermissionRefused = true;
                    ChooseDialogFragment.getInstance(null, null)
                            .setMessage("请打开读写和相机权限")
                            .setSingleBtn()
                            .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                @Override
                                public void confirm() {
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            }).show(getSupportFragmentManager(), "close_dialog");
                }
            }
        });


    }

    /**
     * Teardown runs in this order: stop background music and the preview, and detach the listener
     * so no more SDK callbacks reach this activity. Then the recorded parts are deleted, the
     * recorder is released, and the field is nulled so the null checks in onPause and onStop skip
     * it. Audio focus is given up even when the recorder was already null.
     */
    private void releaseRecord() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
        }
        abandonAudioFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXCameraRecord != null) {
            // Only the preview stops here; a recording in progress is handled in onStop.
            mTXCameraRecord.stopCameraPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A running recording is paused, not ended, so the minimum length still counts on return.
        if (mTXCameraRecord != null) {
            // The flag is true only when pauseRecord returns 0, and onResume resumes the recording
            // only then.
            mRecordPaused = mTXCameraRecord.pauseRecord() == 0;
        }
    }

    /**
     * This needs mTXCameraRecord, which initEventAndData sets. It runs on each granted resume, so
     * the camera facing (mFront), the durations and the zoom are applied again every time the
     * preview restarts.
     */
    private void startPreview() {
        //开始预览
        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        mTXCameraRecord.setRenderRotation(mRenderRotation);
        mVideoView.enableHardwareDecode(true);
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = 2;
        config.isFront = mFront;// 否——后置
        config.minDuration = minDuration;
        config.maxDuration = maxDuration;
        config.needEdit = false;
        // The return code is only logged; the settings below run whatever it is.
        int result = mTXCameraRecord.startCameraSimplePreview(config, mVideoView);
        LogUtil.e("mTXCameraRecord-result", result + "");
        mTXCameraRecord.setVideoResolution(2);
        mTXCameraRecord.setVideoBitrate(6500); //设置码率，单位kbps
        //获取屏宽，视频高比例设置，获取设备最大焦距，设置焦距为0.6倍
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        int maxZoom = mTXCameraRecord.getMaxZoom();
        // Zoom starts at 60% of the device maximum, truncated: with maxZoom 10 this sets 6, and
        // with maxZoom 0 it sets 0. mScaleFactor gets the same 0.6, so pinch zoom continues from
        // that point.
        mTXCameraRecord.setZoom((int) (maxZoom * 0.6));
        mScaleFactor = 0.6f;
        //默认高宽比例
        mTXCameraRecord.setAspectRatio(0);
        //设置等速录制
        mTXCameraRecord.setRecordSpeed(2);
    }


    /**
     * The recorder is fetched with the application context. Registering this activity as its
     * listener sends progress, events and completion to the callbacks below.
     */
    @Override
    protected void initEventAndData() {
        // 创建视频录制对象
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        mTXCameraRecord.setVideoRecordListener(this);
        mScaleGestureDetector = new ScaleGestureDetector(this, this);
        // Touches on the preview go to onTouch, which feeds pinch gestures to the detector.
        mVideoView.setOnTouchListener(this);
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(RecordVideoActivity.this);

    }

    /**
     * These VideoContract.View methods have empty bodies, so this screen ignores both results.
     */
    @Override
    public void setSign(String data, String path) {

    }

    @Override
    public void setImageUrl(String url) {

    }

    @OnClick({R.id.iv_video_back, R.id.iv_video_start, R.id.iv_video_stop, R.id.iv_video_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.iv_video_start:
                //开始录制
                requestAudioFocus();
                // Making start unclickable and swapping it for stop keeps a second tap from
                // starting another recording over the running one.
                ivVideoStart.setClickable(false);
                ivVideoStart.setVisibility(View.GONE);
                ivVideoStop.setVisibility(View.VISIBLE);
                // Video and cover share one base name, VIDEO_DIR/<current millis>, with .mp4 and
                // .png added, so each start writes a new pair of files.
                String videoOutputPath = Constants.VIDEO_DIR + File.separator + System.currentTimeMillis();
                mTXCameraRecord.startRecord(videoOutputPath + ".mp4", videoOutputPath + ".png");
                break;
            case R.id.iv_video_stop:
                //停止录制
                ivVideoStop.setClickable(false);
                ivVideoStart.setVisibility(View.VISIBLE);
                ivVideoStop.setVisibility(View.GONE);
                // Progress is a whole percent of maxDuration, so the threshold is 5000*100/60000 =
                // 8 after integer division, and clips from 4800 ms already pass. A clip showing 7%
                // or less gets the dialog instead of stopRecord, and the dialog's confirm closes
                // the screen.
                if (pbVideoProgress.getProgress() < minDuration * 100 / maxDuration) {
                    ChooseDialogFragment.getInstance(null, null)
                            .setMessage("录制时间不足" + minDuration / 1000 + "s")
                            .setSingleBtn()
                            .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                @Override
                                public void confirm() {
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            }).show(getSupportFragmentManager(), "finish_dialog");
                    return;
                } else {
                    // Stopping hands the result to onRecordComplete through the registered
                    // listener.
                    mTXCameraRecord.stopRecord();
                }
                break;
            case R.id.iv_video_camera:
                //切换前后摄像头
                mFront = !mFront;
                mTXCameraRecord.switchCamera(mFront);
                break;
        }
    }

    /**
     * Only camera and microphone failures reach the user, as toasts; clip completion and any other
     * event are only logged.
     */
    @Override
    public void onRecordEvent(int event, Bundle param) {
        TXCLog.d("TAG", "onRecordEvent event id = " + event);
        if (event == TXRecordCommon.EVT_CLIP_COMPLETE) {
            TXCLog.d("TAG", "clipComplete");
        } else if (event == TXRecordCommon.EVT_CAMERA_CANNOT_USE) {
            Toast.makeText(RecordVideoActivity.this, "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        } else if (event == TXRecordCommon.EVT_MIC_CANNOT_USE) {
            Toast.makeText(RecordVideoActivity.this, "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        Log.e("TAG-onRecordProgress", milliSecond + "");
        String time = TimerUtils.longToMS(milliSecond);
        tvVideoTime.setText(time);
        // For example, 15000 ms gives 15000*100/60000 = 25. milliSecond is a long, so the product
        // cannot overflow before the division.
        int progress = (int) (milliSecond * 100 / maxDuration);
        // The time text is still set before this check; only the progress bar update is skipped
        // while the activity is finishing.
        if (isFinishing()) return;
        pbVideoProgress.setProgress(progress);
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {
        Log.e("TAG-videoPath", txRecordResult.videoPath + "");
        Log.e("TAG-descMsg", txRecordResult.descMsg + "");
        Log.e("TAG-coverPath", txRecordResult.coverPath + "");
        Log.e("TAG-retCode", txRecordResult.retCode + "");
        // A failed recording (negative retCode) has no usable clip, so only its message is shown.
        if (txRecordResult.retCode < 0) {
            Toast.makeText(RecordVideoActivity.this, txRecordResult.descMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        //视频上传
        CompressDialogFragment
                .getInstance(txRecordResult.videoPath, txRecordResult.coverPath)
                .show(getSupportFragmentManager(), "up_dialog");
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before the superclass teardown runs.
        releaseRecord();
        super.onDestroy();
    }

    /**
     * The detector measures scale from the last event that returned true, and this method always
     * returns false. So getScaleFactor keeps growing over the gesture, and only its change since
     * mLastScaleFactor is added. For example, mScaleFactor 0.6, last 1.0 and now 1.2 give 0.8;
     * with maxZoom 10 the zoom becomes round(8.0) = 8.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        LogUtil.e("onScale");
        int maxZoom = mTXCameraRecord.getMaxZoom();
        // A maximum of 0 means the camera has no zoom, so the gesture is ignored.
        if (maxZoom == 0) {
            TXCLog.i("TAG", "camera not support zoom");
            return false;
        }
        float scaleGestureFactor = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += scaleGestureFactor;
        mLastScaleFactor = detector.getScaleFactor();
        // The factor is clamped to 0..1, so the zoom stays between 0 and maxZoom.
        if (mScaleFactor < 0) {
            mScaleFactor = 0;
        }
        if (mScaleFactor > 1) {
            mScaleFactor = 1;
        }
        int zoom = Math.round(mScaleFactor * maxZoom);
        mTXCameraRecord.setZoom(zoom);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // This stores the starting factor, so the first onScale adds no jump.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mVideoView) {
            // Only events with two or more pointers reach the detector. Single touches are
            // consumed by the true return and have no effect.
            if (event.getPointerCount() >= 2) {
                mScaleGestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * The manager and the listener are created once and kept, so abandonAudioFocus can release
     * focus with the same listener object. The listener only logs changes, and any exception from
     * the request is printed and ignored.
     */
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        TXCLog.i("TAG", "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        try {
            mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Nothing happens if focus was never requested, since both fields are still null then.
            if (mAudioManager != null && mOnAudioFocusListener != null)
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

}
