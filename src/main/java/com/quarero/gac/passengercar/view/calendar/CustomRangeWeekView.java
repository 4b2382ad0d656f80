/*
 * Draws the week-row cells of a range calendar on top of RangeWeekView. onPreviewHook sets a
 * circle radius from the cell size. onDrawScheme rings scheme days with that radius, and
 * onDrawSelected combines circles with half- or full-width bars of height 2·radius so that
 * consecutive selected days form one band. onDrawText picks the day-number paint from the range,
 * selection, today and intercept state.
 */
package com.quarero.gac.passengercar.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {

    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: an 84 px tall cell gives 84/5*2 = 32, not 33.6.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // A stroke style makes onDrawScheme draw a ring instead of a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        // A week row has no y offset, so the vertical centre is taken from the row's own height.
        final int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected, boolean isInRange, boolean isRangeEnd) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // An in-range end cell gets a full-width bar. Other in-range cells get a left half-bar
        // plus a circle. Out-of-range selected cells get a circle, plus a right half-bar when
        // isRangeEnd is set.
        if(isInRange){
            if(isRangeEnd){
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }else{
                canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        }else{
            if(isRangeEnd){
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean isSelected, boolean isInRange) {
        final int cx = x + mItemWidth / 2;
        final float cy = mTextBaseLine;
        boolean isPrev = isInRange(calendar);
        // mCurMonthTextPaint and mSchemeTextPaint are used only when isInRange(calendar) is true and onCalendarIntercept(calendar) is false.
        boolean isNext = !onCalendarIntercept(calendar);
        if(isInRange) {
            // In-range days use the selected-text paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        }else if(isSelected){
            // Today always uses mCurDayTextPaint; other days use the scheme paint only when they
            // are in the current month, inside isInRange and not intercepted.
            canvas.drawText(String.valueOf(calendar.getDay()),cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isPrev && isNext ? mSchemeTextPaint : mOtherMonthTextPaint);
        }else {
            canvas.drawText(String.valueOf(calendar.getDay()),cx, cy,calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isPrev && isNext ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, the same as in the month view.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }
}
