/*
 * Binds SplashActivity's pager, skip button and dot container from a view tree, and routes
 * skip-button clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the activity's window decor view as the root. unbind clears the three fields and detaches
 * the click listener, and it may run only once.
 */
package com.zennelix.site.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View mSplashSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has the wrong type, and the quoted field
    // name appears in the error.
    target.mSplashPager = Utils.findRequiredViewAsType(source, R.id.splash_pager, "field 'mSplashPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.splash_skip, "field 'mSplashSkip' and method 'onViewClicked'");
    target.mSplashSkip = Utils.castView(view, R.id.splash_skip, "field 'mSplashSkip'", Button.class);
    // Kept so that unbind can detach the click listener from this exact view.
    mSplashSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSplashPoint = Utils.findRequiredViewAsType(source, R.id.splash_point, "field 'mSplashPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashPager = null;
    target.mSplashSkip = null;
    target.mSplashPoint = null;

    mSplashSkipView.setOnClickListener(null);
    mSplashSkipView = null;
  }
}
