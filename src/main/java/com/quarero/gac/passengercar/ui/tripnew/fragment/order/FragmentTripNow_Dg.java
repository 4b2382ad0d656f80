/*
 * Shows public orders as a paged pull-to-refresh list with a tap-to-retry empty view. onCreateView
 * binds the views, builds the adapter, registers listeners and requests page 0 through the
 * presenter. Results come back through showOrders, which replaces the list, appendOrders, which
 * adds a page, and showError. loadingMore is set by a pull-up and cleared by a refresh or first
 * load, and it decides whether a failure wipes the list. Row and status taps have no effect here.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripRecyclerAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNow_Dg extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi,
        TripRecyclerAdapter.OnOrderActionListener {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private TripRecyclerAdapter adapter;
    Unbinder unbinder; // 如果使用ButterKnife绑定视图，请保持此引用
    public static final int PAGE_SIZE = 6; // 每页显示的订单数量
    /**
     * True from a pull-up until the next refresh or first load; appendOrders does not clear it.
     */
    private boolean loadingMore = false;
    /**
     * Row taps do nothing for this list.
     */
    @Override
    public void onItemClick(ReservationOrder order) {

    }

    @Override
    public void onStatusClick(ReservationOrder order) {

    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        // Null and empty results both show the empty view and clear the adapter.
        if(orders!=null && orders.size() != 0){
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(orders);
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setOrders(null);
        }

        mRecyclerView.refreshComplete();
    }

    @Override
    public void showError(String errorMsg) {
        // A failed first load or refresh clears the rows and shows the empty view; a failed
        // pull-up keeps what is already shown.
        if (!loadingMore) {
            adapter.setOrders(null); // 清空列表
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        if(orders != null && orders.size() > 0) {
            adapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            // A null or empty page marks the end of the data instead of closing the footer.
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> records) {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    private void initView() {
        // 初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        // Built before bindListeners so that the listener registration has an adapter.
        adapter = new TripRecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        // 启用上拉加载更多功能
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void bindListeners() {
        adapter.setOnOrderActionListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Cleared so that a failed refresh is treated like a first-load failure.
                loadingMore = false;
                // This list counts pages from 0, and refresh and the first load pass the same
                // arguments.
                presenter.loadPublicOrders(0, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                presenter.loadMorePublic();
            }
        });
        //无数据时 点击刷新
        mEnptyView.setOnClickListener(this::showDataAndRefresh);
    }

    private void showDataAndRefresh(View view){
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        // Brings back the list container and hides the empty view, then starts a refresh; an empty
        // result shows the empty view again through showOrders.
        mRecyclerView.refresh();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_dg;
    }

    @Override
    public void initData() {

        // Must be set before loadData and the loading listeners call it.
        presenter = new ReservationOrderPresenter(this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound before initView, bindListeners and loadData use them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        bindListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so presenter callbacks must not reach this fragment
        // until its view is rebuilt.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadData() {
        loadingMore = false;
        presenter.loadPublicOrders(0, PAGE_SIZE, false);
    }

}
