/*
 * Shows a paged, pull-to-refresh list of past vehicle-use approval requests, with a placeholder
 * view when there is nothing to show. onCreate binds the views, sets up the header and recycler,
 * installs the loading listeners, then asks the presenter for the first page. The presenter
 * answers through showHistoryList for a refresh, appendHistoryList for each further page, and
 * showError for a failure, which ends any spinner. applyList is shared by these callbacks and the
 * item click handler: a refresh replaces it and each page adds to it. Tapping a row opens
 * ApplyCarActivity in detail mode for that request's number.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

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
import com.quarero.gac.passengercar.adapter.ApprovalCarAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.ui.publicusecar.ApplyCarActivity;

import java.util.List;

/**
 * @desc 审批历史
 */

public class ApprovalCarHistoryListActivity extends TLDBaseActivity<ApprovalContract.ApprovalPresenterContract> implements ApprovalContract.ApprovalView {
    /**
     * Used both as the header text and as the value of getTitleText.
     */
    private String title = "审批历史";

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


    private ApprovalCarAdapter adapter;
    /**
     * Rows currently shown, indexed by the adapter's click positions; null after a refresh that
     * returned nothing.
     */
    private List<ApplyCarDetailsBean> applyList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_history_list);
        ButterKnife.bind(this);
        initViews();
        initLoadListener();

        loadData();
    }

    //刷新加载监听以及空白图点击刷新
    private void initLoadListener() {
        //刷新加载数据设置监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // With no logged-in user, only the spinner is stopped, so a pull gesture never leaves
            // it running.
            @Override
            public void onRefresh() {
                //判断用戶是否登录
                if (AppControl.getUserInfo() != null) {
                    mPresenter.refreshHistory();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            // Each result comes back through appendHistoryList, or through showError, which ends
            // the footer spinner.
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreHistory();
            }
        });
        //点击展位图，刷新数据
        mEnptyView.setOnClickListener(view -> onEmptyClick(view));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        // The right-hand title is set to an empty string here, so this screen offers no header
        // action besides back.
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        tvRightTitle.setText("");

        adapter = new ApprovalCarAdapter(this);
        adapter.setShowNotice(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置加载样式
        mRecyclerView.setLoadingMoreProgressStyle(17);
        //设置footer加载view
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        //设置刷新，可用
        mRecyclerView.setLoadingMoreEnabled(true);
        // The position indexes applyList. Only the request number is passed on; approvalStatus and
        // manage are sent as empty strings, which opens the plain detail view.
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String approvalStatus = applyList.get(position).getApprovalStatus();
                Intent intent = new Intent(ApprovalCarHistoryListActivity.this, ApplyCarActivity.class);
                intent.putExtra("type", "detail");
                intent.putExtra("no", applyList.get(position).getNo());
                intent.putExtra("approvalStatus", "");
                intent.putExtra("manage", "");
                startActivity(intent);
            }
        });
    }


    @Override
    public void initPresenter() {
        mPresenter = new ApprovalListPresenter(this, this);
    }

    /**
     * Shows the list container again before refreshing so that the refresh indicator is visible;
     * if the result is still empty, showHistoryList brings the placeholder back.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }


    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            onBackPressed();
        }
    }

    //数据请求
    private void loadData() {
        // Calls the presenter directly, without the login check that onRefresh makes.
        mPresenter.refreshHistory();
    }

    /**
     * Rows on this screen are never marked read, so this callback does nothing.
     */
    @Override
    public void markItemRead(int position) {
    }

    /**
     * 显示历史列表
     *
     * @param list
     */
    @Override
    public void showHistoryList(List<ApplyCarDetailsBean> list) {
        // A null or empty list shows the placeholder and clears applyList, so the adapter receives
        // null; for example, a result of size 0 takes the else branch. refreshComplete runs in
        // both cases.
        if (list!=null&&list.size()>0){
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            applyList = list;
        }else {
            //展位图
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            applyList = null;
        }
        adapter.setData(applyList);
        mRecyclerView.refreshComplete();
    }

    /**
     * 追加历史列表
     *
     * @param list
     */
    @Override
    public void appendHistoryList(List<ApplyCarDetailsBean> list) {
        // An empty page switches the footer to its "no more" text; otherwise rows are appended to
        // applyList, which must have been set by an earlier non-empty showHistoryList.
        if(list == null || list.size() == 0){
            mRecyclerView.setNoMore(true);
        }else{
            applyList.addAll(list);
            adapter.setData(applyList);
            mRecyclerView.loadMoreComplete();
        }
    }


    /**
     * This screen uses only the history callbacks, so the callbacks for the pending list are left
     * empty.
     */
    @Override
    public void showRefreshedList(List<ApplyCarDetailsBean> list) {

    }

    @Override
    public void appendMoreList(List<ApplyCarDetailsBean> list) {

    }


    /**
     * Both spinners are stopped because the failed request could have been either a refresh or a
     * load-more.
     */
    @Override
    public void showError(String string) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(string);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 得到标头
     */
    @Override
    protected String getTitleText() {
        return title;
    }
}
