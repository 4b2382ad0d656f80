/*
 * Shows a RecyclerView of plain text rows in pages of ten and, after each page is appended,
 * requests one native ad whose loaded view is inserted into the same list. The activity and its
 * adapter share one list, so text rows and ad views are mixed in it and the adapter tells them
 * apart by class. isLoading gates paging: it is set before a page and ad request start and cleared
 * only by the ad's loaded or failed callback, so the next page waits for that answer. Each loaded
 * NativeAd is kept so that onResume and onDestroy can reach it.
 */
package com.dalrilor.ads.sdk.ui;

import adconfig.AdSlotIds;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.NativeAd;
import com.dalrilor.fusion.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表使用 Demo
 *
 */
public class NativeAdListActivity extends Activity {

    private static final String TAG = "NativeAdListActivity";

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AdListAdapter adapter;
    private NativeAd nativeAd;
    /**
     * Starts true because initAdapter requests the first page and ad itself; the scroll listener
     * only pages while this is false.
     */
    private boolean isLoading = true;
    private int insertPosition;

    // 每一页的数据条数
    public static final int PAGE_SIZE = 10;
    // 广告的起始位置
    public static int startIndex = 1;

    /**
     * Passed to the adapter as its backing list through a raw type, so it also receives the ad
     * View objects; read its elements as Object, not as DataItem.
     */
    private List<DataItem> dataItems = new ArrayList<>();

    // 广告视图与其在列表中的位置
    private HashMap<View, Integer> viewPositions = new HashMap<>();

