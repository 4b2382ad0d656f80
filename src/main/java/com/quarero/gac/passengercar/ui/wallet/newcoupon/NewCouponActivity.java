/*
 * Shows the user's coupons in a list that supports pull-to-refresh and load-more. Two tabs choose
 * the status string that is sent to the presenter. onCreate binds the views, configures the list
 * and its listeners, then asks for the first page. The presenter answers through showCoupons,
 * appendCoupons or showLoadError. couponList is shared state: showCoupons replaces it,
 * appendCoupons grows it, and the item toggle changes its entries before redrawing. Every request
 * reads the current couponStatus, so a tab switch changes all later refreshes too.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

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
import com.quarero.gac.passengercar.adapter.NewCouponAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;

import java.util.List;

public class NewCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {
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
    @BindView(R.id.tv_new_coupon_not_use)
    TextView tvNewCouponNotUse;
    @BindView(R.id.tv_new_coupon_used)
    TextView tvNewCouponUsed;
    @BindView(R.id.v_new_coupon_not_use)
    View vNewCouponNotUse;
    @BindView(R.id.v_new_coupon_used)
    View vNewCouponUsed;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    private NewCouponAdapter adapter;
    private String title = "优惠券";
    /**
     * Status sent with every request. The two tab handlers set it to "0" or "1", and the adapter
     * is given the same value.
     */
    private String couponStatus = "0";
    /**
     * Sent as userScene on every request and never changed in this class.
     */
    private int userScene = 2;
    /**
     * Holds the list object from the last showCoupons response, and is null after an empty one.
     * appendCoupons adds to that same object.
     */
    private List<CoupnoListBean.DateBean> couponList;

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Uses the bound fields, so it must run after ButterKnife.bind.
     */
    private void initListeners() {

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without a logged-in user no request is made. refreshComplete ends the refresh
                // state so the indicator does not keep running.
                if (AppControl.getUserInfo() != null) {
                    // Reloads the first page for the current tab with empty filters and needDialog
                    // false. The first load and tab switches pass true instead.
                    mPresenter.requestCoupons(couponStatus, "", "", "", "", false, userScene);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Paging state lives in the presenter, and the result arrives in appendCoupons or
                // showLoadError.
                mPresenter.loadMore();
            }
        });

        mEnptyView.setOnClickListener(this::onEmptyClick);

    }

    /**
     * Creates the adapter that showCoupons and appendCoupons later fill, and turns on load-more
     * paging.
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new NewCouponAdapter(this);
        // The adapter starts with the initial status "0" and is updated again on each tab switch.
        adapter.setCarModeCode(couponStatus);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter.setOnCouponItemChildClickListener(new NewCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                // Flips the tapped item's showMore flag, for example from false to true, then
                // redraws every row so the item follows its flag.
                if (couponList.get(position).isShowMore()) {
                    couponList.get(position).setShowMore(false);
                } else {
                    couponList.get(position).setShowMore(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initPresenter() {
        // mPresenter must be set by the time onCreate reaches requestCoupons.
        mPresenter = new CouponListPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as tapping the header back icon.
        finish();
    }

    /**
     * Shows the data view again before refresh(), so the list is visible while it reloads.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void appendCoupons(String type, CoupnoListBean datas) {
        // Only a non-empty page is appended. A null page or one of size 0 marks the list as having
        // no more items instead.
        if (datas != null && datas.getDate() != null && datas.getDate().size() > 0) {
            couponList.addAll(datas.getDate());
            // Hands the grown list back to the adapter, then ends the load-more state.
            adapter.setData(couponList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void showLoadError(String msg) {
        // Ends both the refresh and load-more states, because the error can answer either kind of
        // request.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(msg);
    }

    @Override
    public void showCoupons(String type, CoupnoListBean datas) {
        // A non-empty first page shows the list. Otherwise the empty view takes its place and
        // couponList becomes null.
        if (datas != null && datas.getDate() != null && datas.getDate().size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponList = datas.getDate();
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            couponList = null;
        }
        adapter.setData(couponList);
        // Runs in both branches, so pull-to-refresh stops whether or not data came back.
        mRecyclerView.refreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before bind, and bind runs before initViews; otherwise the bound
        // fields would still be null.
        setContentView(R.layout.activity_new_coupon);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        requestCoupons();
    }

    @OnClick({R.id.iv_left_icon, R.id.ll_new_coupon_not_use, R.id.ll_new_coupon_used})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_new_coupon_not_use:
                // Each tab sets the status and recolours the labels and indicator bars. The tapped
                // tab's label and bar share one accent colour and the other bar turns white. The
                // tab then tells the adapter and loads the first page for that status.
                couponStatus = "0";
                tvNewCouponNotUse.setTextColor(Color.parseColor("#2d9efc"));
                tvNewCouponUsed.setTextColor(Color.parseColor("#797979"));
                vNewCouponNotUse.setBackgroundColor(Color.parseColor("#2d9efc"));
                vNewCouponUsed.setBackgroundColor(Color.parseColor("#ffffff"));
                adapter.setCarModeCode(couponStatus);
                requestCoupons();
                break;
            case R.id.ll_new_coupon_used:
                couponStatus = "1";
                tvNewCouponNotUse.setTextColor(Color.parseColor("#797979"));
                tvNewCouponUsed.setTextColor(Color.parseColor("#2d9efc"));
                vNewCouponNotUse.setBackgroundColor(Color.parseColor("#ffffff"));
                vNewCouponUsed.setBackgroundColor(Color.parseColor("#2d9efc"));
                adapter.setCarModeCode(couponStatus);
                requestCoupons();
                break;
        }
    }

    private void requestCoupons() {
        // First-page request with empty amount, model, series and city filters, and with
        // needDialog true.
        mPresenter.requestCoupons(couponStatus, "", "", "", "", true, userScene);
    }
}
