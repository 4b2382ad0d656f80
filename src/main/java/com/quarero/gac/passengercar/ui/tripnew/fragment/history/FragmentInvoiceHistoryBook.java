/*
 * Shows a paged list of invoices filtered by status "2", with pull-to-refresh and load-more.
 * initData creates InvoiceListPresenterImpl, which delivers results back through showInvoices for
 * a first page, appendInvoices for later pages and showLoadError on failure. onCreateView inflates
 * and binds the layout, then sets up the recycler, listeners and first load in that order. Tapping
 * an invoice opens InvoiceHistoryBookDetailsActivity with the invoice number. Coming back from it
 * reloads the first page. Loads started here run only while AppControl reports a logged-in user.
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
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripHistoryRecyclerBookAdapter;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceListContract;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceListPresenterImpl;
import com.quarero.gac.passengercar.ui.tripnew.InvoiceHistoryBookDetailsActivity;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentInvoiceHistoryBook extends BaseFragment<InvoiceListContract.InvoiceListPresenter> implements InvoiceListContract.InvoiceListView, TripHistoryRecyclerBookAdapter.OnInvoiceClickListener {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    Unbinder unbinder;
    private TripHistoryRecyclerBookAdapter adapter;
    String title = "开票历史";
    /**
     * Only ever reset to 0 before a reload; later pages come through loadNextTypePage.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Status filter passed to every first-page load from this fragment.
     */
    private String invoiceStatus = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_history_book;
    }

    @Override
    public void initData() {
        // 初始化presenter
        presenter = new InvoiceListPresenterImpl(this, activity);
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

    /**
     * With no user nothing is requested, so neither the empty view nor the data view changes.
     */
    private void loadInitialData() {
        UserInfo user = AppControl.getUserInfo();
        if (user != null) {
            String.valueOf(user.getId());
            presenter.loadTypedInvoices(pageIndex, pageSize, invoiceStatus, true);
        }
    }

    private void initListeners() {
        adapter.setListener(this);

        // Refresh repeats the first-page load with the same filter; load-more passes no page or
        // filter from here and leaves paging to the presenter.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新,加载初始数据
                UserInfo user = AppControl.getUserInfo();
                if (user != null) {
                    String.valueOf(user.getId());
                    presenter.loadTypedInvoices(pageIndex, pageSize, invoiceStatus, true);
                }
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
     * Switches back to the data view before refreshing so that the list area is visible while
     * loading.
     */
    private void onEmptyViewClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    /**
     * Both indicators are stopped because the failed request may have been a refresh or a
     * load-more; the null check covers results arriving after onDestroyView.
     */
    @Override
    public void showLoadError(String message) {
        // 视图可能已销毁，先判空
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }


    @Override
    public void onInvoiceClick(InvoicEntity invoiceEntity) {
        if (invoiceEntity == null) return;
        Intent intent = new Intent(getActivity(), InvoiceHistoryBookDetailsActivity.class);
        intent.putExtra("data", invoiceEntity.getInvoiceNo());
        // Request code 1100 is matched in onActivityResult to reload the list on return.
        startActivityForResult(intent, 1100);
    }

    @Override
    public void showInvoices(List<InvoicEntity> invoices) {
        if (mRecyclerView == null) return;
        // A null or empty first page shows the empty view and clears the adapter.
        if (invoices == null || invoices.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setInvoices(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setInvoices(invoices);
        }
        // Called in both branches so the refresh indicator always stops.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendInvoices(List<InvoicEntity> invoices) {
        if (mRecyclerView == null) return;
        // A non-empty page is appended and ends the load-more indicator; an empty or null page
        // marks the list as having no more.
        if (invoices != null && invoices.size() > 0) {
            adapter.addInvoices(invoices);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从详情页返回后刷新列表
        if (1100 == requestCode) {
            UserInfo user = AppControl.getUserInfo();
            if (user != null) {
                String.valueOf(user.getId());
                pageIndex = 0; // 重置页码
                presenter.loadTypedInvoices(pageIndex, pageSize, invoiceStatus, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_history_book, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initView must come before initListeners, which sets this fragment as the listener on the
        // adapter that initView creates.
        initView();
        initListeners();
        loadInitialData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the presenter callbacks check
        // mRecyclerView first.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
