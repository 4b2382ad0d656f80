/*
 * Registers a page-change listener that relays every pager callback to the indicator, then pushes
 * the pager's current page once so the indicator starts in step.
 */
package cc.zensator.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Joins a pager to an indicator so that the indicator follows every page change.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // Without this initial call the indicator would keep its previous selection until the user
        // first changes page, even if the pager already sits on another page.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
