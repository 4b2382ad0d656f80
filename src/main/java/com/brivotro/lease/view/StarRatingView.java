/*
 * Draws five stars side by side, each filled wholly or by half according to a rate from 0 to 10,
 * and turns touches into a new rate. Drawing and touch handling use the same star size, the
 * smaller of the height and a fifth of the width, so a tap lands on the star it appears to hit.
 * setRate clamps the value and redraws. The listener fires only on changes made by touch, not on
 * setRate.
 */
package com.brivotro.lease.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：rate 取 0~10，每颗星两档（半星）；可点击或滑动修改，启用时把新值交给监听
 */
public class StarRatingView extends View {
    private static final int STAR_COUNT = 5;
    /**
     * Two steps per star, so 10 means five full stars and 3 means one and a half.
     */
    private static final int MAX_RATE = STAR_COUNT * 2;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int rate;
    private OnRateChangeListener onRateChangeListener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#D8D8D8"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        // Clamped to the range 0 to 10; for example, 12 becomes 10 and -1 becomes 0.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        this.onRateChangeListener = onRateChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 24dp unless the parent fixes it, and the default width is five
        // squares of that height.
        int height = resolveSize((int) (24 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        int width = resolveSize(height * STAR_COUNT, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view, or one not yet laid out, ignores touches; returning false lets the
        // event pass on.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // This is the width the stars actually cover, so touches to its right clamp to 10.
            float starsWidth = Math.min(getHeight(), getWidth() / (float) STAR_COUNT) * STAR_COUNT;
            // ceil rounds up to the next half star. With stars 500 px wide, x=120 gives
            // 120/500*10=2.4, which becomes 3, one and a half stars.
            int newRate = (int) Math.ceil(event.getX() / starsWidth * MAX_RATE);
            // The floor is 1, so any touch gives at least half a star and touch alone cannot
            // return the rate to 0.
            newRate = Math.max(1, Math.min(MAX_RATE, newRate));
            // The listener fires only when the value changes, so dragging within one half star
            // reports once.
            if (newRate != rate) {
                setRate(newRate);
                if (onRateChangeListener != null) {
                    onRateChangeListener.onRateChange(rate);
                }
            }
        }
        // Returning true on ACTION_DOWN keeps the following move events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * size;
            buildStar(left, size);
            canvas.drawPath(starPath, emptyPaint);
            // Star i is full when filled >= 2 and half full when filled is 1. At rate 3, star 0
            // gets 3 (full), star 1 gets 1 (half) and star 2 gets -1 (empty).
            int filled = rate - i * 2;
            if (filled > 0) {
                // save and restore keep this clip from affecting the next star.
                canvas.save();
                canvas.clipRect(left, 0, left + (filled >= 2 ? size : size / 2), size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        starPath.reset();
        // The outer radius is 90% of half the cell, leaving a margin, and the inner points sit at
        // 40% of it.
        float cx = left + size / 2, cy = size / 2, outer = size / 2 * 0.9f, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between
            // the outer and inner radius to trace the five points of the star.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
