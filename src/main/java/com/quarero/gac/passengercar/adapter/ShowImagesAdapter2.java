/*
 * Pages through a caller-supplied list of ready-made views in a ViewPager, with optional titles
 * and a shared tap callback. instantiateItem attaches the view at the requested position to the
 * pager and returns that same view as the page key, which isViewFromObject matches by identity.
 * destroyItem detaches it again, so a view is reused rather than recreated when its page comes
 * back.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ShowImagesAdapter2 extends PagerAdapter {
    private List<View> views;
    private OnImageClickListener imageClickListener;
    private List<String> titles;

    public ShowImagesAdapter2(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // A null entry gets no listener. The tap callback receives the clicked view and its page
        // index.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, position);
                    }
                }
            });
        }
        // The container is cast to ViewPager, so any other container throws ClassCastException.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        // Removes by position from the list rather than by the passed object. Both refer to the
        // same view, since instantiateItem returned it.
        pager.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list every title is the empty string. With a list, a position past its
        // end throws IndexOutOfBoundsException.
        return titles == null ? "" : titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
