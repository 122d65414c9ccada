/*
 * Binds TipDialogFragment's message TextView and sends clicks on the close view, through a
 * debouncing listener, to onViewClicked. unbind clears both, and a second call throws.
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

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  /**
   * Held only so unbind can detach the close view's listener.
   */
  private View view2131230828;

  @UiThread
  public TipDialogFragment_ViewBinding(final TipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, and fails if the view is missing or is not a TextView.
    target.mDialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'mDialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    // Reaching this with target already null means unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogMessage = null;

    view2131230828.setOnClickListener(null);
    view2131230828 = null;
  }
}
