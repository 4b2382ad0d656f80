/*
 * Shows the paged history orders in a pull-to-refresh list backed by DzTripViewModel. Refresh and
 * load-more gestures call loadData with true or false. Results come back through historyLiveData
 * into showHistory, which replaces or appends rows according to the view model's isRefresh flag.
 * Failures end the spinners through refreshFinishedEvent, and messages arrive through the view
 * model's static events. Tapping a trip returns to MainActivity, does nothing, or opens the rental
 * detail screen; the pay-or-cancel action opens a web page, and an OK result from it reloads the
 * list.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.DzTripRecyclerAdapter;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.bean.DzHistoryModel;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.databinding.FragmentTripNowDzBinding;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveOrderStatus;
import com.quarero.gac.passengercar.ui.trip.dailyrentdetail.DailyOrderRentDetailActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import app.prefs.AppConstants;

import java.util.List;

public class FragmentTripNow_Dz extends BaseVmFragment<FragmentTripNowDzBinding, DzTripViewModel> {


    DzTripRecyclerAdapter historyAdapter;

    private void onEmptyClick(View view) {
        binding.dataView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.refresh();
    }

    /**
     * Only true ends the indicators; the view model sends true from its error path, so both the
     * refresh and load-more spinners stop after a failed request.
     */
    private void finishRefreshing(Boolean finish) {
        if (finish) {
            binding.recyclerView.refreshComplete();
            binding.recyclerView.loadMoreComplete();
        }
    }

    /**
     * isRefresh belongs to the last successful request. A refresh with no rows shows the empty
     * view and clears the adapter. A load-more with no rows marks the end with setNoMore and does
     * not call loadMoreComplete.
     */
    private void showHistory(List<DzHistoryModel> data) {
        if (viewModel.isRefresh) {
            if (data == null || data.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.dataView.setVisibility(View.GONE);
                historyAdapter.setTrips(null);
            } else {
                binding.dataView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                historyAdapter.setTrips(data);
            }
            binding.recyclerView.refreshComplete();
            binding.recyclerView.loadMoreComplete();
        } else {
            if (data != null && data.size() > 0) {
                historyAdapter.appendTrips(data);
                binding.recyclerView.loadMoreComplete();
            } else {
                binding.recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void initView3() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setRefreshProgressStyle(22);// 设置下拉刷新Progress
        binding.recyclerView.setLoadingMoreProgressStyle(17);
        binding.recyclerView.setFootViewText("正在加载...", "没有更多了~~");
        historyAdapter = new DzTripRecyclerAdapter();
        binding.recyclerView.setAdapter(historyAdapter);
        binding.recyclerView.setLoadingMoreEnabled(true);

        historyAdapter.setActionListener(new DzTripRecyclerAdapter.TripActionListener() {
            @Override
            public void onTripSelected(DzHistoryModel data) {
                if (data == null) {
                    return;
                }
                //跳转到首页
                if (ReserveOrderStatus.isPickUpPaid(data.getStatus(),data.getPaymentStatus())  || ReserveOrderStatus.isBookPaid(data.getStatus(),data.getPaymentStatus())){
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("showMenu", false);
                    ActivityUtils.startActivitySafely(requireActivity(), intent);
                    return;
                }

                // Booked but unpaid orders do nothing on tap; every other status falls through to
                // the detail screen.
                if (ReserveOrderStatus.isBookUnpaid(data.getStatus(),data.getPaymentStatus())){
                    return;
                }

                // Copies the fields the detail screen needs into a ReservationOrder, tags it with
                // business type 2, and passes it under the key data.
                ReservationOrder reservationOrder = new ReservationOrder();
                reservationOrder.setPaymentStatus(data.getPaymentStatus());
                reservationOrder.setStatus(data.getStatus());
                reservationOrder.setId(data.getId());
                reservationOrder.setNo(data.getOrderNo());
                reservationOrder.setVehiclePicUrlId(data.getPicUrl());
                reservationOrder.setPlateLicenseNo(data.getPlateLicenseNo());
                reservationOrder.setBusinessType(2);
                reservationOrder.setEvaluationStatus(data.getEvaluationStatus());
                Intent intent = new Intent(getActivity(), DailyOrderRentDetailActivity.class);
                intent.putExtra("data", reservationOrder);
                startActivity(intent);

            }

            @Override
            public void onCancelOrPay(DzHistoryModel trip) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                int id = trip.getId();
                String orderNo = trip.getOrderNo();
                // The parameters are joined with '&', so the evaluation URL must already carry a
                // query; id 15 with order A1 adds &type=sc&id=15&no=A1. Request code 2 is the one
                // onActivityResult checks.
                intent.putExtra("url", AppConstants.getEvaluationUrl() + "&type=sc&id=" + id + "&no=" + orderNo);
                startActivityForResult(intent, 2);
            }
        });


        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                viewModel.loadData(true);
            }

            @Override
            public void onLoadMore() {
                viewModel.loadData(false);
            }
        });

        binding.emptyView.setOnClickListener(this::onEmptyClick);

        viewModel.loadData(true);
    }

    @Override
    protected void initListener() {
        // The observers use the fragment as lifecycle owner, so they stop receiving values once it
        // is destroyed.
        viewModel.historyLiveData.observe(this, this::showHistory);
        // loadingEvent and errorMessage are static, so these observers also get values set by any
        // other DzTripViewModel instance.
        DzTripViewModel.loadingEvent.observe(this, this::toggleLoading);
        DzTripViewModel.errorMessage.observe(this, this::showLongToast);
        viewModel.refreshFinishedEvent.observe(this, this::finishRefreshing);
        viewModel.loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful evaluation reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            viewModel.loadData(true);
        }
    }

    @Override
    protected DzTripViewModel createViewModel() {
        // Scoped to this fragment, so the same view model and its page counter survive a
        // configuration change.
        return ViewModelProviders.of(this).get(DzTripViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_now_dz;
    }


}
