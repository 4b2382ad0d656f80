// Stand-in for the sunyuan CalendarLibrary (not served): the row of weekday names, Sunday first,
// spread evenly over the view's width.
package com.sunyuan.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MonthLableView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthLableView(Context context) {
        this(context, null);
    }

    public MonthLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF999999"));
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * i + cell / 2, baseline, paint);
        }
    }
}
