/*
 * Moves ViewPager pages sideways as they scroll. MIN_SCALE and MAX_SCALE are both 1.0, so the
 * scale factor is always 1. A page at position 0.5 moves 2 pixels left, one at −0.5 moves 2 pixels
 * right, and the centred page gets no translation. Pages beyond position 1 are set back to scale
 * 1.
 */
package com.quarero.gac.passengercar.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GallyPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.00f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            float scaleFactor = MIN_SCALE
                    + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-(scaleFactor *2));
            } else if (position < 0) {
                page.setTranslationX(scaleFactor *2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
