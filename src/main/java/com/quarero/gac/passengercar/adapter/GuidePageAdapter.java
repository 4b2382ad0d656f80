/*
 * Feeds a ViewPager from a list of views made elsewhere. instantiateItem attaches the page's view
 * and returns that same view as its key. isViewFromObject matches keys by identity, and
 * destroyItem detaches the view.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the guide: a fixed list of ready-made views, added to the pager and removed again.
 */
public class GuidePageAdapter extends PagerAdapter {
    private List<View> pageViews;

    public GuidePageAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // A list must be passed in: its size is read here with no null check.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position instead of using object; both are the same view.
        container.removeView(pageViews.get(position));
    }
}
