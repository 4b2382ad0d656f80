/*
 * Connects ConfirmUseCarActivity's annotated view fields to the views in its layout, and routes
 * clicks on the back icon and both tabs to onViewClicked. The constructor assigns the fields and
 * keeps the three clickable views; unbind nulls the fields and detaches those listeners. unbind
 * may be called only once per binding.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ConfirmUseCarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  private ConfirmUseCarActivity target;

  /**
   * Kept, like dailyRentView and timeSharingView, only so that unbind can remove the click
   * listener it set.
   */
  private View leftIconView;

  private View dailyRentView;

  private View timeSharingView;

  /**
   * Convenience form that looks up views from the activity window's decor view, so it has to be
   * called after the content view is set.
   */
  @UiThread
  public ConfirmUseCarActivity_ViewBinding(ConfirmUseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
   * layout change that drops or retypes one of these ids fails here instead of leaving a null
   * field.
   */
  @UiThread
  public ConfirmUseCarActivity_ViewBinding(final ConfirmUseCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops rapid repeated clicks before passing the click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivDailyIcon = Utils.findRequiredViewAsType(source, R.id.ivDailyIcon, "field 'ivDailyIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_task_wait_distribute, "field 'rbTimeSharing' and method 'onViewClicked'");
    target.rbTimeSharing = Utils.castView(view, R.id.rb_task_wait_distribute, "field 'rbTimeSharing'", RadioButton.class);
    timeSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_task_wait_handle, "field 'rbDailyRent' and method 'onViewClicked'");
    target.rbDailyRent = Utils.castView(view, R.id.rb_task_wait_handle, "field 'rbDailyRent'", RadioButton.class);
    dailyRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyNav = Utils.findRequiredViewAsType(source, R.id.lly_nav, "field 'llyNav'", LinearLayout.class);
    target.textView_mark = Utils.findRequiredViewAsType(source, R.id.textView_mark, "field 'textView_mark'", TextView.class);
    target.vPosition = Utils.findRequiredView(source, R.id.view_position, "field 'vPosition'");
    target.rlTimesharing = Utils.findRequiredView(source, R.id.rl_timesharing, "field 'rlTimesharing'");
    target.rlDailyren = Utils.findRequiredView(source, R.id.rl_dailyren, "field 'rlDailyren'");
  }

  /**
   * Throws IllegalStateException on a second call. After this, every bound field of the activity
   * is null, so view access must not follow.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmUseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.vLine = null;
    target.ivDailyIcon = null;
    target.rbTimeSharing = null;
    target.rbDailyRent = null;
    target.llyNav = null;
    target.textView_mark = null;
    target.vPosition = null;
    target.rlTimesharing = null;
    target.rlDailyren = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    timeSharingView.setOnClickListener(null);
    timeSharingView = null;
    dailyRentView.setOnClickListener(null);
    dailyRentView = null;
  }
}
