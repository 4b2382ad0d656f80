/*
 * Shows a paged pull-to-refresh list of orders loaded through loadDzOrdersPage and loadMoreDz,
 * starting at page 1 with PAGE_SIZE rows. onCreateView binds the views, builds the adapter,
 * registers listeners and asks for the first page; the presenter answers through showOrders,
 * appendOrders or showError. A row tap routes by order status to the main screen, to nowhere, or
 * to the rental detail screen. No load-more flag is kept, so any failure empties the list.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.content.Intent;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripRecyclerAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.trip.dailyrentdetail.DailyOrderRentDetailActivity;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNow_Dz extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi,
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

    @Override
    public void onItemClick(ReservationOrder order) {
        String status = order.getStatus();
        // Both checks compare against a literal first, so a null status falls through to the
        // detail-screen branch.
        if(ObjectUtils.equals("ALLOCATED",status)||ObjectUtils.equals("PICKED_UP",status)){
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // Opens the main screen with showMenu false for orders in the ALLOCATED or PICKED_UP
            // state.
            intent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(FragmentTripNow_Dz.this.activity, intent);
        }else if(ObjectUtils.equals("CANCELLED",status)){
            // 已取消的订单不跳转
        }else {
            Intent intent = new Intent(getActivity(), DailyOrderRentDetailActivity.class);
            // The whole order is passed under "data", and the plate number is also sent on its own
            // under "carplate".
            intent.putExtra("data", order);
            intent.putExtra("carplate", order.getPlateLicenseNo());
            startActivity(intent);
        }


    }

    @Override
    public void onStatusClick(ReservationOrder order) {

    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        if(orders!=null && orders.size() != 0) {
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
        // Runs for refresh and pull-up failures alike, so a failed extra page also removes rows
        // already shown; the empty view is not made visible.
        adapter.setOrders(null); // 清空列表
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }
    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        if(orders != null && orders.size() > 0) {
            adapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            // A null or empty page switches the footer to its end state instead of closing it.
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
        // Built here so that bindListeners can register this fragment on it.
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
                // Refresh requests page 1 with the last flag false, while loadData passes true.
                presenter.loadDzOrdersPage(1, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                // Passes no page number; the request for the next page is left entirely to
                // loadMoreDz.
                presenter.loadMoreDz();
            }
        });
        //无数据时 点击刷新
        mEnptyView.setOnClickListener(this::showDataAndRefresh);
    }

    private void showDataAndRefresh(View view){
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        // Restores the list container and hides the empty view, then starts a refresh; an empty
        // result brings the empty view back through showOrders.
        mRecyclerView.refresh();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_dz;
    }

    @Override
    public void initData() {
        // Required before loadData and the listeners call the presenter.
        this.presenter = new ReservationOrderPresenter(this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes first, since initView, bindListeners and loadData all touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        bindListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the view fields, so presenter results must not reach this fragment
            // after its view is gone.
            unbinder.unbind();
        }
    }

    private void loadData() {
        // First load: page 1, PAGE_SIZE 6, with the last flag true.
        presenter.loadDzOrdersPage(1, PAGE_SIZE, true);
    }


}
