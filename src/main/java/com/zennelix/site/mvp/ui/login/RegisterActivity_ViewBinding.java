/*
 * Binds the register screen's widgets from a view tree onto the fields of a RegisterActivity and
 * routes clicks on three of them to the activity's onViewClicked. The constructor must run after
 * the layout is set, because each lookup needs its view to be present. unbind then clears every
 * field and listener once, and a second call throws. The three clicked views are also kept here,
 * so their listeners can be removed after the activity's own fields are nulled.
 */
package com.zennelix.site.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View viewRegisterBtnCodeC;

  private View viewRegisterBtn;

  private View viewRegisterBtnPsd;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a field is never silently left null.
    target.mToolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'mToolbar2'", Toolbar.class);
    target.mRegisterInputTel = Utils.findRequiredViewAsType(source, R.id.register_input_tel, "field 'mRegisterInputTel'", EditText.class);
    target.mRegisterEtCodeC = Utils.findRequiredViewAsType(source, R.id.register_et_code_c, "field 'mRegisterEtCodeC'", EditText.class);
    // The raw view is fetched first so that the same object can be cast into the field and also be
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.register_btn_code_c, "field 'mRegisterBtnCodeC' and method 'onViewClicked'");
    target.mRegisterBtnCodeC = Utils.castView(view, R.id.register_btn_code_c, "field 'mRegisterBtnCodeC'", TextView.class);
    viewRegisterBtnCodeC = view;
    // All three clickable views call the same handler with the clicked view, so the activity must
    // tell them apart by that view. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterInputPsd = Utils.findRequiredViewAsType(source, R.id.register_input_psd, "field 'mRegisterInputPsd'", EditText.class);
    target.mRegisterInputAgainPsd = Utils.findRequiredViewAsType(source, R.id.register_input_again_psd, "field 'mRegisterInputAgainPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_psd, "field 'mRegisterBtnPsd' and method 'onViewClicked'");
    target.mRegisterBtnPsd = Utils.castView(view, R.id.register_btn_psd, "field 'mRegisterBtnPsd'", TextView.class);
    viewRegisterBtnPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'mRegisterAgreement'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target before anything else makes the rest of unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar2 = null;
    target.mRegisterInputTel = null;
    target.mRegisterEtCodeC = null;
    target.mRegisterBtnCodeC = null;
    target.mRegisterInputPsd = null;
    target.mRegisterInputAgainPsd = null;
    target.mRegisterBtn = null;
    target.mRegisterBtnPsd = null;
    target.mRegisterAgreement = null;

    // Removing the listeners stops these views from keeping anonymous listeners that reference the
    // activity.
    viewRegisterBtnCodeC.setOnClickListener(null);
    viewRegisterBtnCodeC = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterBtnPsd.setOnClickListener(null);
    viewRegisterBtnPsd = null;
  }
}
