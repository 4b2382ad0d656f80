/*
 * Shows the user's application history in a list with pull-to-refresh and load-more, and opens a
 * detail screen when an entry is tapped. onCreate binds the views, sets up the adapter and list,
 * wires the listeners and then asks the presenter to refresh; onNewIntent refreshes again. The
 * presenter calls showApplies for page 0, showMoreApplies for later pages and showError for a
 * failed later page. applyList is the one backing list handed to the adapter, and item clicks
 * index into it.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import android.content.Intent;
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
import com.quarero.gac.passengercar.adapter.ApprovalCarAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.ui.publicusecar.ApplyCarActivity;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class HistoryApplyListActivity extends TLDBaseActivity<HistoryApplyContract.Presenter> implements HistoryApplyContract.View2 {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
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
     * Used both as the base class title and as the text of tvTitle.
     */
    private String title = "审批历史";
    /**
     * Rows currently given to the adapter. Set to null when the first page comes back empty or
     * fails.
     */
    private List<ApplyCarDetailsBean> applyList;
    private ApprovalCarAdapter adapter;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_apply_list);
        ButterKnife.bind(this);
        setupViews();
        setupListeners();
        // Runs after setupViews because the presenter's callbacks use adapter and mRecyclerView.
        loadApplies();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before the list reloads.
        setIntent(intent);
        loadApplies();
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showApplies(List<ApplyCarDetailsBean> applies) {
        // Null or empty input switches to the empty view, and tapping that view starts a reload.
        if (applies != null && applies.size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            applyList = applies;
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            applyList = null;
        }
        adapter.setData(applyList);
        // Ends the pull-to-refresh state in both branches.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showMoreApplies(List<ApplyCarDetailsBean> applies) {
        // An empty later page marks the end of the data, and setNoMore switches the footer to its
        // no-more state.
        if (applies == null || applies.size() == 0) {
            mRecyclerView.setNoMore(true);
            return;
        }
        // New rows are appended to the same list object, and the whole list is handed to the
        // adapter again.
        applyList.addAll(applies);
        adapter.setData(applyList);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showError(String errMsg) {
        // Both progress states are ended because the error may follow either a refresh or a
        // load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(errMsg);
    }

    private void loadApplies() {
        mPresenter.refresh();
    }

    private void setupViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new ApprovalCarAdapter(this);
        adapter.setShowNotice(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes applyList directly, so the list must match the adapter's rows.
                String status = applyList.get(position).getApprovalStatus();

                Intent intent = new Intent(HistoryApplyListActivity.this, ApplyCarActivity.class);
                intent.putExtra("type", "detail");
                intent.putExtra("no", applyList.get(position).getNo());
                // Only the STATEMENT status is passed on; every other status is sent as an empty
                // string, and manage is always empty.
                if (StringUtils.equalsSafe("STATEMENT", status)) {
                    intent.putExtra("approvalStatus", "STATEMENT");
                } else {
                    intent.putExtra("approvalStatus", "");
                }
                intent.putExtra("manage","");
                startActivity(intent);
            }
        });
    }

    private void setupListeners() {

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh runs only when AppControl.getUserInfo is present; otherwise the spinner
                // stops at once. The presenter itself checks getUserInfoForPublic, which is a
                // different accessor.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.refresh();
                } else {
                    mRecyclerView.refreshComplete();
                }

            }

            @Override
            public void onLoadMore() {
                // Moves the presenter's page cursor forward. A failure moves it back and reaches
                // showError.
                mPresenter.loadNextPage();
            }
        });
        // 刷新
        mEnptyView.setOnClickListener(this::onEmptyViewClicked);
    }

    private void onEmptyViewClicked(View view) {
        // Switches back to the list layout before asking the list to refresh.
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void initPresenter() {
        // The activity serves both as the view and as the Activity handed to the presenter.
        mPresenter = new HistoryApplyPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish; this is also the path taken by the back icon.
        finish();
    }
}
