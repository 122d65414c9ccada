/*
 * Attaches the layout's super_player view to the activity's superPlayer field and clears it on
 * unbind. Because unbind nulls target, a second unbind throws IllegalStateException.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // With no source view given, the window's decor view is searched. It holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // The required lookup fails at bind time if super_player is missing or is not a
    // SuperPlayerView.
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.super_player, "field 'superPlayer'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superPlayer = null;
  }
}
