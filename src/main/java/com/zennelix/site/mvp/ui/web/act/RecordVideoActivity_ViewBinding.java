/*
 * Butter Knife binding for RecordVideoActivity: it finds each view by id in the given root, stores
 * it in the activity's field, and wires the four buttons to onViewClicked. The button views are
 * also kept here, so unbind can detach their listeners after it clears the activity's fields. Any
 * missing view or wrong type fails when the binding is constructed.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  private View viewBack;

  private View viewStart;

  private View viewStop;

  private View viewCamera;

  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // This binds against the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'ivVideoBack' and method 'onViewClicked'");
    target.ivVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap on a button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar and the time text get no listener, so only field references are kept for
    // them.
    target.pbVideoProgress = Utils.findRequiredViewAsType(source, R.id.pb_video_progress, "field 'pbVideoProgress'", ProgressBar.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_start, "field 'ivVideoStart' and method 'onViewClicked'");
    target.ivVideoStart = Utils.castView(view, R.id.iv_video_start, "field 'ivVideoStart'", ImageView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_stop, "field 'ivVideoStop' and method 'onViewClicked'");
    target.ivVideoStop = Utils.castView(view, R.id.iv_video_stop, "field 'ivVideoStop'", ImageView.class);
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_camera, "field 'ivVideoCamera' and method 'onViewClicked'");
    target.ivVideoCamera = Utils.castView(view, R.id.iv_video_camera, "field 'ivVideoCamera'", ImageView.class);
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video view is bound without a listener here; the activity attaches its own touch
    // listener.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoBack = null;
    target.pbVideoProgress = null;
    target.tvVideoTime = null;
    target.ivVideoStart = null;
    target.ivVideoStop = null;
    target.ivVideoCamera = null;
    target.mVideoView = null;

    // Listeners are removed from the kept views, since the anonymous listeners still hold a
    // reference back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
