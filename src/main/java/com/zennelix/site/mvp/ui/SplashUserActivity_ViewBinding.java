/*
 * Binds the views of a SplashUserActivity to its fields and sends clicks on its five image buttons
 * to the activity's single onViewClicked method. One constructor looks the views up under a given
 * root, the other under the activity window's decor view. Every lookup is required and fails when
 * its id is missing, so the layout must be in place first. The binder keeps the target and each
 * clickable view so that unbind can clear the activity's fields and detach the listeners, and
 * unbind may run only once.
 */
package com.zennelix.site.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class SplashUserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private SplashUserActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; ib02View to ib05View play the
   * same role for their buttons.
   */
  private View ib01View;

  private View ib02View;

  private View ib03View;

  private View ib04View;

  private View ib05View;

  @UiThread
  public SplashUserActivity_ViewBinding(SplashUserActivity target) {
    // Uses the window's whole decor view as the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashUserActivity_ViewBinding(final SplashUserActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: each is found once as a plain View, then cast to the field's
    // type and given a listener.
    View view;
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
    target.mIv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'mIv01'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_01, "field 'mIb01' and method 'onViewClicked'");
    target.mIb01 = Utils.castView(view, R.id.ib_01, "field 'mIb01'", AppCompatImageButton.class);
    ib01View = view;
    // Each button's listener passes the clicked view through, so onViewClicked must tell the five
    // buttons apart by the view it receives. The debouncing base class drops a repeat click that
    // arrives before it has re-enabled clicks on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSplash01 = Utils.findRequiredViewAsType(source, R.id.rl_splash_01, "field 'mRlSplash01'", RelativeLayout.class);
    target.mIv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'mIv02'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_02, "field 'mIb02' and method 'onViewClicked'");
    target.mIb02 = Utils.castView(view, R.id.ib_02, "field 'mIb02'", AppCompatImageButton.class);
    ib02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSplash02 = Utils.findRequiredViewAsType(source, R.id.rl_splash_02, "field 'mRlSplash02'", RelativeLayout.class);
    target.mIv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'mIv03'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_03, "field 'mIb03' and method 'onViewClicked'");
    target.mIb03 = Utils.castView(view, R.id.ib_03, "field 'mIb03'", AppCompatImageButton.class);
    ib03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSplash03 = Utils.findRequiredViewAsType(source, R.id.rl_splash_03, "field 'mRlSplash03'", RelativeLayout.class);
    target.mIv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'mIv04'", AppCompatImageView.class);
    // mFlag04 is bound only in this row, so the fourth row has one more view than the others.
    target.mFlag04 = Utils.findRequiredViewAsType(source, R.id.flag_04, "field 'mFlag04'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_04, "field 'mIb04' and method 'onViewClicked'");
    target.mIb04 = Utils.castView(view, R.id.ib_04, "field 'mIb04'", AppCompatImageButton.class);
    ib04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSplash04 = Utils.findRequiredViewAsType(source, R.id.rl_splash_04, "field 'mRlSplash04'", RelativeLayout.class);
    target.mIv05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'mIv05'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_05, "field 'mIb05' and method 'onViewClicked'");
    target.mIb05 = Utils.castView(view, R.id.ib_05, "field 'mIb05'", AppCompatImageButton.class);
    ib05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSplash05 = Utils.findRequiredViewAsType(source, R.id.rl_splash_05, "field 'mRlSplash05'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashUserActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be freed even if the activity object lives
    // on; code that reads these fields after unbind sees null.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbarRight = null;
    target.mIv01 = null;
    target.mIb01 = null;
    target.mRlSplash01 = null;
    target.mIv02 = null;
    target.mIb02 = null;
    target.mRlSplash02 = null;
    target.mIv03 = null;
    target.mIb03 = null;
    target.mRlSplash03 = null;
    target.mIv04 = null;
    target.mFlag04 = null;
    target.mIb04 = null;
    target.mRlSplash04 = null;
    target.mIv05 = null;
    target.mIb05 = null;
    target.mRlSplash05 = null;

    // Removing each listener breaks the link from the button back to the activity, which the
    // anonymous listener holds; the stored view reference is then dropped too.
    ib01View.setOnClickListener(null);
    ib01View = null;
    ib02View.setOnClickListener(null);
    ib02View = null;
    ib03View.setOnClickListener(null);
    ib03View = null;
    ib04View.setOnClickListener(null);
    ib04View = null;
    ib05View.setOnClickListener(null);
    ib05View = null;
  }
}
