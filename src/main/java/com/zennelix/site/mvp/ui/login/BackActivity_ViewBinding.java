/*
 * Binds the recovery screen's eight views to BackActivity fields and sends clicks on the code
 * button, the submit button and the back-to-login link to onViewClicked. The single-argument
 * constructor binds against the window's decor view, so it must run after the content view is set,
 * or the lookups throw. The three clickable views are also kept here so unbind() can detach their
 * listeners.
 */
package com.zennelix.site.mvp.ui.login;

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

public class BackActivity_ViewBinding implements Unbinder {
  /**
   * unbind() clears this; a null here means the bindings were already released.
   */
  private BackActivity target;

  private View backBtnCodeCView;

  private View backBtnView;

  private View backBtnPsdView;

  @UiThread
  public BackActivity_ViewBinding(BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackActivity_ViewBinding(final BackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so
    // layout mismatches fail here rather than on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBackInputTel = Utils.findRequiredViewAsType(source, R.id.back_input_tel, "field 'mBackInputTel'", EditText.class);
    target.mBackEtCodeC = Utils.findRequiredViewAsType(source, R.id.back_et_code_c, "field 'mBackEtCodeC'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn_code_c, "field 'mBackBtnCodeC' and method 'onViewClicked'");
    target.mBackBtnCodeC = Utils.castView(view, R.id.back_btn_code_c, "field 'mBackBtnCodeC'", TextView.class);
    backBtnCodeCView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    BackActivity target = this.target;
    // A second call finds target null and throws.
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

    // Removing the listeners stops the views from sending clicks to the activity and releases the
    // listeners' references to it.
    backBtnCodeCView.setOnClickListener(null);
    backBtnCodeCView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    backBtnPsdView.setOnClickListener(null);
    backBtnPsdView = null;
  }
}
