/*
 * Collects border colour, border width, corner radius and the oval choice through chained setters.
 * build() then returns a Picasso Transformation that paints the source through a BitmapShader into
 * a new bitmap of the same size. The result is cut to a rounded rectangle or an oval, with an
 * optional border stroked over it.
 */
package com.quarero.gac.passengercar.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation that rounds the image's corners (or makes it an oval) and draws
 * a border around it.
 */
public class RoundedBorderTransform {
    private int borderColor = Color.BLACK;
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;

    public RoundedBorderTransform borderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public RoundedBorderTransform borderWidth(float width) {
        this.borderWidth = width;
        return this;
    }

    public RoundedBorderTransform cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public RoundedBorderTransform oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        // The settings are copied here, so later setter calls on the builder change neither this
        // transformation nor its key.
        final int color = borderColor;
        final float width = borderWidth;
        final float radius = cornerRadius;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // CLAMP never takes effect visibly, since the shape stays within the source's own
                // size.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                if (isOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
                // A zero or negative width draws no border.
                if (width > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setColor(color);
                    border.setStrokeWidth(width);
                    // A stroke is centred on its path, so insetting by half the width keeps the
                    // whole border inside the bitmap; a width of 4 insets each side by 2.
                    rect.inset(width / 2, width / 2);
                    if (isOval) {
                        canvas.drawOval(rect, border);
                    } else {
                        canvas.drawRoundRect(rect, radius, radius, border);
                    }
                }
                // Picasso expects the source to be recycled when a different bitmap is returned.
                if (output != source) {
                    source.recycle();
                }
                return output;
            }

            @Override
            public String key() {
                // Every setting is part of the key, so images cached with different settings are
                // kept apart.
                return "rounded_border(" + color + "," + width + "," + radius + "," + isOval + ")";
            }
        };
    }
}
