/*
 * Binds BtnDialogFragment's list view under the given root and clears it again on unbind. The
 * lookup fails if the layout lacks the id, and a second unbind throws because the target is
 * already null.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class BtnDialogFragment_ViewBinding implements Unbinder {
  private BtnDialogFragment target;

  @UiThread
  public BtnDialogFragment_ViewBinding(BtnDialogFragment target, View source) {
    this.target = target;

    target.mDialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'mDialogList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtnDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogList = null;
  }
}
