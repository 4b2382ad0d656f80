/*
 * Lists the user's refund applications in a pull-to-refresh XRecyclerView. onCreate binds the
 * views, sets up the list and listeners, then asks the presenter for the refund details. Results
 * come back through showRefundDetails, which switches between the list and the empty view and ends
 * the refresh animation. Tapping the empty view shows the list again and starts a refresh. A
 * refresh sends a request only when user info is present. Load-more just ends the footer animation
 * without requesting anything.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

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
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.BankRefundDetailsAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;

import java.util.List;

public class BankRefundDetailsActivity extends TLDBaseActivity<BankRefundContract.RefundPresenter> implements BankRefundContract.RefundView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * Used both for the title view and for getTitleText.
     */
    private String pageTitle = "退款申请明细";

    private BankRefundDetailsAdapter refundAdapter;

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        refundAdapter = new BankRefundDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(refundAdapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);   // 下拉刷新进度样式
        mRecyclerView.setLoadingMoreProgressStyle(17);  // 加载更多进度样式
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);

    }

    private void initListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without user info no request is sent, and the spinner is stopped here because
                // showRefundDetails will not be called to stop it.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.requestRefundDetails();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // No paging request is made; the footer is closed at once.
                mRecyclerView.loadMoreComplete();
            }
        });
        mEnptyView.setOnClickListener(this::onEmptyClick);
    }

    /**
     * Shows the list first so the refresh header is visible, then refresh triggers onRefresh and a
     * new request.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        initViews();
        // Listeners are set after initViews, which must create the adapter and list they act on.
        initListeners();
        loadData();
    }

    private void loadData() {
        mPresenter.requestRefundDetails();
    }

    @Override
    public void initPresenter() {
        mPresenter = new RefundPresenterImpl(this, this);
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showRefundDetails(List<BankRefundDetails> refundDetailses) {
        // Whatever is set here is replaced by one of the branches below.
        refundAdapter.setData(refundDetailses);

        // A null or empty list shows the empty view and clears the adapter with null. Any other
        // list shows the data view with those items.
        if (refundDetailses == null || refundDetailses.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            refundAdapter.setData(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            refundAdapter.setData(refundDetailses);
        }
        // Called in both cases so a pull-to-refresh spinner always stops.
        mRecyclerView.refreshComplete();
    }

    /**
     * The bank list is used only by BankRefundActivity.
     */
    @Override
    public void showBankList(List<BankDictInfo> bankList) {
        // nothing
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }

    /**
     * Refund submission happens only in BankRefundActivity.
     */
    @Override
    public void onRefundResult(boolean success, String message) {
        // nothing
    }
}
