/*
 * Lets the user choose a coupon to pay for a car reservation. onCreate creates a
 * ReserveRentCouponParams before initParams fills it from the launching Intent and user info, and
 * initViews creates the adapter before bindListeners attaches to it; then loadData asks the
 * presenter for coupons. The presenter answers through showCoupons (first page or refresh),
 * appendCoupons (later pages) and onCouponsRefreshed. Picking a coupon finishes with RESULT_OK and
 * the coupon under "coupon_bean"; the back icon and the "no coupon" view also finish with
 * RESULT_OK, but with a null coupon.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.NewCouponAdapter;
import com.quarero.gac.passengercar.adapter.ReserveRentCouponListAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentCouponParams;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 预约租车使用优惠券支付
 */
public class ReserveRentCouponListActivity extends TLDBaseActivity<CouponContract.Presenter>
        implements CouponContract.View2 {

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
     * Created in initViews; the click listeners in bindListeners read its current data by
     * position.
     */
    private ReserveRentCouponListAdapter adapter;
    /**
     * One request object is reused for every load, so the page changes happen in the presenter and
     * not here.
     */
    private ReserveRentCouponParams params;


    private String title = "优惠券";

    /**
     * Must run after params is created in onCreate; each extra is copied only when present and
     * non-empty, so missing extras leave the request fields unset.
     */
    private void initParams() {

        if (null != getIntent()) {

            Intent intent = getIntent();
            String mayPreferentialPrice = intent.getStringExtra("mayPreferentialPrice");
            if (!TextUtils.isEmpty(mayPreferentialPrice)) {
                // The extra is divided by 100 before it is sent, e.g. "12345" becomes 123.45; a
                // non-numeric value makes the BigDecimal constructor throw NumberFormatException
                // during onCreate.
                BigDecimal decimalOrderPrice=new BigDecimal(mayPreferentialPrice).divide(new BigDecimal(100));
                params.setMayPreferentialPrice(decimalOrderPrice.toString());
            }
            String vehicleSystemCode = intent.getStringExtra("modelCode");
            if (!TextUtils.isEmpty(vehicleSystemCode)) {
                params.setVehicleSystemCode(vehicleSystemCode);
            }
            String cityCode = intent.getStringExtra("cityCode");
            if (!TextUtils.isEmpty(cityCode)) {
                params.setCityCode(cityCode);
            }
            // This flag only shows a warning toast; it does not change the request or block coupon
            // selection.
            boolean isDecrease = intent.getBooleanExtra("isDecrease", false);
            if (isDecrease) {
                ToastUtils.showLong("优惠券不能与优惠活动同时使用");
            }
        }

        params.setPageSize("10");
        params.setUseScene("4");
        // The user id is added only when user info exists; otherwise the request goes out without
        // it.
        if (null != AppControl.getUserInfo()) {
            params.setUserId(String.valueOf(AppControl.getUserInfo().getId()));
        }

    }

    private void bindListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without user info a pull-to-refresh sends no request and only stops the refresh
                // indicator.
                if (null != AppControl.getUserInfo()) {
                    mPresenter.resetPage();
                    mPresenter.loadCoupons(params);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more moves to the next page on the same params and does not check user
                // info.
                mPresenter.incrementPage();
                mPresenter.loadCoupons(params);
            }
        });
        mEnptyView.setOnClickListener(this::onEmptyViewClick);

        adapter.setOnCouponItemClickListener(new NewCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                List<ReserveRentCouponBean> list = adapter.getData();
                if (list != null) {
                    // The Intent only carries the chosen coupon back through setResult; the
                    // activity is not started.
                    Intent intent = new Intent(ReserveRentCouponListActivity.this, ReserveRentConfirmCarActivity.class);
                    intent.putExtra("coupon_bean", list.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        adapter.setOnCouponItemChildClickListener(new NewCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                List<ReserveRentCouponBean> list = adapter.getData();
                if (list != null) {
                    // Flips the item's showMore flag and redraws the whole list so the expanded or
                    // collapsed row shows.
                    if (list.get(position).isShowMore()) {
                        list.get(position).setShowMore(false);
                    } else {
                        list.get(position).setShowMore(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new ReserveRentCouponListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * Tapping the empty view shows the list again and starts a refresh, which runs onRefresh and
     * so resets the page.
     */
    private void onEmptyViewClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    public void onCouponsRefreshed() {
        // Clears the list and stops both the refresh and load-more indicators.
        adapter.setData(null);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showCoupons(List<ReserveRentCouponBean> dataList) {
        // A null or empty first page shows the empty view instead of the list and clears the
        // adapter.
        if (null == dataList || 0 == dataList.size()) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setData(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setData(dataList);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendCoupons(List<ReserveRentCouponBean> dataList) {
        // An empty or null page marks the list as having no more data, so no further load-more is
        // requested.
        if (null != dataList && dataList.size() > 0) {
            adapter.addData(dataList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_reserve_rent_coupon_list);
        ButterKnife.bind(this);
        params = new ReserveRentCouponParams();
        initParams();
        initViews();
        bindListeners();
        loadData();
    }

    /**
     * Both views return RESULT_OK with a null coupon, so the caller tells "no coupon" apart by the
     * null extra, not by the result code.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_use_coupon_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                Intent intent = new Intent();
                intent.putExtra("coupon_bean", (Serializable) null);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_use_coupon_none:
                Intent intent1 = new Intent();
                intent1.putExtra("coupon_bean", (Serializable) null);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The first load does not call resetPage, so it uses whatever page the presenter starts from.
     */
    private void loadData() {
        mPresenter.loadCoupons(params);
    }

    @Override
    public void initPresenter() {
        mPresenter = new CouponListPresenter(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return title;
    }


}
