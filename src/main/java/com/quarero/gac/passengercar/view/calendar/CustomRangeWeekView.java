package com.quarero.gac.passengercar.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * Week-row version of the month view. It draws circles and bars at a fixed row height instead of
 * filling whole cells.
 */
public class CustomRangeWeekView extends RangeWeekView {

    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void h() {
        radius = Math.min(D, C) / 5 * 2;
        // Stroke style here, unlike the fill style in the month view.
        u.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        final int cx = x + D / 2;
        // Centred on the row, with no y offset.
        final int cy = C / 2;
        canvas.drawCircle(cx, cy, radius, u);
    }


    @Override
    protected boolean y(Canvas canvas, Calendar calendar, int x, boolean isSelected, boolean isInRange, boolean isRangeEnd) {
        final int cx = x + D / 2;
        final int cy = C / 2;
        // In range and range end: a full-width bar. In range only: a left half bar plus a circle.
        // Range end only: a right half bar plus a circle. Neither: a circle only.
        if(isInRange){
            if(isRangeEnd){
                canvas.drawRect(x, cy - radius, x + D, cy + radius, v);
            }else{
                canvas.drawRect(x, cy - radius, cx, cy + radius, v);
                canvas.drawCircle(cx, cy, radius, v);
            }
        }else{
            if(isRangeEnd){
                canvas.drawRect(cx, cy - radius, x + D, cy + radius, v);
            }
            canvas.drawCircle(cx, cy, radius, v);
        }
        return false;
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, boolean isSelected, boolean isInRange) {
        final int cx = x + D / 2;
        final float cy = E;
        boolean isPrev = d(calendar);
        // o and w are used only when d(calendar) is true and f(calendar) is false.
        boolean isNext = !f(calendar);
        if(isInRange) {
            // this.x is the paint field, because the int parameter x hides it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, this.x);
        }else if(isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()),cx, cy, calendar.isCurrentDay() ? y : calendar.isCurrentMonth() && isPrev && isNext ? w:p);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()),cx, cy,calendar.isCurrentDay() ? y : calendar.isCurrentMonth() && isPrev && isNext ? o : p);

        }
    }


    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }
}
