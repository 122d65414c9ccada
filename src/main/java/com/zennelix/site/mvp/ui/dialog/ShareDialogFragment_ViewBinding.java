/*
 * Connects ShareDialogFragment's layout to its fields and its click handler. The constructor finds
 * each required view in the inflated source and casts the six share buttons into the fragment's
 * TextView fields. It gives each of the seven views, including the close button, which has no
 * field, a listener that forwards to onViewClicked. Each view is also kept in a private field so
 * unbind can remove its listener. unbind works once; a second call finds target null and throws
 * IllegalStateException.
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

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ShareDialogFragment target;

  /**
   * Each of these view fields is held only so unbind can detach that view's click listener.
   */
  private View view2131231135;

  private View view2131231134;

  private View view2131231133;

  private View view2131231131;

  private View view2131231132;

  private View view2131231130;

  private View view2131231129;

  /**
   * findRequiredView throws when an id is absent from the layout, so a layout missing any of the
   * seven views fails here rather than at click time.
   */
  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string only serves the error message, naming the field and method that
    // needed this view.
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "field 'mShareWxFriend' and method 'onViewClicked'");
    // castView fails if the view found under this id is not a TextView.
    target.mShareWxFriend = Utils.castView(view, R.id.share_wx_friend, "field 'mShareWxFriend'", TextView.class);
    view2131231135 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // shares or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_circle, "field 'mShareWxCircle' and method 'onViewClicked'");
    target.mShareWxCircle = Utils.castView(view, R.id.share_wx_circle, "field 'mShareWxCircle'", TextView.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'mShareSina' and method 'onViewClicked'");
    target.mShareSina = Utils.castView(view, R.id.share_sina, "field 'mShareSina'", TextView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'onViewClicked'");
    target.mShareQq = Utils.castView(view, R.id.share_qq, "field 'mShareQq'", TextView.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_circle, "field 'mShareQqCircle' and method 'onViewClicked'");
    target.mShareQqCircle = Utils.castView(view, R.id.share_qq_circle, "field 'mShareQqCircle'", TextView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy, "field 'mShareCopy' and method 'onViewClicked'");
    target.mShareCopy = Utils.castView(view, R.id.share_copy, "field 'mShareCopy'", TextView.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view is bound for its click only, so it has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run when the fragment's view goes away, so the fragment stops referring to views that no
   * longer exist.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is set to null, so clearing can go on while any later
    // call sees null and throws.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's references to the destroyed views.
    target.mShareWxFriend = null;
    target.mShareWxCircle = null;
    target.mShareSina = null;
    target.mShareQq = null;
    target.mShareQqCircle = null;
    target.mShareCopy = null;

    // Removing each listener breaks the link from the view back to the fragment, which each
    // anonymous listener holds through target.
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
