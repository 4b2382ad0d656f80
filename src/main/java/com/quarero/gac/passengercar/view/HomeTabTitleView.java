/*
 * A two-tab header inflated from a layout, with a title and an indicator on each side. selectLeft
 * and selectRight recolour the titles and indicators and record which side is chosen. setNormal
 * and setRecommed also swap the two label texts and show one indicator while hiding the other. The
 * XML attribute at index 0 decides which side the constructor selects first.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.R;

public class HomeTabTitleView extends LinearLayout {
    /**
     * Changed only by selectLeft and selectRight; setNormal and setRecommed leave it as it is.
     */
    private boolean leftSelected = false;
    public boolean normalMode = true;
    public boolean recommendMode = true;

    private LinearLayout leftTab;
    private TextView leftTitle;
    private TextView leftIndicator;
    private LinearLayout rightTab;
    private TextView rightTitle;
    private TextView rightIndicator;


    public HomeTabTitleView(Context context) {
        this(context, null);
    }

    public HomeTabTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_tab_head, this, true);
        leftTab = findViewById(R.id.ll_tab_title_left);
        leftTitle = findViewById(R.id.tv_title_left);
        leftIndicator = findViewById(R.id.tv_title_indi_left);
        rightTab = findViewById(R.id.ll_tab_title_right);
        rightTitle = findViewById(R.id.tv_title_right);
        rightIndicator = findViewById(R.id.tv_title_indi_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeTabTitleView);

        // 获取左侧标签的选中状态
        boolean selectLeftTab = a.getBoolean(0, true);
        a.recycle();

        if (selectLeftTab) {
            selectLeft();
        } else {
            selectRight();
        }

    }

    /**
     * Changes only colours; the indicators' visibility is left untouched.
     */
    public void selectLeft() {
        leftSelected = true;
        if (leftTitle != null) {
            leftTitle.setTextColor(Color.parseColor("#028ae6"));
        }
        if (leftIndicator != null) {
            leftIndicator.setBackgroundColor(Color.parseColor("#058BE6"));
        }
        if (rightTitle != null) {
            rightTitle.setTextColor(Color.parseColor("#999999"));
        }
        if (rightIndicator != null) {
            rightIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Uses a white highlight instead of the blue used by selectLeft. Only background colours
     * change, so an indicator hidden by setNormal or setRecommed stays hidden.
     */
    public void selectRight() {
        leftSelected = false;
        if (leftTitle != null) {
            leftTitle.setTextColor(Color.parseColor("#666666"));
        }
        if (leftIndicator != null) {
            leftIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (rightTitle != null) {
            rightTitle.setTextColor(Color.parseColor("#ffffff"));
        }
        if (rightIndicator != null) {
            rightIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


    /**
     * Attaches the listener to the whole left tab container, not only to its text.
     */
    public void setLeftClick(@Nullable OnClickListener l) {
        if (leftTab != null) {
            this.leftTab.setOnClickListener(l);
        }
    }

    public void setLeftTabText(String title) {
        if (leftTitle != null) {
            this.leftTitle.setText(title);
        }
    }

    /**
     * Rewrites both label texts and swaps which indicator is visible. Unlike the setters above, it
     * has no null checks and relies on the views inflated in the constructor.
     */
    public void setNormal(boolean status) {
        normalMode = status;
        if (normalMode) {
            leftTitle.setText("立即用车");
            leftTitle.setTextColor(Color.parseColor("#028ae6"));
            rightTitle.setText("预约用车");
            rightTitle.setTextColor(Color.parseColor("#999999"));
            leftIndicator.setBackgroundColor(Color.parseColor("#058BE6"));
            rightIndicator.setVisibility(INVISIBLE);
            leftIndicator.setVisibility(VISIBLE);
        } else {
            leftTitle.setText("预约用车");
            leftTitle.setTextColor(Color.parseColor("#999999"));
            rightTitle.setText("立即用车");
            rightTitle.setTextColor(Color.parseColor("#028ae6"));
            rightIndicator.setBackgroundColor(Color.parseColor("#058BE6"));
            leftIndicator.setVisibility(INVISIBLE);
            rightIndicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses the white and gray palette. False produces the same text arrangement as
     * setNormal(true), and true swaps the labels and highlights the left one.
     */
    public void setRecommed(boolean status) {
        recommendMode = status;
        if (!recommendMode) {
            leftTitle.setText("立即用车");
            leftTitle.setTextColor(Color.parseColor("#666666"));
            rightTitle.setText("预约用车");
            rightTitle.setTextColor(Color.parseColor("#ffffff"));
            rightIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            leftIndicator.setVisibility(INVISIBLE);
            rightIndicator.setVisibility(VISIBLE);
        } else {
            leftTitle.setText("预约用车");
            leftTitle.setTextColor(Color.parseColor("#ffffff"));
            rightTitle.setText("立即用车");
            rightTitle.setTextColor(Color.parseColor("#666666"));
            leftIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            rightIndicator.setVisibility(INVISIBLE);
            leftIndicator.setVisibility(VISIBLE);
        }
    }


    public void setRightIndiClick(@Nullable OnClickListener l) {
        if (rightTab != null) {
            this.rightTab.setOnClickListener(l);
        }
    }

    public void setRightTabText(String title) {
        if (rightTitle != null) {
            this.rightTitle.setText(title);
        }
    }


    /**
     * Returns the last value given to setRecommed, which is true until it is called.
     */
    public boolean getIsRecommondCar() {
        return recommendMode;
    }

    public boolean getLeftSelect() {
        return leftSelected;
    }

}
