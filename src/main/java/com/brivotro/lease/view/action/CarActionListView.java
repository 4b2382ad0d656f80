/*
 * Builds a horizontal row of equal-width cells from a list of CarAction objects, each cell an icon
 * above a small title. setCarActions rebuilds the whole row from scratch. Each cell keeps its own
 * icon and title views, and the action gets a refresh listener that rebinds just those views, so
 * later changes to the action show without rebuilding the row. A click on a cell goes to that
 * cell's action.
 */
package com.brivotro.lease.view.action;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotro.lease.entity.CarAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 控车按钮横排：每个 CarAction 一格（图标+标题），点击交给 action.onClick()；
 * action.refresh() 会按其当前图标、标题、颜色重画该格
 */
public class CarActionListView extends LinearLayout {
    private final List<CarAction> carActions = new ArrayList<>();

    public CarActionListView(Context context) {
        this(context, null);
    }

    public CarActionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setCarActions(List<CarAction> actions) {
        // Both the held list and the child views are cleared first, so a second call replaces the
        // row instead of appending to it; a null list leaves the row empty.
        carActions.clear();
        removeAllViews();
        if (actions == null) {
            return;
        }
        carActions.addAll(actions);
        for (int i = 0; i < carActions.size(); i++) {
            final CarAction action = carActions.get(i);
            final LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            final ImageView icon = new ImageView(getContext());
            // The icon is a 28dp square; at density 2.0 that is 56 px on each side.
            int size = dp(28);
            item.addView(icon, new LayoutParams(size, size));
            final TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> action.onClick());
            bind(action, icon, title);
            // The listener captures this cell's own views, so a refresh redraws only this cell and
            // uses the action's current icon, title and colour.
            action.setOnRefreshListener(() -> bind(action, icon, title));
            // Width 0 with weight 1 shares the width left after the fixed 1dp dividers equally
            // among the cells; with four actions each cell gets a quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // A divider follows a cell that asks for one, but never the last cell, so the row
            // never ends in a line.
            if (action.isShowLine() && i < carActions.size() - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                addView(line, new LayoutParams(dp(1), dp(24)));
            }
        }
    }

    private void bind(CarAction action, ImageView icon, TextView title) {
        icon.setImageResource(action.getIcon());
        title.setText(action.getTitle());
        title.setTextColor(action.getTextColor());
    }

    private int dp(int value) {
        // The cast truncates toward zero: 28 at density 2.625 is 73.5, which becomes 73.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
