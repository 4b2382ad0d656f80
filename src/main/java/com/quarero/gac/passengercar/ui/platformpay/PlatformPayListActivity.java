/*
 * Lists the current user's platform charges and opens a screen for the one tapped. onCreate reads
 * the user id, builds the views and adapter, wires the listeners and requests the first page from
 * the presenter. onCostListLoaded then replaces the list or shows the empty view, and
 * onCostListRefreshed appends further entries. A tap routes by the charge's status to either the
 * paying screen or the detail screen, passing the charge under EXTRA_DATA. The list is requested
 * again in onRestart, and onMessage clears the list and stops both loading indicators.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.content.Intent;
import android.graphics.Color;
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
import com.quarero.gac.passengercar.adapter.PlatformPayAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;

import java.util.List;

/**
 * 核算扣费  账单列表
 */
public class PlatformPayListActivity extends TLDBaseActivity<PlatformPayContract.PlatformPayPresenter>
        implements PlatformPayContract.PlatformPayView, PlatformPayAdapter.PayCostClickListener {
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
    /**
     * Passed as the size argument of every loadCostList call in this class.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Key under which onPayCostClick attaches the charge; DetailsofChargesPlatformActivity reads
     * the same literal "data".
     */
    public static final String EXTRA_DATA = "data";
    private PlatformPayAdapter payAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_platform_payment_title);
    }


    @Override
    public void onCheckResult(Boolean needAutoFresh) {
    }

    @Override
    public void onCostListLoaded(List<PayCostVo> costListResponse) {
        // A null or empty response shows the empty view and clears the adapter; otherwise the data
        // view is shown with the new list. Either way the refresh indicator is stopped.
        if (costListResponse == null || costListResponse.size() <= 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            payAdapter.setData(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            payAdapter.setData(costListResponse);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onCostListRefreshed(List<PayCostVo> costListResponse) {
        // An empty further page marks the list as having no more and returns; loadMoreComplete is
        // called only when entries were appended.
        if (costListResponse == null || costListResponse.size() <= 0) {
            mRecyclerView.setNoMore(true);
            return;
        }
        payAdapter.appendData(costListResponse);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onCostDetailLoaded(PlatformCostDetailResponse response) {

    }

    @Override
    public void onHsbPayResult(HsbPayBean hsbPayBean, int id) {

    }

    @Override
    public void onMessage(String msg) {
        // Clears the list and ends both indicators, so neither stays running after the presenter
        // reports a message.
        payAdapter.setData(null);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onPaySuccess(String msg) {
    }

    @Override
    public void initPresenter() {
        mPresenter = new PlatformPayPresenterImpl(this, mContext);
    }

    /**
     * Read once in onCreate and sent to the presenter as a string, e.g. 42 becomes "42".
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_pay_list_layout);
        ButterKnife.bind(this);
        userId = AppControl.getUserInfo().getId();
        // initViews must run before initListeners, because initListeners sets the click listener
        // on payAdapter, which initViews creates.
        initViews();
        initListeners();
        loadData();
    }

    private void initListeners() {
        payAdapter.setClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh requests with 0 and PAGE_SIZE and passes false as the last
                // argument, unlike the true used in loadData and onRestart.
                mPresenter.loadCostList("" + userId, 0, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more calls the presenter's loadUserInfo.
                mPresenter.loadUserInfo();
            }
        });
        mEnptyView.setOnClickListener(v -> onEmptyViewClick(v));
    }

    private void onEmptyViewClick(View v) {
        // Switches back to the data view first so the list's refresh is visible, then asks the
        // list to refresh.
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_platform_payment_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("");
        tvRightTitle.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        payAdapter = new PlatformPayAdapter();
        mRecyclerView.setAdapter(payAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-requests the list each time the activity returns after being stopped, e.g. on coming
        // back from the paying or detail screen.
        if (mPresenter != null) {
            mPresenter.loadCostList("" + userId, 0, PAGE_SIZE, true);
        }
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    private void loadData() {
        mPresenter.loadCostList("" + userId, 0, PAGE_SIZE, true);
    }

    @Override
    public void onPayCostClick(PayCostVo cost) {
        // Status 0 opens the paying screen; 1, 3, 4 and 5 open the detail screen; any other value,
        // such as 2, does nothing.
        if (cost.status == 0) {
            Intent intent = new Intent(this, PlatformPayingActivity.class);
            intent.putExtra(EXTRA_DATA, cost);
            startActivity(intent);
        } else if (cost.status == 1 || cost.status == 3 || cost.status == 4 || cost.status == 5) {
            Intent intent = new Intent(this, DetailsofChargesPlatformActivity.class);
            intent.putExtra(EXTRA_DATA, cost);
            startActivity(intent);
        }
    }
}
