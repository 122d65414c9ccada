// Stand-in for the Tencent UGC SDK's video editor (TXVideoEditer): checks the source clip and writes
// the cut clip to the given path, reporting progress and the result on the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class TXVideoEditer {

    /** setVideoPath's answer for a file it can't read as a video. */
    public static final int ERR_UNSUPPORT_VIDEO_FORMAT = -100003;
    private static final int STEPS = 4;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener mListener;
    private TXVideoEditConstants.TXVideoInfo mSourceInfo;
    private long mCutStart;
    private long mCutEnd;

    public TXVideoEditer(Context context) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        mListener = listener;
    }

    public int setVideoPath(String path) {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
        if (info == null) {
            return ERR_UNSUPPORT_VIDEO_FORMAT;
        }
        mSourceInfo = info;
        return 0;
    }

    /** The stand-in's clips carry no frames, so there is no bit rate to shape. */
    public void setVideoBitrate(int bitrate) {
    }

    public void setCutFromTime(long startTime, long endTime) {
        mCutStart = startTime;
        mCutEnd = endTime;
    }

    /** The quality picks the output resolution of the frames, which the stand-in's clips don't carry. */
    public void generateVideo(int videoCompressed, String videoOutputPath) {
        mHandler.post(() -> step(1, videoOutputPath));
    }

    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The stand-in holds no decoder: releasing stops any generation under way. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void step(int step, String outputPath) {
        if (mListener != null) {
            mListener.onGenerateProgress(step / (float) STEPS);
        }
        if (step < STEPS) {
            mHandler.post(() -> step(step + 1, outputPath));
            return;
        }
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        if (mSourceInfo == null) {
            result.retCode = -1;
            result.descMsg = "no source video";
        } else {
            long end = mCutEnd > mCutStart ? Math.min(mCutEnd, mSourceInfo.duration) : mSourceInfo.duration;
            long start = Math.min(mCutStart, end);
            try {
                TXVideoInfoReader.writeMp4(new File(outputPath), end - start);
                result.retCode = 0;
                result.descMsg = "generate succeeded";
            } catch (IOException e) {
                result.retCode = -1;
                result.descMsg = "generate failed: " + e.getMessage();
            }
        }
        if (mListener != null) {
            mListener.onGenerateComplete(result);
        }
    }
}
