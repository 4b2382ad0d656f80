/*
 * Lays out five star images in a row and keeps the count of lit stars in select. A tap on the star
 * at index i, while edit is true, passes i + 1 to setBatter. setBatter clamps the value, redraws
 * every star and reports the new count to the listener, so a call from code behaves just like a
 * tap.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars for rating a trip. While editable, tapping a star selects it and the ones before it.
 */
public class CustomRatingView extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int select;
    private boolean edit = true;
    private OnRatingListener onRatingListener;

    public interface OnRatingListener {
        void onRatingChanged(int rating);
    }

    public CustomRatingView(Context context) {
        this(context, null);
    }

    public CustomRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so a tap lights that star and all before it: the third star (i =
            // 2) gives 3.
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            star.setContentDescription(rating + "星");
            star.setOnClickListener(v -> {
                // Read at tap time, so setEdit(false) after construction turns taps off.
                if (edit) {
                    setBatter(rating);
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts with no star lit; no listener can be set yet, so nothing is reported.
        setBatter(0);
    }

    /** Shows rating stars lit, from 0 to 5 (other values are held to that range), and tells the listener. */
    public void setBatter(int rating) {
        // For example, 7 becomes 5 and -1 becomes 0.
        select = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < select ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        // Fires on every call, even when the count is unchanged.
        if (onRatingListener != null) {
            onRatingListener.onRatingChanged(select);
        }
    }

    public int getSelect() {
        return select;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }
}
