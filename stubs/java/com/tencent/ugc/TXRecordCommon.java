// Stand-in for the Tencent UGC SDK's TXRecordCommon: the recorder's listener, preview config and result.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    /** Event codes handed to onRecordEvent (RecordVideoActivity checks 1, 3 and 4). */
    public static final int EVT_CLIP_COMPLETE = 1;
    public static final int EVT_CAMERA_CANNOT_USE = 3;
    public static final int EVT_MIC_CANNOT_USE = 4;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront;
        public int minDuration;
        public int maxDuration;
        public boolean needEdit;
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
