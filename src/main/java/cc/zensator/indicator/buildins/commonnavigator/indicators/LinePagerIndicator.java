/*
 * Draws a filled bar along the bottom edge whose left and right ends are interpolated between the
 * current and next title's bounds on each scroll event. Title bounds arrive through
 * onPositionDataProvide; the selection and scroll-state callbacks do nothing, so the bar moves
 * only through onPageScrolled.
 */
package cc.zensator.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A line under the current title that slides with the pager. Mode 0 spans the content of the
 * title, mode 1 the whole title width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 0;
    public static final int MODE_MATCH_EDGE = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> positions = new ArrayList<>();
    private int mode = MODE_WRAP_CONTENT;
    private float lineHeight = 3f;
    private float left, right;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; a call with no colours changes nothing.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // Indexes are clamped to the last title, so on the last page current and next are the same
        // and the bar stays put.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float curLeft = mode == MODE_MATCH_EDGE ? current.mLeft : current.mContentLeft;
        float curRight = mode == MODE_MATCH_EDGE ? current.mRight : current.mContentRight;
        float nextLeft = mode == MODE_MATCH_EDGE ? next.mLeft : next.mContentLeft;
        float nextRight = mode == MODE_MATCH_EDGE ? next.mRight : next.mContentRight;
        // Linear blend: current left 110, next left 250 and offset 0.5 give 110 + 140 × 0.5 = 180.
        left = curLeft + (nextLeft - curLeft) * positionOffset;
        right = curRight + (nextRight - curRight) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Copied because the navigator clears and refills its own list on each layout.
        positions = new ArrayList<>(dataList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first onPageScrolled, left and right are both 0 and the bar has no width.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
