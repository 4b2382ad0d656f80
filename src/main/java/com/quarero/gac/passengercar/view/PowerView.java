/*
 * Draws a grey rounded track over the whole view and, on top, a rounded bar whose width is power
 * percent of the view's width; setPower stores the value and asks for a redraw.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar showing a car's remaining power as a percentage (0-100) of its width.
 */
public class PowerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power;

    public PowerView(Context context) {
        this(context, null);
    }

    public PowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        this.power = power;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 低电量显示红色
        paint.setColor(power <= 20 ? 0xFFFF4D4F : 0xFF038AE6);
        // For example, power 40 on a 300 px view fills 120 px; a value of 20 or less uses the low
        // colour.
        rect.right = getWidth() * power / 100f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
