/*
 * Scrolls a row of TextViews sideways inside a HorizontalScrollView, 1 px every 20 ms, then jumps
 * back to the start once half the row's width has scrolled past. Items go into one horizontal
 * LinearLayout. Attaching starts the loop after 50 ms, and each detach bumps generation so
 * runnables from the earlier loop stop on their next run. scrollX and paused are shared between
 * the tick runnable and its reset runnable.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MarqueeView2 extends HorizontalScrollView {

    private LinearLayout container;
    private int scrollStep = 1; // 每次滚动多少像素，越大越快
    private int scrollX = 0; // 当前已滚动距离
    private boolean paused = false;
    /**
     * Each runnable captures the value current when it was posted and quits if it no longer
     * matches.
     */
    private int generation = 0; // 每次 detach 加一，旧的滚动循环随之结束

    public MarqueeView2(Context context) {
        super(context);
        initContainer();
    }

    public MarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer();
    }

    public MarqueeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
    }

    private void initContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView hosts a single direct child, so all items go into this container,
        // whose width wraps its content and can exceed the view.
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 添加子 View
     */
    public void addItem(TextView item) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each item gets a 15 px right margin and 18 by 6 px padding.
        params.setMargins(0, 0, 15, 0); // 添加间距
        item.setLayoutParams(params);
        item.setPadding(18, 6, 18, 6);
        container.addView(item);

        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final int gen = generation;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the start if the view was detached during the 50 ms delay.
                if (gen == generation) {
                    startScroll();
                }
            }
        }, 50);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the running scroll loop; the next attach starts a new one.
        generation++;
        // Clearing paused matters because the pending reset runnable now exits without clearing
        // it; if paused stayed true, the next loop would only re-post itself every 200 ms. scrollX
        // is kept, so the new loop continues from the last position.
        paused = false;
    }

    private void startScroll() {
        final int gen = generation;
        post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (paused) {
                    postDelayed(this, 200); // 如果暂停中，继续延迟
                    return;
                }

                scrollX += scrollStep;
                scrollTo(scrollX, 0);

                // Example: a 600 px container resets once scrollX reaches 301, which takes 301
                // ticks, about 6 s at 20 ms each.
                if (scrollX > container.getWidth() / 2) {
                    // 滚动到中点，停顿一下
                    paused = true;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != generation) {
                                return;
                            }
                            scrollX = 0;
                            scrollTo(scrollX, 0);
                            paused = false;
                            // A fresh loop is needed here because the tick runnable was not
                            // re-posted once paused was set.
                            startScroll(); // 重新开始滚动
                        }
                    }, 50); // 停顿时间
                } else {
                    postDelayed(this, 20); // 每20ms滚动一次
                }
            }
        });
    }
}
