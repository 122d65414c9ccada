/*
 * Links the video list screen's toolbar, title, grid list and confirm button to the activity's
 * fields, and routes confirm-button clicks to onViewClicked. unbind clears those fields, removes
 * the click listener and nulls target, so a second unbind throws IllegalStateException.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View vBtnConfirmView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With no source view given, the window's decor view is searched. It holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTvTitleOne = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title_one, "field 'toolbarTvTitleOne'", TextView.class);
    target.toolbarOne = Utils.findRequiredViewAsType(source, R.id.toolbar_one, "field 'toolbarOne'", Toolbar.class);
    target.vListRv = Utils.findRequiredViewAsType(source, R.id.v_list_rv, "field 'vListRv'", RecyclerView.class);
    // The confirm button is looked up once. The same view is then cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.v_btn_confirm, "field 'vBtnConfirm' and method 'onViewClicked'");
    target.vBtnConfirm = Utils.castView(view, R.id.v_btn_confirm, "field 'vBtnConfirm'", Button.class);
    // The button is kept here because unbind nulls the activity's field before it detaches the
    // listener.
    vBtnConfirmView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive while a click is still
    // pending. This stops rapid double taps from starting two compress dialogs.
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
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTvTitleOne = null;
    target.toolbarOne = null;
    target.vListRv = null;
    target.vBtnConfirm = null;

    // Detaching the listener stops later clicks from calling onViewClicked on the unbound
    // activity.
    vBtnConfirmView.setOnClickListener(null);
    vBtnConfirmView = null;
  }
}
