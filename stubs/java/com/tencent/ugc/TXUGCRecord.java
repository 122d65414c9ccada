// Stand-in for the Tencent UGC SDK's recorder (TXUGCRecord). The camera is a device: the stand-in
// opens it only when the app holds the camera permission (the microphone likewise for recording),
// counts the recorded time on the main looper's clock (not while paused), and on stop writes the
// clip (an MP4 of that length, see TXVideoInfoReader) and a PNG cover to the paths the app gives.
package com.tencent.ugc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXUGCRecord {

    private static final int MAX_ZOOM = 10;
    private static final long TICK_MS = 100;
    private static TXUGCRecord sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager mPartsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener mListener;
    private TXRecordCommon.TXUGCSimpleConfig mConfig;
    private boolean mPreviewing;
    private long mPartStart = -1;
    private boolean mPaused;
    private String mVideoPath;
    private String mCoverPath;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long recorded = recorded();
            if (mListener != null) {
                mListener.onRecordProgress(recorded);
            }
            if (recorded >= mConfig.maxDuration) {
                stopRecord();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private TXUGCRecord(Context context) {
        mContext = context;
    }

    /** One recorder per app process: a new Application (a test's fresh app) gets a new one. */
    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new TXUGCRecord(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mListener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView videoView) {
        if (!granted(Manifest.permission.CAMERA)) {
            event(TXRecordCommon.EVT_CAMERA_CANNOT_USE);
            return -1;
        }
        mConfig = config;
        mPreviewing = true;
        return 0;
    }

    public void stopCameraPreview() {
        mPreviewing = false;
    }

    public void switchCamera(boolean isFront) {
        if (mConfig != null) {
            mConfig.isFront = isFront;
        }
    }

    // Orientation, rotation, resolution, bit rate, aspect ratio and speed shape the frames, which the
    // stand-in camera doesn't produce.
    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void setRecordSpeed(int speed) {
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    public boolean setZoom(int value) {
        return value >= 0 && value <= MAX_ZOOM;
    }

    /** No background music is ever started here, so there is none to stop. */
    public void stopBGM() {
    }

    public TXUGCPartsManager getPartsManager() {
        return mPartsManager;
    }

    public int startRecord(String videoPath, String coverPath) {
        if (!mPreviewing || mPartStart >= 0) {
            return -1;
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            event(TXRecordCommon.EVT_MIC_CANNOT_USE);
            return -1;
        }
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        mPartStart = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
        return 0;
    }

    public int pauseRecord() {
        if (mPartStart < 0) {
            return -1;
        }
        mHandler.removeCallbacks(mTick);
        mPartsManager.addPart(SystemClock.uptimeMillis() - mPartStart);
        mPartStart = -1;
        mPaused = true;
        return 0;
    }

    public int resumeRecord() {
        if (!mPaused || !mPreviewing) {
            return -1;
        }
        mPaused = false;
        mPartStart = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
        return 0;
    }

    public int stopRecord() {
        if (mPartStart < 0) {
            return -1;
        }
        mHandler.removeCallbacks(mTick);
        mPartsManager.addPart(Math.min(recorded(), mConfig.maxDuration) - mPartsManager.getDuration());
        mPartStart = -1;
        // the clip is finished and reported after the call returns, as an encoder would
        mHandler.post(this::finishClip);
        return 0;
    }

    private void finishClip() {
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = mVideoPath;
        result.coverPath = mCoverPath;
        try {
            TXVideoInfoReader.writeMp4(new File(mVideoPath), mPartsManager.getDuration());
            writeCover(mCoverPath);
            result.retCode = 0;
            result.descMsg = "record succeeded";
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = "record failed: " + e.getMessage();
        }
        event(TXRecordCommon.EVT_CLIP_COMPLETE);
        if (mListener != null) {
            mListener.onRecordComplete(result);
        }
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPartStart = -1;
        mPaused = false;
        mPreviewing = false;
        mListener = null;
        synchronized (TXUGCRecord.class) {
            sInstance = null;
        }
    }

    private long recorded() {
        return mPartsManager.getDuration() + SystemClock.uptimeMillis() - mPartStart;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void event(int event) {
        if (mListener != null) {
            mListener.onRecordEvent(event, new Bundle());
        }
    }

    /** The camera delivers no picture here, so the cover is a blank frame. */
    private static void writeCover(String path) throws IOException {
        if (path == null) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            frame.recycle();
        }
    }
}
