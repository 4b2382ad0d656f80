/*
 * Connects a CalendarSelectMode2Activity to its views. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward confirm, close and clear taps to the activity's onViewClicked. unbind reverses this by
 * nulling the fields and removing the listeners, and it may be called only once.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunyuan.calendarlibrary.CalendarView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.wheel.WheelView;

public class CalendarSelectMode2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds null and throws.
     */
    private CalendarSelectMode2Activity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View confirmView;
    private View closeView;
    private View clearView;

    @UiThread
    public CalendarSelectMode2Activity_ViewBinding(CalendarSelectMode2Activity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        CalendarSelectMode2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so any repeat call fails at the check above.
        this.target = null;

        target.calendarView = null;
        target.wvTakeHour = null;
        target.wvTakeMinute = null;
        target.wvReturnHour = null;
        target.wvReturnMinute = null;
        target.tvTakeTime = null;
        target.tvReturnTime = null;
        target.tvConfirm = null;
        target.tvNoticeSpring = null;
        target.tvNotice = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }

    @UiThread
    public CalendarSelectMode2Activity_ViewBinding(final CalendarSelectMode2Activity target, View source) {
        this.target = target;

        // Each findRequired lookup fails at once if the id is missing or the view has another
        // type; the quoted text names the field in that failure message.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
        target.wvTakeHour = Utils.findRequiredViewAsType(source, R.id.wv_take_hour, "field 'wvTakeHour'", WheelView.class);
        target.wvTakeMinute = Utils.findRequiredViewAsType(source, R.id.wv_take_minute, "field 'wvTakeMinute'", WheelView.class);
        target.wvReturnHour = Utils.findRequiredViewAsType(source, R.id.wv_return_hour, "field 'wvReturnHour'", WheelView.class);
        target.wvReturnMinute = Utils.findRequiredViewAsType(source, R.id.wv_return_minute, "field 'wvReturnMinute'", WheelView.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
        // The confirm view is looked up once, cast to TextView for the field, and given the click
        // listener as the same view.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNoticeSpring = Utils.findRequiredViewAsType(source, R.id.layout_spring_notice, "field 'tvNoticeSpring'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);

        // Close and clear are bound only for clicks and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
