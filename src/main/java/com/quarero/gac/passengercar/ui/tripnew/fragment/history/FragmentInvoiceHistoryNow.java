/*
 * Shows a paged list of invoices with status filter "0,1", with pull-to-refresh and load-more.
 * initData creates InvoiceListPresenterImpl, which returns results through showInvoices,
 * appendInvoices and showLoadError. onCreateView inflates and binds the layout, then sets up the
 * recycler, listeners and first load in that order. Tapping an invoice opens
 * InvoiceHistoryBookDetailsActivity without asking for a result, so returning from it does not
 * reload. Unlike the book list, loads here do not check for a logged-in user.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.history;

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
import com.quarero.gac.passengercar.adapter.TripHistoryRecyclerBookAdapter;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceListContract;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceListPresenterImpl;
import com.quarero.gac.passengercar.ui.tripnew.InvoiceHistoryBookDetailsActivity;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentInvoiceHistoryNow extends BaseFragment<InvoiceListContract.InvoiceListPresenter> implements InvoiceListContract.InvoiceListView, TripHistoryRecyclerBookAdapter.OnInvoiceClickListener {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    Unbinder unbinder;
    private TripHistoryRecyclerBookAdapter adapter;
    String title = "开票历史";

    // 开票状态筛选条件
    private String invoiceStatusFilter = "0,1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_history_now;
    }

    @Override
    public void initData() {
        presenter = new InvoiceListPresenterImpl(this, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_history_now, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run before initListeners, which sets the listener on the adapter that
        // initView creates.
        initView();
        initListeners();
        loadInitialData();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        adapter = new TripHistoryRecyclerBookAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void loadInitialData() {
        // First page of 10 from index 0; this call passes true, while a pull-to-refresh passes
        // false.
        presenter.loadTypedInvoices(0, 10, invoiceStatusFilter, true);
    }

    private void initListeners() {
        adapter.setListener(this);

        // Load-more passes no page or filter from here and leaves paging to the presenter.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                presenter.loadTypedInvoices(0, 10, invoiceStatusFilter, false);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载更多
                presenter.loadNextTypePage();
            }
        });

        mEnptyView.setOnClickListener(this::onEmptyViewClick);
    }

    /**
     * Reveals the data view before refreshing so the list area is visible while loading.
     */
    private void onEmptyViewClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void showLoadError(String message) {
        // Stops both indicators since the failure may follow a refresh or a load-more; the null
        // check covers callbacks after onDestroyView.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onInvoiceClick(InvoicEntity invoiceEntity) {
        if (null == invoiceEntity) return;
        Intent intent = new Intent(getActivity(), InvoiceHistoryBookDetailsActivity.class);
        intent.putExtra("data", invoiceEntity.getInvoiceNo());
        startActivity(intent);
    }

    @Override
    public void showInvoices(List<InvoicEntity> invoices) {
        if (mRecyclerView == null) return;
        // A null or empty first page shows the empty view and clears the adapter; refreshComplete
        // runs in both branches.
        if (invoices == null || invoices.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setInvoices(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setInvoices(invoices);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendInvoices(List<InvoicEntity> invoices) {
        if (mRecyclerView == null) return;
        // An empty or null page marks the list as having no more instead of ending the load-more
        // indicator.
        if (invoices != null && invoices.size() > 0) {
            adapter.addInvoices(invoices);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views, which the callbacks guard against with their
        // mRecyclerView checks.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
