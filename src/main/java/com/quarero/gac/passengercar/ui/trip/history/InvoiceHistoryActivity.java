/*
 * Lists the user's invoice history in a pull-to-refresh, load-more XRecyclerView. onCreate binds
 * the views, builds the list and adapter, wires the listeners, and then asks the presenter for the
 * first page. The presenter answers through showInvoices for a fresh page, appendInvoices for a
 * further page and showLoadError on failure. These callbacks switch between the data container and
 * the empty view and end the list's refresh or load-more state. Tapping an invoice opens
 * InvoiceHistoryDetailsActivity with that invoice's id.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripHistoryRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.InvoicEntity;

import java.util.List;

public class InvoiceHistoryActivity extends TLDBaseActivity<InvoiceListContract.InvoiceListPresenter> implements InvoiceListContract.InvoiceListView, TripHistoryRecyclerAdapter.OnInvoiceClickListener {
    String title = "开票历史";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    private TripHistoryRecyclerAdapter adapter;
    private String filterStatus;


    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter's results arrive through the
        // InvoiceListView methods below.
        mPresenter = new InvoiceListPresenterImpl(this, mContext);
    }

    /**
     * Relies on the adapter created in initViews, so initViews must run before this method.
     */
    private void initListeners() {
        adapter.setListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the start with arguments 0 and 10 and a final
                // false, while the first load in loadInvoices passes true.
                mPresenter.loadTypedInvoices(0, 10, filterStatus, false);
            }

            @Override
            public void onLoadMore() {
                // No paging arguments are passed; the presenter keeps track of which page comes
                // next.
                mPresenter.loadNextTypePage();
            }

        });
        // Tapping the empty placeholder brings back the list container and starts a refresh
        // through onEmptyClick.
        mEnptyView.setOnClickListener(this::onEmptyClick);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        // The adapter is created here and then used by initListeners and by every list callback.
        adapter = new TripHistoryRecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * Shows the data container, hides the placeholder, and starts the list's own refresh.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoadError(String message) {
        // Resets both the refresh and load-more states because the failed request may have been
        // either one.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onInvoiceClick(InvoicEntity invoice) {
        if (invoice == null) return;
        Intent intent = new Intent(this, InvoiceHistoryDetailsActivity.class);
        // The invoice id goes under the key "data", which is the key InvoiceHistoryDetailsActivity
        // reads in readIntent.
        intent.putExtra("data", invoice.getId());
        startActivity(intent);
    }

    @Override
    public void showInvoices(List<InvoicEntity> invoices) {
        // A null or empty first page shows the placeholder and clears the adapter. Any other
        // result replaces the adapter's contents.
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
        // A null or empty further page marks the list as having no more data, so load-more stops.
        // A non-empty page is appended and the load-more state is ended.
        if (invoices != null && invoices.size() > 0) {
            adapter.addInvoices(invoices);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        // The order matters: views and adapter first, then the listeners that use them, then the
        // first request.
        initViews();
        initListeners();
        loadInvoices();
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    private void loadInvoices() {
        mPresenter.loadTypedInvoices(0, 10, filterStatus, true);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
