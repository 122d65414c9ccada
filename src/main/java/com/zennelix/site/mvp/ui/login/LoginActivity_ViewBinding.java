/*
 * Connects LoginActivity's annotated view fields to views in its layout and sends clicks from five
 * of them to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * activity's decor view, and the two-argument one accepts any root view. unbind may run only once
 * per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept in one of these five fields so that unbind can remove the listener
   * installed on it.
   */
  private View view2131230981;

  private View view2131230992;

  private View view2131230989;

  private View view2131230997;

  private View view2131230993;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and the description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginInputTel = Utils.findRequiredViewAsType(source, R.id.login_input_tel, "field 'mLoginInputTel'", EditText.class);
    target.mLoginInputPsd = Utils.findRequiredViewAsType(source, R.id.login_input_psd, "field 'mLoginInputPsd'", EditText.class);
    // Clickable views are looked up once as plain views and then cast, so one lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    view2131230981 = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap on login calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_message, "field 'mLoginMessage' and method 'onViewClicked'");
    target.mLoginMessage = Utils.castView(view, R.id.login_message, "field 'mLoginMessage'", TextView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'mLoginForget' and method 'onViewClicked'");
    target.mLoginForget = Utils.castView(view, R.id.login_forget, "field 'mLoginForget'", TextView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'mLoginWx' and method 'onViewClicked'");
    target.mLoginWx = Utils.castView(view, R.id.login_wx, "field 'mLoginWx'", TextView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTag is bound but gets no click handler.
    target.mTag = Utils.findRequiredView(source, R.id.tag, "field 'mTag'");
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onViewClicked'");
    target.mLoginQq = Utils.castView(view, R.id.login_qq, "field 'mLoginQq'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'mLoginAgreement'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mLoginInputTel = null;
    target.mLoginInputPsd = null;
    target.mLoginBtn = null;
    target.mLoginMessage = null;
    target.mLoginForget = null;
    target.mLoginWx = null;
    target.mTag = null;
    target.mLoginQq = null;
    target.mLoginAgreement = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
