/*
 * Shows the user's reservation orders as a paged pull-to-refresh list, with an empty view that can
 * be tapped to retry. onCreateView binds the views, builds the adapter, registers listeners and
 * asks the presenter for the first page of PAGE_SIZE orders. The presenter answers through
 * showOrders, which replaces the list, appendOrders, which adds a page, or showError.
 * isLoadingMore is shared between the load-more listener and showError, so a failed extra page
 * keeps the rows already shown. A row tap opens the detail web page, and a status tap may open the
 * evaluation page; a RESULT_OK return from that page reloads the first page.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripRecyclerScAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveStatusText;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;

import app.prefs.AppConstants;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripBook extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi,
        TripRecyclerScAdapter.OnScOrderActionListener {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * Created in initView and used by every list callback, so initView must run before
     * bindListeners and before any presenter result arrives.
     */
    private TripRecyclerScAdapter adapter;
    Unbinder unbinder; // 如果使用ButterKnife绑定视图，请保持此引用
    /**
     * Page size sent with each first-page request; page numbers for this list start at 1.
     */
    public static final int PAGE_SIZE = 6; // 每页显示的订单数量
    /**
     * Set true when a pull-up load starts and cleared by appendOrders or showError; a refresh does
     * not reset it.
     */
    private boolean isLoadingMore = false;



    @Override
    public void showOrders(List<ReservationOrder> orders) {
        // A null list and an empty list both take the else branch, which shows the empty view and
        // clears the adapter.
        if(orders!=null && orders.size() != 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(orders);
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setOrders(null);
        }
        // Closes the refresh header whether or not any orders came back.
        mRecyclerView.refreshComplete();
    }

    /**
     * Closes both the refresh header and the load-more footer because a failure can come from
     * either gesture. The list is cleared, unless a load-more failed, but the empty view is not
     * shown.
     */
    @Override
    public void showError(String errorMsg) {
        if (!isLoadingMore) {
            adapter.setOrders(null); // 清空列表
        }
        // Cleared after the check, so a later failure counts as a load-more failure only if a new
        // pull-up has set the flag again.
        isLoadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        isLoadingMore = false;
        // A null or empty page is read as the end of the data, so the footer is switched to its
        // no-more state instead of being closed with loadMoreComplete.
        if(orders != null && orders.size() > 0) {
            adapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }


    private void initView() {
                // 初始化RecyclerView
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                mRecyclerView.setRefreshProgressStyle(22);
                mRecyclerView.setLoadingMoreProgressStyle(17);
                mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
                // The adapter must exist before bindListeners registers this fragment as its
                // action listener.
                adapter = new TripRecyclerScAdapter();
                mRecyclerView.setAdapter(adapter);

        // 确保上拉加载功能已启用
                mRecyclerView.setLoadingMoreEnabled(true);

    }

    private void bindListeners() {
        adapter.setOnOrderActionListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 with the last flag false, where loadData passes true.
                presenter.loadReservationOrders(1, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                // Set before the request, so a failure reported through showError keeps the rows
                // already loaded.
                isLoadingMore = true;
                presenter.loadMoreReservations();

            }
        });
        //无数据时 点击刷新
        mEnptyView.setOnClickListener(this::showDataAndRefresh);
    }

    /**
     * Restores the list container and hides the empty view, then starts a refresh on the list; an
     * empty result brings the empty view back through showOrders.
     */
    private void showDataAndRefresh(View view){
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();

    }

    @Override
    public void onItemClick(ReservationOrder order) {
                // 创建Intent跳转到订单详情页
                 Intent intent = new Intent(getActivity(), OrderDetailsWebViewActivity.class);
                String url = AppConstants.getReservationDetailUrl();
                int id = order.getId();
                String no = order.getNo();
                intent.putExtra("url", url);
                // id+"" and no+"" send both values as strings, so a null order number arrives as
                // the text "null".
                intent.putExtra("orderId", id+"");
                intent.putExtra("orderNo", no+"");
                getActivity().startActivity(intent);
    }

    @Override
    public void onStatusClick(ReservationOrder order) {
        String status = order.getStatus();
        // The evaluation page opens only when the check on status, payment status, evaluation
        // status and return time passes; otherwise the tap does nothing.
        if (ReserveStatusText.isWithinRefundWindow(status, order.getPaymentStatus(), order.getEvaluationStatus(),order.returnTime)) {
            // 跳转到评价页面
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            int id = order.getId();
            String no = order.getNo();
            // 构建包含参数的URL
            String param = "&type=sr&id=" + id + "&no=" + no;
            // 构建评价页面URL
            String evaluateUrl = AppConstants.getEvaluationUrl() + param;
            intent.putExtra("url", evaluateUrl);
            // Request code 2 is the one onActivityResult matches to reload the list.
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Left empty; this list is filled only through showOrders and appendOrders.
     */
    @Override
    public void onRecordsLoaded(List<ReservationOrder> records) {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_book;
    }

    @Override
    public void initData() {
        // loadData and both loading listeners call this presenter, so it must be set before
        // onCreateView reaches loadData.
        this.presenter = new ReservationOrderPresenter(this, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 2 reloads the first page; a cancelled or other result
        // leaves the list as it is.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 2:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first because initView, bindListeners and the presenter callbacks all
        // use the bound view fields.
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
            // Unbinding sets the view fields to null, so list callbacks must not reach this
            // fragment until its view is created again.
            unbinder.unbind();
        }
    }

    private void loadData() {
        // First-page request: page 1, PAGE_SIZE 6, with the last flag true.
        presenter.loadReservationOrders(1, PAGE_SIZE, true);
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
