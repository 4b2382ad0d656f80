/*
 * Shows the logged-in user's deposit records as a paged, pull-to-refresh list, and swaps to an
 * empty placeholder when there are no rows. onCreate binds the views, sets up the adapter and
 * list, attaches the refresh and load-more listeners, then asks the presenter to reload page 0.
 * The presenter answers with one of three calls. showDetails replaces the list with a first page,
 * appendDetails adds a later page or marks the list as exhausted, and showError reports a failure.
 * Each of them must end whichever recycler indicator (refresh or load-more) is still running.
 */
package com.quarero.gac.passengercar.ui.wallet.depositdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.WalletDetailsRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.WalletDetails;

import java.util.List;

/**
 * 押金明细
 */
public class DepositDetailsActivity extends TLDBaseActivity<DepositDetailsContract.DepositDetailsPresenter> implements
        DepositDetailsContract.DepositDetailsView, WalletDetailsRecyclerAdapter.DetailClickListener {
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
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * Created in initViews, and used by bindListeners and by every display callback, so initViews
     * must run before either.
     */
    private WalletDetailsRecyclerAdapter adapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_deposit_details);
    }

    @Override
    public void showError(String message) {
        // Ends both indicators because the failed request may have come from a refresh or from a
        // load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        // Binding has to come before initViews, which dereferences the bound views, and loading
        // comes last so listeners and adapter exist when results arrive.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        loadDepositDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // The back icon goes through onBackPressed, which here only finishes the activity.
                onBackPressed();
                break;
        }
    }

    @Override
    public void showDetails(List<WalletDetails> details) {
        adapter.setDetails(details);
        // A null or empty first page shows the placeholder and gives the adapter null, so a
        // refresh that returns [] after earlier rows clears them from the list.
        if (null == details || 0 == details.size()) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setDetails(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setDetails(details);
        }
        // Only the refresh indicator is ended, because this path serves page 0 from a reload.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendDetails(List<WalletDetails> details) {
        // An empty later page marks the list as having no more data, and the footer then shows the
        // second footer text set in initViews.
        if (null == details || 0 == details.size()) {
            mRecyclerView.setNoMore(true);
        } else {
            // Later pages go to the adapter through setWalletDetails, not setDetails, and only
            // then is the load-more indicator ended.
            adapter.setWalletDetails(details);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void initPresenter() {
        // The activity serves as both the view contract and the Activity handed to the presenter.
        mPresenter = new DepositDetailsPresenterImpl(this, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDetailClick(WalletDetails details) {

    }

    private void loadDepositDetails() {
        // With no logged-in user there is no phone number to query, so the list stays unloaded and
        // only a login prompt is shown.
        if (AppControl.getUserInfo() == null) {
            showMessage("请登录！");
            return;
        }
        mPresenter.reloadDetails(AppControl.getUserInfo().getPhone());
    }

    private void bindListeners() {
        adapter.setDetailClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the user check, and still calls refreshComplete when the
                // user is missing so the header does not keep spinning.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.reloadDetails(AppControl.getUserInfo().getPhone());
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // There is no user check here: the presenter reuses the phone number stored by the
                // last reload and advances its own page counter.
                mPresenter.loadNextPage();
            }
        });
        // A tap on the placeholder retries loading through onEmptyViewClicked.
        mEnptyView.setOnClickListener(this::onEmptyViewClicked);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_deposit_details);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new WalletDetailsRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        mRecyclerView.setAdapter(adapter);
        // The load-more threshold and the two progress style codes below are passed unchanged to
        // XRecyclerView.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // The first text shows while a page loads, and the second shows once appendDetails has set
        // no-more.
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void onEmptyViewClicked(View view) {
        // The list container is made visible again before refresh() so the recycler, not the
        // placeholder, is on screen during the refresh.
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }
}
