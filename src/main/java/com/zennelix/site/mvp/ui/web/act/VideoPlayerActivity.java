/*
 * Plays the video whose URL arrives as the intent extra "param1" in a single player view. The
 * player's quit callback closes this screen. The activity's resume, stop and destroy events are
 * passed to the player as resume, pause and reset.
 */
package com.zennelix.site.mvp.ui.web.act;

import butterknife.BindView;

import com.zennelix.site.R;
import com.zennelix.site.base.activity.AbstractSimpleActivity;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 视频播放界面
 */

public class VideoPlayerActivity extends AbstractSimpleActivity {
    @BindView(R.id.super_player)
    SuperPlayerView superPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initEventAndData() {
        SuperPlayerModel player = new SuperPlayerModel();
        // The float-window switch lives on a shared global config, so turning it off here also
        // holds for players opened later in the process.
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;
        player.videoURL = getIntent().getStringExtra("param1");
        superPlayer.playWithMode(player);
        superPlayer.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onQuit(int playMode) {
                VideoPlayerActivity.this.finish();
            }

            @Override
            public void hideViews() {
            }

            @Override
            public void showViews() {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        superPlayer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is paused on stop, not on pause, so it keeps playing while this screen is
        // still partly visible.
        superPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is reset before the activity's own teardown runs.
        superPlayer.resetPlayer();
        super.onDestroy();
    }
}
