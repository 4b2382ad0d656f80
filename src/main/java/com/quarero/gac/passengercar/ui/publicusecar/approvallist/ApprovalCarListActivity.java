/*
 * Lists vehicle-use requests that await the current user's approval, with pull-to-refresh, paging
 * and a placeholder view when the list is empty. onCreate binds the views, sets up the header and
 * recycler, installs the loading listeners, then asks the presenter for the first page. The
 * presenter answers through showRefreshedList, appendMoreList, markItemRead and showError.
 * applyList holds the rows shown and is shared by these callbacks and the item click handler. The
 * header's right-hand text opens the approval history screen. Tapping a row opens either a
 * statement detail screen or the approval screen, depending on the row's status.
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
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.publicusecar.ApplyCarActivity;
import com.quarero.gac.passengercar.ui.publicusecar.approvaldetail.ApprovalCarDetailActivity;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * @desc 待审批列表
 */

public class ApprovalCarListActivity extends TLDBaseActivity<ApprovalContract.ApprovalPresenterContract> implements ApprovalContract.ApprovalView {
    private String title = "审批出行";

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
     * Rows currently shown, indexed by adapter positions; null after a refresh that returned
     * nothing.
     */
    private List<ApplyCarDetailsBean> applyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_list);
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
                    mPresenter.refreshList();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            // Each result comes back through appendMoreList, or through showError, which ends the
            // footer spinner.
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreList();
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
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        // This text is the link to the history screen; its visibility is decided just below.
        tvRightTitle.setText("审批历史");

        // Only the first department counts: PRIOR shows the history link and any other status
        // hides it. If there is no user info or no department, the visibility set by the layout is
        // kept.
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            List<UserInfoForPublic.DepartmentBean> department = userInfoForPublic.getDepartment();
            if (department != null && department.size() > 0) {
                String approvalStatus = department.get(0).getApprovalStatus();
                //判断是否能查看历史
                if (StringUtils.equalsSafe("PRIOR", approvalStatus)) {
                    tvRightTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRightTitle.setVisibility(View.GONE);
                }
            }
        }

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
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // STATEMENT rows open ApplyCarActivity in detail mode with the manage flag. Every
                // other status opens the approval screen and passes the whole bean as the
                // applyCarDetails extra instead of just its number.
                ApplyCarDetailsBean bean = applyList.get(position);
                if (StringUtils.equalsSafe("STATEMENT", bean.getApprovalStatus())) {
                    Intent intent = new Intent(ApprovalCarListActivity.this, ApplyCarActivity.class);
                    intent.putExtra("type", "detail");
                    intent.putExtra("approvalStatus", "STATEMENT");
                    intent.putExtra("manage", "manage");
                    intent.putExtra("no", applyList.get(position).getNo());
                    startActivity(intent);

                    //未读则标为已读
                    if (bean.isUnread()) {
                        // The position goes along with the request number so that markItemRead can
                        // later update the matching row.
                        mPresenter.markApplyRead(position, bean.getNo());
                    }
                } else {
                    //跳转到审批界面
                    Intent intent = new Intent(ApprovalCarListActivity.this, ApprovalCarDetailActivity.class);
                    intent.putExtra("applyCarDetails", bean);
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    public void initPresenter() {
        mPresenter = new ApprovalListPresenter(this, this);
    }

    /**
     * Shows the list container again before refreshing so that the indicator is visible; an empty
     * result brings the placeholder back through showRefreshedList.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }


    /**
     * Both the back icon and the history link are routed here by the binding class.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            onBackPressed();
        } else if (id == R.id.tv_right_title) {
            //查看历史记录
            startActivity(ApprovalCarHistoryListActivity.class);
        }
    }

    /**
     * 收到新的Intent时，设为当前Intent并刷新列表
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    //数据请求
    private void loadData() {
        // Calls the presenter directly, without the login check that onRefresh makes.
        mPresenter.refreshList();
    }

    /**
     * 标记为已读
     *
     * @param position
     */
    @Override
    public void markItemRead(int position) {
        // Clears the unread flag and redraws all rows. Any exception, such as a position outside
        // the current list or applyList being null after an empty refresh, is caught, and the call
        // has no effect.
        try {
            applyList.get(position).setUnread(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * 显示刷新后的列表
     *
     * @param list
     */
    @Override
    public void showRefreshedList(List<ApplyCarDetailsBean> list) {
        // A null or empty list shows the placeholder and clears applyList, so the adapter receives
        // null; refreshComplete runs in both cases.
        if (list != null && list.size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            applyList = list;
        } else {
            //展位图
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            applyList = null;
        }
        adapter.setData(applyList);
        mRecyclerView.refreshComplete();
    }

    /**
     * This screen uses only the pending-list callbacks, so the history callbacks are left empty.
     */
    @Override
    public void showHistoryList(List<ApplyCarDetailsBean> list) {

    }

    @Override
    public void appendHistoryList(List<ApplyCarDetailsBean> list) {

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
    public void appendMoreList(List<ApplyCarDetailsBean> list) {
        // An empty page switches the footer to its "no more" text; otherwise rows are appended to
        // applyList, which must have been set by an earlier non-empty refresh.
        if (list == null || list.size() == 0) {
            mRecyclerView.setNoMore(true);
        } else {
            applyList.addAll(list);
            adapter.setData(applyList);
            mRecyclerView.loadMoreComplete();
        }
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
