/*
 * Lists private reservation orders in a pull-to-refresh list driven by ReservationOrderPresenter
 * through the TripContract view interface. The presenter pushes a first page into showOrders,
 * later pages into appendOrders, and failures into showError. isLoadingMore is set when a
 * load-more starts and cleared by appendOrders and showError; it tells showError whether to keep
 * the rows. Views are bound in onCreateView and released in onDestroyView. Item taps go to
 * MainActivity or the record screen, depending on order and payment status.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripRecyclerAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.OrderStatusUtils;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNow_Fs extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi, TripRecyclerAdapter.OnOrderActionListener {
    /**
     * Page size for both the first load and the pull-to-refresh request.
     */
    public static final int PAGE_SIZE = 6;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    private TripRecyclerAdapter adapter;

    private boolean isRefreshing = false;

    private boolean isLoadingMore = false;

    private void setListeners() {
        adapter.setOnOrderActionListener(this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1 with false as the third argument, unlike the true that
                // loadOrders passes on first display.
                presenter.loadPrivateOrders(1, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                // Set before the call, so a failure reported through showError keeps the rows
                // already loaded.
                isLoadingMore = true;
                presenter.loadMorePrivate();
            }
        });

        mEnptyView.setOnClickListener(this::onEmptyClick);
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);// 设置下拉刷新Progress
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");

        adapter = new TripRecyclerAdapter("FS");
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        if (orders == null || orders.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(orders);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showError(String errorMsg) {
        // Clears the list unless a load-more failed, and ends both the refresh and load-more
        // indicators, so no spinner stays on after a failed request. errorMsg is not shown here:
        // the presenter has already shown it.
        if (!isLoadingMore) {
            adapter.setOrders(null);
        }
        isLoadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        isLoadingMore = false;
        if (orders != null && orders.size() > 0) {
            adapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> records) {

    }

    @Override
    public void onItemClick(ReservationOrder reservationOrder) {
        String orderStatus = reservationOrder.getStatus();
        OrderStatusUtils.getOrderStatusText(orderStatus);
        if ("DROPPED_OFF".equals(orderStatus)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(activity, intent);
        } else if ("PAID".equals(orderStatus)
                || "REFUNDING".equals(reservationOrder.getPaymentStatus())
                || "REFUND_FAILED".equals(reservationOrder.getPaymentStatus())) {

            Intent intent = new Intent(getActivity(), RecordShowActivity.class);
            intent.putExtra("paymentStatus", reservationOrder.getPaymentStatus());
            intent.putExtra("refundAmount", reservationOrder.getRefundAmount());
            intent.putExtra("refundAccountAmount", reservationOrder.getRefundAccountAmount());
            intent.putExtra("carplate", reservationOrder.getPlateLicenseNo());
            intent.putExtra("data", reservationOrder);
            startActivity(intent);

        } else if ("ALLOCATED".equals(orderStatus)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(activity, intent);
        } else if ("PICKED_UP".equals(orderStatus)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(activity, intent);
        }
    }

    @Override
    public void onStatusClick(ReservationOrder reservationOrder) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_fs;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListeners();
        loadOrders();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields so the fragment holds no views after its view is gone;
        // unbinding the same binder twice throws.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadOrders() {
        presenter.loadPrivateOrders(1, PAGE_SIZE, true);
    }


    @Override
    public void initData() {
        // The presenter gets this fragment as its view, so results return through the TripContract
        // methods above.
        presenter = new ReservationOrderPresenter(this, getActivity());
    }

}
