/*
 * Turns a RecyclerView into a one-page-at-a-time pager and reports paging events to a
 * PlayerCallback. A PagerSnapHelper, attached together with the manager, snaps each fling to a
 * single item. While attached, the manager also listens for its own children being attached and
 * detached. Each scroll call stores its signed delta, so a later detach can tell forward paging
 * from backward, and when scrolling goes idle the snapped item's position is reported. The
 * callback must be set with setOnViewPagerListener before events arrive, because every report is
 * skipped while it is null.
 */
package com.dalrilor.ads.sdk.draw.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import playback.PlayerCallback;

public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {


    private PlayerCallback viewPagerListener;
    /**
     * Signed delta of the most recent scroll call on either axis; zero and positive values both
     * count as forward.
     */
    private int lastScrollDistance;
    private PagerSnapHelper pagerSnapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        pagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Binds the snap helper to the same RecyclerView this manager lays out, so snapping starts
        // as soon as the manager is attached.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // Registered here and removed in onDetachedFromWindow, so child events are received only
        // while the manager is attached.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires only when the newly attached view is the sole child at that moment.
        if (viewPagerListener != null && getChildCount() == 1) {
            viewPagerListener.onEnd();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // The direction comes from the last scroll delta: dy = 120 gives onStateChanged(true,
        // position) and dy = -80 gives onStateChanged(false, position).
        if (lastScrollDistance >= 0) {
            if (viewPagerListener != null) {
                viewPagerListener.onStateChanged(true, getPosition(view));
            }
        } else {
            if (viewPagerListener != null) {
                viewPagerListener.onStateChanged(false, getPosition(view));
            }
        }
    }


    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View snapView = pagerSnapHelper.findSnapView(this);
                // No snap target means there is no settled page to report.
                if (snapView == null) {
                    return;
                }
                int position = getPosition(snapView);
                if (viewPagerListener != null) {
                    // Progress is reported only when exactly one child is laid out; with two
                    // partly visible items, nothing is reported.
                    if (getChildCount() == 1) {
                        // The flag marks the final item: with 5 items and the snap view at
                        // position 4, 4 == 5 - 1 gives true.
                        viewPagerListener.onProgress(position, position == getItemCount() - 1);
                    }
                }
                break;
        }
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.lastScrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.lastScrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(PlayerCallback listener) {
        this.viewPagerListener = listener;
    }

}
