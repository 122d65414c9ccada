/*
 * Binds the profile screen's views. The constructor finds each required view by id under the
 * source root, assigns the typed ones to the activity's fields, and puts debounced listeners on
 * four views, all of which call onViewClicked, which then switches on the view id. unbind clears
 * those fields and listeners and throws if called twice.
 */
package com.zennelix.site.mvp.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * These raw views are kept only so unbind can remove their listeners. The thumb, sex and birth
   * buttons have no field on the activity.
   */
  private View mPublicBtnBottomView;

  private View mMineBtnThumbView;

  private View mMineBtnSexView;

  private View mMineBtnBirthView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Using the decor view as root means ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in the error message.
    target.mMineIvThumb = Utils.findRequiredViewAsType(source, R.id.mine_iv_thumb, "field 'mMineIvThumb'", ImageView.class);
    target.mMineEtNickname = Utils.findRequiredViewAsType(source, R.id.mine_et_nickname, "field 'mMineEtNickname'", EditText.class);
    target.mMineEtName = Utils.findRequiredViewAsType(source, R.id.mine_et_name, "field 'mMineEtName'", EditText.class);
    target.mMineTvSex = Utils.findRequiredViewAsType(source, R.id.mine_tv_sex, "field 'mMineTvSex'", TextView.class);
    target.mMineEtTel = Utils.findRequiredViewAsType(source, R.id.mine_et_tel, "field 'mMineEtTel'", EditText.class);
    target.mMineEtQq = Utils.findRequiredViewAsType(source, R.id.mine_et_qq, "field 'mMineEtQq'", EditText.class);
    target.mMineTvBirth = Utils.findRequiredViewAsType(source, R.id.mine_tv_birth, "field 'mMineTvBirth'", TextView.class);
    target.mToolbarTvTitleOne = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title_one, "field 'mToolbarTvTitleOne'", TextView.class);
    target.mToolbarOne = Utils.findRequiredViewAsType(source, R.id.toolbar_one, "field 'mToolbarOne'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.public_btn_bottom, "field 'mPublicBtnBottom' and method 'onViewClicked'");
    // This view is both a typed field and a click source, so it is looked up once and then cast.
    target.mPublicBtnBottom = Utils.castView(view, R.id.public_btn_bottom, "field 'mPublicBtnBottom'", TextView.class);
    mPublicBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMineEtFixTel = Utils.findRequiredViewAsType(source, R.id.mine_et_fix_tel, "field 'mMineEtFixTel'", EditText.class);
    target.mMineEtMail = Utils.findRequiredViewAsType(source, R.id.mine_et_mail, "field 'mMineEtMail'", EditText.class);
    // Click-only views are found and wired here, but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.mine_btn_thumb, "method 'onViewClicked'");
    mMineBtnThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_sex, "method 'onViewClicked'");
    mMineBtnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_birth, "method 'onViewClicked'");
    mMineBtnBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MineActivity target = this.target;
    // The guard depends on target being set to null just below, so a repeat call throws instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineIvThumb = null;
    target.mMineEtNickname = null;
    target.mMineEtName = null;
    target.mMineTvSex = null;
    target.mMineEtTel = null;
    target.mMineEtQq = null;
    target.mMineTvBirth = null;
    target.mToolbarTvTitleOne = null;
    target.mToolbarOne = null;
    target.mPublicBtnBottom = null;
    target.mMineEtFixTel = null;
    target.mMineEtMail = null;

    // Removing each listener releases the anonymous listener and the activity it captured.
    mPublicBtnBottomView.setOnClickListener(null);
    mPublicBtnBottomView = null;
    mMineBtnThumbView.setOnClickListener(null);
    mMineBtnThumbView = null;
    mMineBtnSexView.setOnClickListener(null);
    mMineBtnSexView = null;
    mMineBtnBirthView.setOnClickListener(null);
    mMineBtnBirthView = null;
  }
}
