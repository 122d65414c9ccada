// Stand-in for the Tencent SuperPlayer's SuperPlayerView: plays the model's URL in Android's own
// VideoView, with a back button that reports quitting to the callback.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

public class SuperPlayerView extends FrameLayout {

    public static final int PLAYMODE_WINDOW = 1;

    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int playMode);
    }

    private final VideoView mVideoView;
    private PlayerViewCallback mCallback;
    private SuperPlayerModel mModel;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setContentDescription("back");
        back.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onQuit(PLAYMODE_WINDOW);
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * Plays only the model's URL, through Android's VideoView; the SuperPlayer SDK plays through
     * its own LiteAV player instead.
     */
    public void playWithMode(SuperPlayerModel model) {
        mModel = model;
        if (model == null || TextUtils.isEmpty(model.videoURL)) {
            return;
        }
        mVideoView.setVideoURI(Uri.parse(model.videoURL));
        mVideoView.start();
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mCallback = callback;
    }

    public void onResume() {
        if (mModel != null && !TextUtils.isEmpty(mModel.videoURL)) {
            mVideoView.start();
        }
    }

    public void onPause() {
        mVideoView.pause();
    }

    public void resetPlayer() {
        mVideoView.stopPlayback();
        mModel = null;
    }
}
