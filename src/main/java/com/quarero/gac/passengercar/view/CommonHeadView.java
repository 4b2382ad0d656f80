/*
 * Builds a header bar in code, without a layout file: an image on the left, a title filling the
 * space between, and a text on the right. The title and right text come from android:text and
 * android:hint on the XML tag that declares the view. The page wires clicks through the setters
 * afterwards.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Page head bar: a back arrow on the left, the title in the middle (android:text) and an action
 * text on the right (android:hint). The page sets what the two sides do.
 */
public class CommonHeadView extends LinearLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public CommonHeadView(Context context) {
        this(context, null);
    }

    public CommonHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp in pixels, e.g. 144 at a density of 3. It sets the bar's minimum height, the
        // square size of the left image and the minimum width of the right text.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_menu_revert);
        leftView.setContentDescription("返回");
        addView(leftView, new LayoutParams(height, height));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Zero width with weight 1 gives the title all the space the two sides leave. It is
        // therefore centered between them, not across the whole bar.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setTextColor(Color.parseColor("#666666"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setMinWidth(height);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (attrs != null) {
            // Reads the raw attribute string. A missing attribute gives null, which leaves the
            // text empty.
            titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            rightView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        }
    }

    public void setLeftClick(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /** Shows or hides the action text on the right. */
    public void setRightTextShow(boolean show) {
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightClick(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
