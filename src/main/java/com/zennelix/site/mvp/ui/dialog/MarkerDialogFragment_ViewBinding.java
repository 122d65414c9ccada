/*
 * Binds MarkerDialogFragment's text view under the given root and makes a tap on it call
 * onViewClicked with no arguments, since that method takes none. unbind may run only once; it
 * clears the field and detaches the listener.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class MarkerDialogFragment_ViewBinding implements Unbinder {
  private MarkerDialogFragment target;

  /**
   * Held only so unbind can remove the click listener and then drop the view.
   */
  private View markerView;

  @UiThread
  public MarkerDialogFragment_ViewBinding(final MarkerDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fg_tv_marker, "field 'mFgTvMarker' and method 'onViewClicked'");
    target.mFgTvMarker = Utils.castView(view, R.id.fg_tv_marker, "field 'mFgTvMarker'", TextView.class);
    markerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkerDialogFragment target = this.target;
    // Fails on a second call, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgTvMarker = null;

    markerView.setOnClickListener(null);
    markerView = null;
  }
}
