/*
 * Attaches the dialog's upload_number progress bar to uploadNumber and detaches it on unbind.
 * Because unbind nulls target, a second unbind throws IllegalStateException.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class UploadDialogFragment_ViewBinding implements Unbinder {
  private UploadDialogFragment target;

  @UiThread
  public UploadDialogFragment_ViewBinding(UploadDialogFragment target, View source) {
    this.target = target;
    // ButterKnife's required lookup fails at bind time if the view is absent or is not a
    // NumberProgressBar.
    target.uploadNumber = Utils.findRequiredViewAsType(source, R.id.upload_number, "field 'uploadNumber'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadNumber = null;
  }
}
