// Stand-in for the Tencent LiteAV SDK's TXCloudVideoView: the container the camera preview is shown in.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in camera hands this view no frames, so there is no decoder to choose. */
    public void enableHardwareDecode(boolean enable) {
    }
}
