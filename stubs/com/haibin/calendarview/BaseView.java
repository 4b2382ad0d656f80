// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): one page of day
// cells (a month or a week) that lays out 7 columns, draws each day through the subclass hooks and
// turns taps into range selection on its CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * setPage copies the page's days and the delegate's scheme entries, looked up by their yyyyMMdd
 * key, into mItems, then requests layout and redraw. A month page shifts by mOffset, the weekday
 * of its first day minus one, so a 31-day month starting on Wednesday gets offset 3 and (3 + 31 +
 * 6) / 7 = 5 rows of 56 dp. A tap finds its cell from the ACTION_DOWN point saved in onTouchEvent.
 * onClick then checks onlyShow, the intercept listener and the min/max range in that order. It
 * starts a new range when none is open or the day is on or before the start, and otherwise closes
 * the open range.
 */
public abstract class BaseView extends View implements View.OnClickListener {
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333), mOtherMonthTextPaint = textPaint(0xFFBBBBBB),
            mSchemeTextPaint = textPaint(0xFF333333), mSelectTextPaint = textPaint(0xFFFFFFFF),
            mCurDayTextPaint = textPaint(0xFFFF5151);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected CalendarView mDelegate;
    final List<Calendar> mItems = new ArrayList<>();
    int mOffset;
    private float touchX, touchY;

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setColor(0xFF2196F3);
        setOnClickListener(this);
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(14 * getResources().getDisplayMetrics().density);
        return p;
    }

    /** Fills the page that starts on first: a whole month, or the seven days of a week. */
    void setPage(CalendarView delegate, Calendar first, boolean week) {
        mDelegate = delegate;
        mItems.clear();
        mOffset = week ? 0 : first.toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = week ? 7 : first.toJava().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < count; i++) {
            Calendar day = first.plusDays(i);
            day.setCurrentMonth(week || day.getMonth() == first.getMonth());
            Calendar scheme = delegate.schemes.get(day.toString());
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
                day.setStockStatus(scheme.getStockStatus());
                day.setSchemes(scheme.getSchemes());
            }
            mItems.add(day);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        setMeasuredDimension(width, (mOffset + mItems.size() + 6) / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = (mOffset + i) % 7 * mItemWidth, y = (mOffset + i) / 7 * mItemHeight;
            boolean selected = isCalendarSelected(c), pre = isSelectPreCalendar(c), next = isSelectNextCalendar(c);
            boolean hasScheme = c.hasScheme();
            if (hasScheme) {
                if ((selected && onDrawSelected(canvas, c, x, y, true, pre, next)) || !selected) {
                    if (c.getSchemeColor() != 0) mSchemePaint.setColor(c.getSchemeColor());
                    onDrawScheme(canvas, c, x, y, true);
                }
            } else if (selected) {
                onDrawSelected(canvas, c, x, y, false, pre, next);
            }
            onDrawText(canvas, c, x, y, hasScheme, selected);
        }
    }

    /** Runs before each draw, once the cell size is known. */
    protected void onPreviewHook() { }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Returns true to have the scheme drawn over the selection as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isCalendarSelected(Calendar c) {
        Calendar start = mDelegate.selectStart, end = mDelegate.selectEnd;
        if (start == null) return false;
        if (end == null) return c.compareTo(start) == 0;
        return c.compareTo(start) >= 0 && c.compareTo(end) <= 0;
    }

    protected final boolean isSelectPreCalendar(Calendar c) { return isCalendarSelected(c.plusDays(-1)); }

    protected final boolean isSelectNextCalendar(Calendar c) { return isCalendarSelected(c.plusDays(1)); }

    /** Whether the day lies within the calendar's range (setRange). */
    protected final boolean isInRange(Calendar c) {
        return c.compareTo(mDelegate.minDate) >= 0 && c.compareTo(mDelegate.maxDate) <= 0;
    }

    protected final boolean onCalendarIntercept(Calendar c) {
        return mDelegate.interceptListener != null && mDelegate.interceptListener.onCalendarIntercept(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The day under the last touch, or null where no day is drawn. */
    protected Calendar getIndex() {
        if (mItemWidth == 0 || mItemHeight == 0) return null;
        int i = (int) (touchY / mItemHeight) * 7 + (int) (touchX / mItemWidth) - mOffset;
        return i >= 0 && i < mItems.size() && touchX < mItemWidth * 7 ? mItems.get(i) : null;
    }

    @Override
    public void onClick(View v) {
        Calendar c = getIndex();
        if (c == null || mDelegate.onlyShow) return;
        if (onCalendarIntercept(c)) {
            mDelegate.interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        CalendarView.OnCalendarRangeSelectListener listener = mDelegate.rangeSelectListener;
        if (!isInRange(c)) {
            if (listener != null) listener.onCalendarSelectOutOfRange(c);
            return;
        }
        if (mDelegate.selectStart == null || mDelegate.selectEnd != null || c.compareTo(mDelegate.selectStart) <= 0) {
            mDelegate.selectStart = c;
            mDelegate.selectEnd = null;
        } else {
            mDelegate.selectEnd = c;
        }
        if (listener != null) listener.onCalendarRangeSelect(c, mDelegate.selectEnd != null);
        mDelegate.refresh();
    }
}
