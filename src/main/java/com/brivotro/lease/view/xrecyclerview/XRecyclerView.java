/*
 * A RecyclerView that turns two gestures into calls on a LoadingListener: a downward pull released
 * at the top of the list calls onRefresh, and coming to rest near the end calls onLoadMore. The
 * flags refreshing, isLoadingData and isNoMore gate these calls so that at most one of each is
 * outstanding, and load-more waits while a refresh runs. The host must clear the flags with
 * refreshComplete, loadMoreComplete or setNoMore when its request ends, or no further calls come.
 */
package com.brivotro.lease.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView with pull-to-refresh and load-more callbacks: refresh() asks the listener to
 * reload, and scrolling to the last items asks it for more until setNoMore(true).
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from an onLoadMore call until loadMoreComplete, setNoMore or disabling load-more; while
     * true, no further onLoadMore is made.
     */
    private boolean isLoadingData = false;
    /**
     * Set by the host once the data has run out; it stops onLoadMore until refresh or
     * refreshComplete clears it.
     */
    private boolean isNoMore = false;
    /**
     * True from onRefresh until refreshComplete; it blocks a second refresh and any load-more in
     * between.
     */
    private boolean refreshing = false;
    /**
     * How many trailing positions count as the end: with 20 items and a limit of 1, load-more
     * fires once position 19 is visible; with a limit of 3 it fires at position 17.
     */
    private int limitNumberToCallLoadMore = 1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String loadingHint = "";
    private String noMoreHint = "";
    /**
     * Y of the last ACTION_DOWN, compared with the lift point to measure how far the finger was
     * pulled.
     */
    private float pullStartY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Turning load-more off also drops the pending flag, so turning it on again is not
            // blocked by a flag left over from an earlier onLoadMore.
            isLoadingData = false;
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setNoMore(boolean noMore) {
        // Clears isLoadingData as well, so it can end a load-more without a separate
        // loadMoreComplete.
        isLoadingData = false;
        isNoMore = noMore;
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    /**
     * Starts a refresh as a pull would: the listener's onRefresh runs now.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            // A refresh reloads from the start, so the no-more state of the old data is dropped.
            isNoMore = false;
            loadingListener.onRefresh();
        }
    }

    /**
     * A pull: the finger goes down and is lifted well below, with the list at its top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && ev.getY() - pullStartY > 60 * getResources().getDisplayMetrics().density) {
            // Reached only when the finger is lifted while the list cannot scroll further up and
            // is more than 60dp below where it went down; at density 3 that is over 180 px.
            refresh();
        }
        // The event is passed on in every case, so detecting a pull never blocks normal scrolling
        // or clicks.
        return super.dispatchTouchEvent(ev);
    }

    public void refreshComplete() {
        refreshing = false;
        // Through setNoMore this also clears isNoMore and isLoadingData, so load-more works again
        // on the new data.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll coming to rest is checked, so one fling yields at most one onLoadMore.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered layouts report one last position per span; the largest of them is the last
            // visible item.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // Other layout managers are not handled and never trigger load-more.
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // itemCount > 0 keeps an empty list from asking for more: there the last visible position
        // is -1, which would otherwise pass -1 >= 0 - 1.
        if (itemCount > 0 && lastVisible >= itemCount - limitNumberToCallLoadMore) {
            // The flag is set before calling out, so a listener that calls loadMoreComplete
            // synchronously inside onLoadMore leaves it cleared.
            isLoadingData = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
