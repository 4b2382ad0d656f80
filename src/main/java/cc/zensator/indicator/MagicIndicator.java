/*
 * Holds at most one navigator as its only child and forwards the three pager callbacks to it,
 * dropping them while no navigator is set.
 */
package cc.zensator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cc.zensator.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab strip over a pager: it hosts one navigator view and hands it the pager's page events.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Passing the navigator already held returns early, so its titles are not rebuilt; passing
        // null just clears the child views.
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Rebuilds the navigator's titles and indicator from its adapter each time it is
            // attached here.
            navigator.notifyDataSetChanged();
        }
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    /**
     * Each of these callbacks does nothing until setNavigator has been given a non-null navigator.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
