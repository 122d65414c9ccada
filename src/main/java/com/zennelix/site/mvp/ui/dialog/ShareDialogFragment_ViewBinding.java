package com.zennelix.site.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

/**
 * Binds the six share TextViews and routes all seven buttons, close included, to onViewClicked.
 * unbind() undoes both.
 */
public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * This field and the other view fields below keep each clickable view, so unbind() can clear its
   * listener.
   */
  private View shareWxFriendView;

  private View shareWxCircleView;

  private View shareSinaView;

  private View shareQqView;

  private View shareQqCircleView;

  private View shareCopyView;

  private View shareCloseView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "field 'mShareWxFriend' and method 'onViewClicked'");
    target.mShareWxFriend = Utils.castView(view, R.id.share_wx_friend, "field 'mShareWxFriend'", TextView.class);
    shareWxFriendView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_circle, "field 'mShareWxCircle' and method 'onViewClicked'");
    target.mShareWxCircle = Utils.castView(view, R.id.share_wx_circle, "field 'mShareWxCircle'", TextView.class);
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'mShareSina' and method 'onViewClicked'");
    target.mShareSina = Utils.castView(view, R.id.share_sina, "field 'mShareSina'", TextView.class);
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'onViewClicked'");
    target.mShareQq = Utils.castView(view, R.id.share_qq, "field 'mShareQq'", TextView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_circle, "field 'mShareQqCircle' and method 'onViewClicked'");
    target.mShareQqCircle = Utils.castView(view, R.id.share_qq_circle, "field 'mShareQqCircle'", TextView.class);
    shareQqCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy, "field 'mShareCopy' and method 'onViewClicked'");
    target.mShareCopy = Utils.castView(view, R.id.share_copy, "field 'mShareCopy'", TextView.class);
    shareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
    shareCloseView = view;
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
    ShareDialogFragment target = this.target;
    // target is the marker for a live binding: a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between views and fragment, so neither
    // keeps the other alive after unbinding.
    target.mShareWxFriend = null;
    target.mShareWxCircle = null;
    target.mShareSina = null;
    target.mShareQq = null;
    target.mShareQqCircle = null;
    target.mShareCopy = null;

    shareWxFriendView.setOnClickListener(null);
    shareWxFriendView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQqCircleView.setOnClickListener(null);
    shareQqCircleView = null;
    shareCopyView.setOnClickListener(null);
    shareCopyView = null;
    shareCloseView.setOnClickListener(null);
    shareCloseView = null;
  }
}
