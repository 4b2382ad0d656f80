/*
 * Builds a horizontal row of title views and an indicator view from a NavigatorAdapter, then keeps
 * them in step with pager events. notifyDataSetChanged rebuilds both from the adapter; onLayout
 * measures each title's bounds into PositionData and hands the list to the indicator. Scroll
 * events move the indicator and let the two neighbouring titles blend, and selection updates
 * currentIndex and restyles every title. currentIndex is the state shared between selection,
 * layout and rebuilds.
 */
package cc.zensator.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.zensator.indicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cc.zensator.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator drawn over it. In adjust mode the titles share the width
 * equally; otherwise each takes its own width. The selected title is told so, the others are
 * told they are deselected, and the indicator gets every title's position after layout.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private NavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /**
     * Index of the selected title; kept across rebuilds unless it falls outside the new count.
     */
    private int currentIndex;
    private final List<PositionData> positionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setAdjustMode(boolean adjustMode) {
        // Only read in notifyDataSetChanged, so set it before setAdapter or call
        // notifyDataSetChanged afterwards.
        this.adjustMode = adjustMode;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        titleContainer.removeAllViews();
        // Cleared first so that a null adapter leaves no indicator receiving events.
        indicator = null;
        if (adapter == null) {
            return;
        }
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the container can hold fewer children than
            // getCount; later code works from the container's child count, not the adapter's.
            if (title instanceof View) {
                // In adjust mode zero width with weight 1 splits the row equally, e.g. 4 titles in
                // 400 px get 100 px each.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.createIndicator(getContext());
        // Added after the title row, so it is drawn over the titles.
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // E.g. a selected index of 5 goes back to 0 when the data shrinks to 3 titles.
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        updateTitles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Content bounds exclude padding: a title at 100..220 with 10 px side padding has
            // content 110..210.
            data.mContentLeft = v.getLeft() + v.getPaddingLeft();
            data.mContentTop = v.getTop() + v.getPaddingTop();
            data.mContentRight = v.getRight() - v.getPaddingRight();
            data.mContentBottom = v.getBottom() - v.getPaddingBottom();
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            // Places the indicator on the selected title with no offset, since layout can move
            // titles without any scroll event.
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        // Only while between pages with a next title: at position 1 and offset 0.3, title 1 leaves
        // by 0.3 and title 2 enters by 0.3; the direction flag is always true.
        if (positionOffset > 0f && position + 1 < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        updateTitles();
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void updateTitles() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
