/*
 * A horizontal divider line inflated from a layout, with a background colour, a line colour and
 * left and right margins. The constructor reads these from XML by raw index and passes them to the
 * public setters, which update the inflated views.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.R;

public class HorizontalDivideView extends LinearLayout {
    private LinearLayout bgView;
    private View dividerView;
    public HorizontalDivideView(Context context) {
        this(context, null);
    }

    public HorizontalDivideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_divide, this, true);
        bgView = view.findViewById(R.id.ll_bg);
        dividerView = view.findViewById(R.id.view_divider);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalDivideView);
        int bgColor = a.getColor(0, context.getResources().getColor(R.color.white));
        int divider = a.getColor(1, context.getResources().getColor(R.color.color_D1D1D1));
        // The defaults are raw pixels, while XML dimensions are converted to pixels, so a missing
        // left margin gives 15 px.
        float leftPadding = a.getDimension(2, 15f);
        float rightPadding = a.getDimension(3, 0f);
        a.recycle();
        setBgColor(bgColor);
        setDivideColor(divider);
        setDivideLeftMargin(leftPadding);
        setDivideRightMargin(rightPadding);
    }

    public void setBgColor(int bgColor){
        if (bgView != null){
            bgView.setBackgroundColor(bgColor);
        }
    }

    public void setDivideColor(int divideColor){
        if (dividerView != null){
            dividerView.setBackgroundColor(divideColor);
        }
    }

    public void setDivideLeftMargin(float leftMargin){
        if (dividerView != null){
            // The cast requires the divider's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            // Truncates, so a margin of 15.7 becomes 15.
            params.leftMargin = (int) leftMargin;
            dividerView.setLayoutParams(params);
        }
    }

    public void setDivideRightMargin(float rightMargin){
        if (dividerView != null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            params.rightMargin = (int) rightMargin;
            dividerView.setLayoutParams(params);
        }
    }

}
