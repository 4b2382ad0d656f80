/*
 * Draws two scrolling sine waves that fill the view from their surface down to the bottom edge, as
 * an animated water level. The wave attributes are read from XML in the constructor, and
 * onSizeChanged builds one sine table whose width matches the view. onDraw paints both waves from
 * that table, each shifted by its own offset, then advances the offsets. While animating is true,
 * each frame starts a short-lived thread that posts the next invalidate, so drawing repeats until
 * setAnim(false) stops it.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.quarero.gac.passengercar.R;

public class DoubleWaveView extends View {

    //波浪的第一个的x偏移量
    private int offset1;

    //波浪的第二个的x偏移量
    private int offset2;

    //速度
    private int speed1;
    private int speed2;
    /**
     * Wave speeds in dp per frame, taken from XML and converted to the pixel speeds speed1 and
     * speed2. These and the other static fields are shared by every instance, so a value read from
     * one view's attributes becomes the default for views built later.
     */
    private static int wave1SpeedDp;
    private static int wave2SpeedDp;
    private static int verticalOffset;
    //曲线图控件宽高
    private int viewWidth;
    private int viewHeight;

    private static int waterLevel;//设置水位，静止状态下，波的起伏点，距离底部的高度
    //振幅
    private static int amplitude;
    //画笔
    private Paint paint;
    private static int waveColor = 0x881E90FF;
    private DrawFilter drawFilter;

    //记录每个点的高度（函数值）
    private float[] waveHeights;
    //弧度
    private float angularStep;
    //控制动画
    private boolean animating = true;

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the attributes actually present are visited, so any absent attribute keeps the
        // current static value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleWaveView, defStyleAttr, 0);

        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DoubleWaveView_dwv_wave_color) {
                waveColor = a.getColor(attr, waveColor);
            } else if (attr == R.styleable.DoubleWaveView_dwv_wave1_speed) {
                wave1SpeedDp = a.getInt(attr, wave1SpeedDp);
            } else if (attr == R.styleable.DoubleWaveView_dwv_wave2_speed) {
                wave2SpeedDp = a.getInt(attr, wave2SpeedDp);
            } else if (attr == R.styleable.DoubleWaveView_dwv_vertical_offset) {
                verticalOffset = a.getDimensionPixelSize(attr, verticalOffset);
            } else if (attr == R.styleable.DoubleWaveView_dwv_water_level) {
                waterLevel = a.getDimensionPixelSize(attr, waterLevel);
            } else if (attr == R.styleable.DoubleWaveView_dwv_amplitude) {
                amplitude = a.getDimensionPixelSize(attr, amplitude);
            }
        }
        a.recycle();
        //dp像素转px

        speed1 = dpToPx(context, wave1SpeedDp);
        speed2 = dpToPx(context, wave2SpeedDp);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        // Turns on anti-aliasing and bitmap filtering for every draw on the canvas in onDraw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }


    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        int index1 = 0;    //计算波浪1
        int index2 = 0;    //计算波浪2
        // One column per pixel. Each wave reads the table shifted by its offset and wraps to the
        // start through its own counter. With width 100 and offset 30, columns 0–69 read entries
        // 30–99 and columns 70–99 read entries 0–29.
        for (int i = 0; i < viewWidth; i++) {
            float y1;
            if (i + offset1 < viewWidth) {
                y1 = waveHeights[i + offset1];
            } else {
                // 超出宽度后从头开始取值
                y1 = waveHeights[index1++];
            }
            float y2;
            if (i + offset2 < viewWidth) {
                y2 = waveHeights[i + offset2];
            } else {
                y2 = waveHeights[index2++];
            }
            int x = i;

            // Each column is a vertical line from the wave surface to the bottom, so a larger
            // table value draws higher, and waterLevel lifts the whole wave off the bottom.
            canvas.drawLine(x, viewHeight - y1 - waterLevel, x, viewHeight, paint);
            canvas.drawLine(x, viewHeight - y2 - waterLevel, x, viewHeight, paint);
        }

        // Offsets advance after drawing and reset to 0 at the view width, which keeps the shifted
        // reads inside the table.
        offset1 = offset1 + speed1;
        offset2 = offset2 + speed2;
        if (offset1 >= viewWidth) {
            offset1 = 0;
        }
        if (offset2 > viewWidth) {
            offset2 = 0;
        }

        // 隔一段时间刷新图像
        if (animating) {
            // The thread sleeps 20 ms and then calls postInvalidate. That triggers the next
            // onDraw, which starts another thread, so the loop keeps running only while animating
            // stays true.
            new Thread(refreshTask).start();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        //初始化sin值
        waveHeights = new float[viewWidth];
        // Exactly one sine period spans the width, so the wrap-around in onDraw joins without a
        // seam. With width 360, entry 90 is amplitude + verticalOffset.
        angularStep = (float) (2d * Math.PI / viewWidth);
        //计算每个点的曲线振幅（Y值）
        for (int i = 0; i < viewWidth; i++) {
            waveHeights[i] = (float) (amplitude * Math.sin(angularStep * i) + verticalOffset);
        }
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(20);
                //使函数view在非主线程刷新视图
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Enabling calls postInvalidate to restart the draw loop. Disabling lets the pending frame
     * draw without scheduling another.
     */
    public void setAnim(Boolean enable) {
        if (animating != enable) {
            animating = enable;
            postInvalidate();
        }
    }
}
