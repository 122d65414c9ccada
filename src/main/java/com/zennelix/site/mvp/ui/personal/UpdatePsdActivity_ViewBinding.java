/*
 * Binds the views of UpdatePsdActivity's layout to its fields and routes clicks on three of them
 * to its onViewClicked method. The constructor looks each view up by id under a root view, failing
 * with a message naming the field if a required view is missing or of the wrong type. The three
 * clickable views are also kept here so unbind can detach their listeners after the activity's
 * fields are cleared. A binding can be unbound only once.
 */
package com.zennelix.site.mvp.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class UpdatePsdActivity_ViewBinding implements Unbinder {
  private UpdatePsdActivity target;

  private View backBtnCodeCView;

  private View backBtnView;

  private View backBtnPsdView;

  @UiThread
  public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target) {
    // The window's decor view is the search root, so every id may sit anywhere in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePsdActivity_ViewBinding(final UpdatePsdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBackInputTel = Utils.findRequiredViewAsType(source, R.id.back_input_tel, "field 'mBackInputTel'", EditText.class);
    target.mBackEtCodeC = Utils.findRequiredViewAsType(source, R.id.back_et_code_c, "field 'mBackEtCodeC'", EditText.class);
    // One lookup serves both the field cast and the listener, and the message names both so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.back_btn_code_c, "field 'mBackBtnCodeC' and method 'onViewClicked'");
    target.mBackBtnCodeC = Utils.castView(view, R.id.back_btn_code_c, "field 'mBackBtnCodeC'", TextView.class);
    backBtnCodeCView = view;
    // The debouncing listener ignores a click arriving too soon after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three views share this handler, which must tell them apart by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mBackInputPsd = Utils.findRequiredViewAsType(source, R.id.back_input_psd, "field 'mBackInputPsd'", EditText.class);
    target.mBackInputAgainPsd = Utils.findRequiredViewAsType(source, R.id.back_input_again_psd, "field 'mBackInputAgainPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn_psd, "field 'mBackBtnPsd' and method 'onViewClicked'");
    target.mBackBtnPsd = Utils.castView(view, R.id.back_btn_psd, "field 'mBackBtnPsd'", TextView.class);
    backBtnPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePsdActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBackInputTel = null;
    target.mBackEtCodeC = null;
    target.mBackBtnCodeC = null;
    target.mBackInputPsd = null;
    target.mBackInputAgainPsd = null;
    target.mBackBtn = null;
    target.mBackBtnPsd = null;

    // Clearing listeners through these kept views drops the anonymous listeners, which hold
    // target, after its fields are already null.
    backBtnCodeCView.setOnClickListener(null);
    backBtnCodeCView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    backBtnPsdView.setOnClickListener(null);
    backBtnPsdView = null;
  }
}
