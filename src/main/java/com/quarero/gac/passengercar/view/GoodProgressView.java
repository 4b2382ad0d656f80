/*
 * Paints its own gradient progress bar on top of a ProgressBar. onDraw scales every size by width
 * / 300 and draws, in order, a gray track, a gradient segment up to the current percentage, a ball
 * with a small arrow, a white dot, and the percentage text. The value comes from its own progress
 * field, set through setProgressValue, and the colours come from setColors.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.quarero.gac.passengercar.R;

public class GoodProgressView extends ProgressBar {


    private Paint paint;

    // 渐变色数组
    private int[] gradientColors = {Color.RED, Color.MAGENTA};
    /**
     * Kept separately from ProgressBar's own progress. Only onDraw reads it, and the constructor
     * starts it at 25.
     */
    private int progress = 0;

    private int trackColor = Color.GRAY;
    private int textColor = Color.GRAY;

    public GoodProgressView(Context context) {
        this(context, null);
    }

    public GoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoodProgressView, defStyle, 0);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
        }
        ta.recycle();

        paint = new Paint();

        progress = 25;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        getMeasuredHeight();
        // Sizes are given for a 300-unit-wide design. At a width of 600, zoom is 2, so the stroke
        // is 10, the ball radius 10 and the track length 516.
        float zoom = width / 300;

        float thickness = zoom * 5; // 进度条宽度
        float height1 = zoom * 6;
        float circleRadius = zoom * 10; // 进度球直径

        float textSize = zoom * 12; // 文字大小
        float trackLength = zoom * 258; // 渐变进度条长度

        // 设置画笔抗锯齿
        paint.setAntiAlias(true);
        paint.setStrokeWidth(thickness);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND); // 圆角样式
        paint.setColor(Color.TRANSPARENT);

        // The middle of a 30-unit-tall design line, i.e. 15 × zoom.
        float centerY = 30 * zoom / 2;

        // 计算进度百分比
        float percentage = progress / 100f;
        // Values above 100% draw as full. Only the top is capped.
        percentage = Math.min(percentage, 1.0f);

        // 渐变进度条
        int[] currentColors = gradientColors.clone();

        // 绘制背景轨道
        paint.setShader(null);
        paint.setColor(trackColor);
        canvas.drawLine(0, centerY, width, centerY, paint);

        float len = thickness * 2 + trackLength;
        // The gradient always spans the fixed length len, so the colour at the tip depends on how
        // far the bar reaches. At width 600 and progress 25, progressX = 516 × 0.25 + 10 = 139.
        LinearGradient shader = new LinearGradient(0, 0, len, 0, currentColors, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        float progressX = trackLength * percentage + thickness;
        // 绘制渐变进度
        canvas.drawLine(thickness, centerY, progressX, centerY, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL); // 填充模式
        canvas.drawCircle(progressX, centerY, circleRadius / 2, paint);

        float currentProgress = percentage * 100;
        // 进度球上的箭头
        if (currentProgress > 1.8) {
            paint.setStrokeWidth(zoom * 2);
            float y = zoom * 1.5f;
            float height2 = 3.8f * zoom;
            // 左边
            canvas.drawLine(progressX - height1, centerY - y, progressX - zoom * 1.0f, centerY - height2, paint);
            // 右边
            canvas.drawLine(progressX - height1, centerY + y, progressX - zoom * 1.0f, centerY + height2, paint);
        }

        paint.setShader(null);
        // 上层白色小圆
        paint.setColor(Color.WHITE);
        canvas.drawCircle(progressX, centerY, height1 / 2, paint);

        paint.setStrokeWidth(2.0f * zoom);
        // 绘制文字
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        // 计算文字垂直居中位置
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Sets the baseline so that the text's full height is centred on centerY.
        float textY = centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // The text starts at len, just past the gradient's end.
        canvas.drawText(progress + "%", len, textY, paint);
    }

    /**
     * Caps at 100 only, and stores the value without redrawing, so it appears at the next draw.
     */
    public void setProgressValue(int value) {
        if (value > 100) {
            value = 100;
        }
        this.progress = value;
        String log = "log: progressValue=" + value;
    }
    // 设置渐变色
    public void setColors(int[] newColors) {
        // Keeps the reference as given; onDraw copies it on each draw.
        this.gradientColors = newColors;
    }
}