    /**
     * Only ads that reported onAdLoaded are added, so instances whose request failed are not in
     * this list.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * 获取屏幕宽度
     *
     * @param ctx 上下文
     * @return 广告位宽度
     */
    public static float computeScreenWidthDp(Context ctx) {
        // Converts the screen width from pixels to dp, falling back to a density of 1 when it is
        // not positive; for example 1080 px at density 3.0 gives 360, and the added 0.5 makes
        // 360.5, which is returned as a float without truncation.
        float density = ctx.getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1;
        return (ctx.getResources().getDisplayMetrics().widthPixels / density) + 0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_native_ad_list);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Pages only once scrolling has stopped and the list cannot move further down, which
        // happens at the last row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 上一页加载完了才可以继续加载
                if (!isLoading) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && !recyclerView.canScrollVertically(1)){
                        // Set before the requests start, so further idle events at the bottom do
                        // not append another page until an ad callback clears it.
                        isLoading = true;
                        appendDataItems();
                        loadNativeAd();
                    }
                }
            }
        });

        initAdapter();
    }

    /**
     * 适配器初始化
     */
    private void initAdapter() {
        adapter = new AdListAdapter(dataItems);
        recyclerView.setAdapter(adapter);

        // 插入起始广告位置
        insertPosition = 0;
        // The first page of ten rows is appended before the first ad request, so the ad's insert
        // position falls inside the list.
        appendDataItems();
        loadNativeAd();
    }

    /**
     * 向数据列表中添加数据
     */
    private void appendDataItems() {
        // 当前条目总数
        int itemLength = adapter.getItemCount();
        // 排除广告后的总数
        int normalDataLength = 0;
        // Ad entries are View objects and fail this check, so only text rows are counted for
        // numbering.
        for (Object item : adapter.items) {
            if (item instanceof DataItem) {
                normalDataLength++;
            }
        }
        // 添加 PAGE_SIZE 条数据
        for (int index = 0; index < PAGE_SIZE; index++) {
            // Example: 11 items (10 data + 1 ad) hold 10 data rows, so this page is numbered
            // No.10 to No.19.
            dataItems.add(new DataItem("No." + (normalDataLength + index) + " Normal Data"));
            // Each row is appended at the end, so its position is the old count plus its index.
            adapter.notifyItemInserted(itemLength + index);
        }
    }

    /**
     * 加载列表原生广告
     */
    private void loadNativeAd() {
        String adSlotId = AdSlotIds.nativeAdSlotId;
        nativeAd = new NativeAd(this, adSlotId, new NativeAdListener() {
            @Override
            public void onAdLoaded(View view) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success),
                        Toast.LENGTH_LONG).show();
                // Clearing the flag here lets the scroll listener request the next page.
                isLoading = false;
                nativeAds.add(nativeAd);
                // 按一页的数量插入一条广告
                int count = adapter.getItemCount();
                // With startIndex 1 and PAGE_SIZE 10 this picks 1, 11, 21 and so on: after the
                // first page count is 10, giving 1 + (1 - 1) * 10 = 1; after the second page count
                // is 21 (20 rows and one ad), giving 1 + (2 - 1) * 10 = 11.
                insertPosition = startIndex + (count / PAGE_SIZE - startIndex) * PAGE_SIZE;
                // Recorded so that onAdClosed can find the row to remove; onBindViewHolder
                // refreshes the value when rows shift.
                viewPositions.put(view, insertPosition);
                adapter.insertAdView(insertPosition, view);
                adapter.notifyItemInserted(insertPosition);
            }

            @Override
            public void onAdFailed(int error) {
                // 调试信息只被拼接，不会输出
                new StringBuilder().append("Native ad onAdFailed ").append(error);
                // Cleared on failure too, so paging continues even when no ad was added.
                isLoading = false;
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.load_ad_fail) + "，错误码 = " + error,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClosed(View adView) {
                // Uses the last position recorded for this view at insert or bind time to pick the
                // row to remove.
                if (viewPositions != null && adView != null) {
                    Integer integer = viewPositions.get(adView);
                    if (integer != null) {
                        adapter.removeAdView(integer, adView);
                    }
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClick() {

            }
        }, 5000L, 1);
        // 以屏幕宽度（dp）加载广告
        nativeAd.loadAd(computeScreenWidthDp(getApplicationContext()), 0.0f);
    }

    @Override
    protected void onDestroy() {
        // Destroys each kept ad before the activity is torn down.
        if (this.nativeAds != null) {
            for (NativeAd nativeAd : nativeAds) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (this.nativeAds != null) {
            for (NativeAd nativeAd : nativeAds) {
                if (nativeAd != null) {
                    nativeAd.resume();
                }
            }
        }
        super.onResume();
    }

    /**
     * 适配器逻辑
     */
    class AdListAdapter extends RecyclerView.Adapter<AdListAdapter.AdViewHolder> {

        // item 中的类型（数据、广告）
        static final int TYPE_DATA = 0;
        /**
         * Item types are decided by element class alone: a View means an ad, anything else a text
         * row.
         */
        static final int TYPE_AD = 1;

        private List<Object> items;

        /**
         * Stores the given list itself, not a copy, so rows the activity appends to dataItems are
         * the adapter's items.
         */
        public AdListAdapter(List items) {
            this.items = items;
        }

        @NonNull
        @Override
        public AdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Ad rows use the ad container layout and text rows the data layout; both are inflated
            // without a parent.
            int layoutResId = viewType == TYPE_AD ? R.layout.item_native_ad : R.layout.item_data;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, null);
            return new AdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
            // 设置广告数据
            if (TYPE_AD == getItemViewType(position)) {
                View nativeAdView = (View) items.get(position);
                // Refreshes the stored position on each bind, because inserting or removing rows
                // above moves the ad.
                viewPositions.put(nativeAdView, position);
                // Re-attaches only when this holder does not already show this ad view as its
                // first child.
                if (holder.adContainer.getChildCount() <= 0 ||
                        holder.adContainer.getChildAt(0) != nativeAdView) {
                    if (holder.adContainer.getChildCount() > 0) {
                        holder.adContainer.removeAllViews();
                    }
                    // A view can have only one parent, so the ad view is detached from any holder
                    // it was shown in before being added here.
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    holder.adContainer.addView(nativeAdView);
                }
            } else {
                // 普通数据绑定
                DataItem dataItem = (DataItem) items.get(position);
                holder.titleView.setText(dataItem.getText());
            }
        }

        /**
         * 插入广告
         * @param i 插入的位置
         * @param adView 要插入的广告视图
         */
        public void insertAdView(int i, View adView) {
            // Inserts only when the index lies from 0 to size - 1 and the view is non-null;
            // otherwise the list is left unchanged.
            if (i >=0 && i < items.size() && adView != null) {
                items.add(i, adView);
            }
        }

        /**
         * 删除某一广告
         * @param i 目标广告位置
         * @param adView 广告视图
         */
        public void removeAdView(int i, View adView) {
            // Removes by index; the range change that follows makes rows rebind, which updates
            // viewPositions for ads that moved up.
            items.remove(i);
            NativeAdListActivity.this.adapter.notifyItemRemoved(i);
            NativeAdListActivity.this.adapter.notifyItemRangeChanged(0, items.size() - 1);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no list.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // 广告类型返回为1，否则为0
            return items.get(position) instanceof View ? TYPE_AD : TYPE_DATA;
        }


        /**
         * One holder type serves both layouts; either field stays null when its id is not in the
         * inflated layout.
         */
        class AdViewHolder extends RecyclerView.ViewHolder {

            public ViewGroup adContainer;
            public TextView titleView;

            public AdViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.title);
                this.adContainer = itemView.findViewById(R.id.native_ad_container);
            }
        }
    }

    /**
     * 普通数据类
     */
    public class DataItem {

        /**
         * Text of one plain list row, shown by onBindViewHolder.
         */
        private String text;

        public DataItem (String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
