/*
 * Fills a closed triangle inside the bounds set on it, in the colour given at construction. The
 * base lies on one edge and the tip sits at the middle of the opposite edge.
 */
package com.quarero.gac.passengercar.view.easypop;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The small arrow of a popup: a triangle of one colour pointing to the anchor. arrowDirection is
 * 11 for left, 12 for up, 13 for right and 14 for down.
 */
public class TriangleDrawable extends Drawable {
    public static final int LEFT = 11, TOP = 12, RIGHT = 13, BOTTOM = 14;

    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, int bgColor) {
        this.arrowDirection = arrowDirection;
        paint.setColor(bgColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        // The constant names the side where the tip lies. TOP runs from the bottom left up to the
        // top centre and back down to the bottom right.
        switch (arrowDirection) {
            case TOP:
                path.moveTo(b.left, b.bottom);
                // exactCenterX keeps the fractional centre, so odd widths stay symmetric.
                path.lineTo(b.exactCenterX(), b.top);
                path.lineTo(b.right, b.bottom);
                break;
            case BOTTOM:
                path.moveTo(b.left, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
                path.lineTo(b.right, b.top);
                break;
            case LEFT:
                path.moveTo(b.right, b.top);
                path.lineTo(b.left, b.exactCenterY());
                path.lineTo(b.right, b.bottom);
                break;
            // RIGHT and any value not matched above point right.
            default:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.exactCenterY());
                path.lineTo(b.left, b.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes the paint, so it shows from the next draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Everything outside the triangle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
