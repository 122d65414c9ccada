/*
 * Connects HomeLeftFragment to its layout. The constructor looks up views in the source view,
 * stores nine of them in the fragment's fields and attaches a click listener to seventeen; every
 * listener forwards to the fragment's single onViewClicked method. Each clickable view is also
 * kept in a field of this binding, so that unbind can later detach its listener. unbind reverses
 * the constructor by nulling the fragment's fields and the listeners, and it may run only once per
 * binding.
 */
package com.zennelix.site.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.site.R;

/**
 * Implements Butterknife's Unbinder, so the fragment can hold this object and release all its
 * views through one unbind call.
 */
public class HomeLeftFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is set in the constructor and cleared by unbind,
   * which uses the null to detect a second call.
   */
  private HomeLeftFragment target;

  /**
   * Each view field below holds one clickable view for the life of the binding, so unbind can
   * remove the listener set on it. Views bound without a listener get no field here.
   */
  private View view2131230853;

  private View view2131230857;

  private View view2131230856;

  private View view2131230873;

  private View view2131230858;

  private View view2131230871;

  private View view2131230859;

  private View view2131230860;

  private View view2131230864;

  private View view2131230862;

  private View view2131230861;

  private View view2131230868;

  private View view2131230863;

  private View view2131230872;

  private View view2131230869;

  private View view2131230866;

  private View view2131230865;

  /**
   * Must run on the main thread, since it reads the view tree and sets listeners. Every lookup is
   * required: if an id is missing from source, Butterknife throws with the description string
   * naming the field or method. A layout that drops one of these ids therefore fails here, not
   * later through a null field.
   */
  @UiThread
  public HomeLeftFragment_ViewBinding(final HomeLeftFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is first found untyped and then cast, so the
    // same View reference can be kept for unbinding. castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.fg_home_left_iv_thumb, "field 'fgHomeLeftIvThumb' and method 'onViewClicked'");
    target.fgHomeLeftIvThumb = Utils.castView(view, R.id.fg_home_left_iv_thumb, "field 'fgHomeLeftIvThumb'", ImageView.class);
    view2131230853 = view;
    // The debouncing listener drops a repeated click that arrives before the previous click's
    // reset has run on the main thread, so a double tap reaches onViewClicked once. Every listener
    // passes the clicked view, so onViewClicked must tell the targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step and are kept only on the
    // fragment, not in this binding.
    target.fgHomeLeftIvBottom = Utils.findRequiredViewAsType(source, R.id.fg_home_left_iv_bottom, "field 'fgHomeLeftIvBottom'", ImageView.class);
    target.fgHomeLeftTvName = Utils.findRequiredViewAsType(source, R.id.fg_home_left_tv_name, "field 'fgHomeLeftTvName'", TextView.class);
    target.fgHomeLeftTvDes = Utils.findRequiredViewAsType(source, R.id.fg_home_left_tv_des, "field 'fgHomeLeftTvDes'", TextView.class);
    target.fgHomeLeftTvScore = Utils.findRequiredViewAsType(source, R.id.fg_home_left_tv_score, "field 'fgHomeLeftTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_focus, "field 'fgHomeLeftTvFocus' and method 'onViewClicked'");
    target.fgHomeLeftTvFocus = Utils.castView(view, R.id.fg_home_left_tv_focus, "field 'fgHomeLeftTvFocus'", TextView.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_fans, "field 'fgHomeLeftTvFans' and method 'onViewClicked'");
    target.fgHomeLeftTvFans = Utils.castView(view, R.id.fg_home_left_tv_fans, "field 'fgHomeLeftTvFans'", TextView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fgHomeLeftNsv = Utils.findRequiredViewAsType(source, R.id.fg_home_left_nsv, "field 'fgHomeLeftNsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_version_update, "field 'mFgHomeLeftTvVersionUpdate' and method 'onViewClicked'");
    target.mFgHomeLeftTvVersionUpdate = Utils.castView(view, R.id.fg_home_left_tv_version_update, "field 'mFgHomeLeftTvVersionUpdate'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, each view only carries a listener. The fragment has no field for it, so the
    // reference exists only in this binding.
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_gold_notes, "method 'onViewClicked'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_score_notes, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_address, "method 'onViewClicked'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_article, "method 'onViewClicked'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_mood, "method 'onViewClicked'");
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_comment, "method 'onViewClicked'");
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_collection, "method 'onViewClicked'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_offer_notes, "method 'onViewClicked'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_fishing, "method 'onViewClicked'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_update_password, "method 'onViewClicked'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_out_login, "method 'onViewClicked'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_splash, "method 'onViewClicked'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_home_left_tv_my_news, "method 'onViewClicked'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null. Clearing
   * this.target before any other work makes every later call reach that check. Overrides must call
   * this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine views assigned to fragment fields are nulled here; otherwise the fragment
    // would keep referencing views after its view is gone.
    target.fgHomeLeftIvThumb = null;
    target.fgHomeLeftIvBottom = null;
    target.fgHomeLeftTvName = null;
    target.fgHomeLeftTvDes = null;
    target.fgHomeLeftTvScore = null;
    target.fgHomeLeftTvFocus = null;
    target.fgHomeLeftTvFans = null;
    target.fgHomeLeftNsv = null;
    target.mFgHomeLeftTvVersionUpdate = null;

    // Each listener is removed before its reference is dropped, so a later click no longer calls
    // into the fragment, whose fields are now null.
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
