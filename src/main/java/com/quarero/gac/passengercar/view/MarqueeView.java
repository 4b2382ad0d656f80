/*
 * Draws a horizontal ticker on a plain View. The text of each added TextView is painted in a row
 * with 20 px gaps, moving left 5 px per frame and wrapping back once all of it has passed.
 * addTextView records the text and grows contentWidth. onDraw paints from the current offset,
 * advances it and calls invalidate, so it redraws continuously.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends View {
    private List<TextView> textViews;
    private Paint paint;
    private int scrollOffset; // 滚动偏移量
    private int scrollSpeed; // 滚动速度，每帧移动的像素
    private int contentWidth; // 内容总宽度
    private int textHeight; // 文本高度

    /**
     * Measures the text's ink bounds in this view's own paint, so the TextView's font size and
     * style play no part.
     */
    private int measureTextWidth(String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public MarqueeView(Context context) {
        super(context);
        textViews = new ArrayList<TextView>();
        this.paint = new Paint();
        scrollOffset = 0;
        scrollSpeed = 5;
        contentWidth = 0;
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setTextSize(40); // 设置文本大小
        paint.setTextAlign(Paint.Align.LEFT); // 设置文本对齐方式

        // 获取文本高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    public void addTextView(TextView textView) {
        textViews.add(textView);
        // contentWidth is summed once per add, using the text at that moment.
        contentWidth += measureTextWidth(textView.getText().toString()) + 20; // 累加TextView的宽度和间距
        requestLayout(); // 请求重新布局
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first item starts at the right edge and slides left as scrollOffset grows.
        int width = getWidth();
        int height = getHeight();

        // 绘制滚动文本
        int startX = width - scrollOffset;
        for (TextView textView : textViews) {
            String text = textView.getText().toString();
            // The baseline is half the height minus the midpoint of ascent and descent, which
            // centers the glyphs vertically.
            canvas.drawText(text, startX, height / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            startX += measureTextWidth(text) + 20; // TextView之间的间距为20px
        }

        // 更新滚动偏移量
        scrollOffset += scrollSpeed;
        // Wraps once the row's right end is past the left edge, e.g. width 1000 and contentWidth
        // 600 reset after the offset passes 1600, which takes 321 frames.
        if (scrollOffset > contentWidth + width) {
            scrollOffset = 0; // 循环滚动
        }

        // 触发重绘
        invalidate();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textViews = new ArrayList<TextView>();
        this.paint = new Paint();
        scrollOffset = 0;
        scrollSpeed = 5;
        contentWidth = 0;
        initPaint();
    }
}
