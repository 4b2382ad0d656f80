// Stand-in for the Banner library (com.youth.banner, not served): a carousel that shows one page per
// image through the given ImageLoader, moves to the next page every delay time and reports taps
// with the page's position. Style and indicator settings are kept but draw nothing.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int bannerStyle;
    private int indicatorGravity;
    private int current;

    /**
     * Pages change only on this timer. There is no swiping, which the library's ViewPager-based
     * banner allows, and a touch does not pause the timer.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                showPage((current + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /**
     * Accepts only the ImageLoader class, while the library's setter takes any
     * ImageLoaderInterface.
     */
    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        removeCallbacks(turnPage);
        removeAllViews();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        if (!pages.isEmpty()) {
            showPage(0);
            postDelayed(turnPage, delayTime);
        }
        return this;
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }
}
