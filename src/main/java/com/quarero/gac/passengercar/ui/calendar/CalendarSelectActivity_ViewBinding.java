/*
 * Fills the activity's view fields from the layout by id and attaches click handlers to the back
 * icon and the submit button, both forwarding to onViewClicked. Every lookup is required, so a
 * view that is missing or has the wrong type stops construction with a message naming the field.
 * unbind reverses the work by nulling every field and listener, and a second call throws.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.quarero.gac.passengercar.R;

public class CalendarSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private CalendarSelectActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View leftIconView;

  private View submitView;

  @UiThread
  public CalendarSelectActivity_ViewBinding(CalendarSelectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSelectActivity_ViewBinding(final CalendarSelectActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method so a missing view is easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before onViewClicked runs its
    // own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvStartWeek = Utils.findRequiredViewAsType(source, R.id.tvStartWeek, "field 'tvStartWeek'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvEndWeek = Utils.findRequiredViewAsType(source, R.id.tvEndWeek, "field 'tvEndWeek'", TextView.class);
    target.tvTotaldays = Utils.findRequiredViewAsType(source, R.id.tvTotaldays, "field 'tvTotaldays'", TextView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvDateNotice = Utils.findRequiredViewAsType(source, R.id.tvDateNotice, "field 'tvDateNotice'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFirstUseFlag = Utils.findRequiredViewAsType(source, R.id.tv_first_use_flag, "field 'tvFirstUseFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind reaches the exception.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvStartDate = null;
    target.tvStartWeek = null;
    target.tvEndDate = null;
    target.tvEndWeek = null;
    target.tvTotaldays = null;
    target.tvCurrentMonth = null;
    target.tvDateNotice = null;
    target.mCalendarView = null;
    target.tvSubmit = null;
    target.tvFirstUseFlag = null;

    // Listeners are removed so the views no longer call back into the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
