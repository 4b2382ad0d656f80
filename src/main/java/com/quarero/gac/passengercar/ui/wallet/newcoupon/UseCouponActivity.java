/*
 * Lets the user pick a coupon and returns the choice to the calling screen. The caller puts an
 * amount, model, series, city and user scene into the launching Intent, and these become the
 * filters for every presenter request, always with status "2". Pages arrive through showCoupons
 * and appendCoupons, which fill couponList, the list that item clicks index into. Tapping a coupon
 * returns it under the "coupon_bean" extra with RESULT_OK. The no-coupon button returns RESULT_OK
 * with a null extra. Leaving by back finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.quarero.gac.passengercar.ui.main.MainActivity;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;
import timber.log.Timber;

public class UseCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {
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
    private NewCouponAdapter adapter;
    private List<CoupnoListBean.DateBean> couponList;
    private String title = "优惠券";
    /**
     * Never changed in this class, so every request asks for status "2".
     */
    private String couponStatus = "2";
    /**
     * Set only from the Intent. requestInitialCoupons turns a blank value into an empty string
     * before any refresh reuses it.
     */
    private String deductibleAmount;
    private String modelName = "";
    private String vehicleSystemName = "";
    private String cityCode = "";
    private int userScene = 2;


    /**
     * getStringExtra gives null for a missing key, which replaces the empty-string defaults of the
     * three filter fields. Only userScene keeps its default of 2 when its extra is absent. This
     * must run before requestInitialCoupons.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        deductibleAmount = intent.getStringExtra("canDeductibleAmount");
        modelName = intent.getStringExtra("modelName");
        vehicleSystemName = intent.getStringExtra("vehicleSystemName");
        cityCode = intent.getStringExtra("cityCode");
        userScene = intent.getIntExtra("userScene", 2);
    }

    /**
     * Sends the first request with needDialog true. When StringUtils.isBlank reports the amount
     * blank, it is sent as an empty string and stored that way, so later refreshes send the same
     * value.
     */
    private void requestInitialCoupons() {
        if (!StringUtils.isBlank(deductibleAmount)) {
            mPresenter.requestCoupons(couponStatus, deductibleAmount, modelName, vehicleSystemName, cityCode, true, userScene);
        } else {
            deductibleAmount = "";
            mPresenter.requestCoupons(couponStatus, "", modelName, vehicleSystemName, cityCode, true, userScene);
        }
    }


    @Override
    protected String getTitleText() {
        return title;
    }

    private void initListeners() {

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial filters with needDialog false. Without a logged-in
                // user it only ends the refresh state.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.requestCoupons(couponStatus, deductibleAmount, modelName, vehicleSystemName, cityCode, false, userScene);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // The presenter keeps the paging state, and results come back through
                // appendCoupons or showLoadError.
                mPresenter.loadMore();
            }
        });

        mEnptyView.setOnClickListener(this::onEmptyClick);

        // Uses adapter, which initViews creates, so initViews must run first.
        adapter.setOnCouponItemClickListener(new NewCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                Intent intent = new Intent(UseCouponActivity.this, MainActivity.class);
                // The chosen DateBean is cast to Parcelable and handed back as the result.
                // finish() then closes the screen so the caller's result handler receives it.
                intent.putExtra("coupon_bean", (Parcelable) couponList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnCouponItemChildClickListener(new NewCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                // The flag is read before it is flipped, so the log shows the old value. For
                // example, a collapsed item (false) becomes expanded and logs false.
                boolean isShowMore = couponList.get(position).isShowMore();
                if (isShowMore) {
                    couponList.get(position).setShowMore(false);
                } else {
                    couponList.get(position).setShowMore(true);
                }
                adapter.notifyDataSetChanged();
                Timber.i("点击之后变成： " + isShowMore);
            }
        });

    }

    /**
     * Unlike NewCouponActivity, no status is passed to the adapter here, and the item click
     * handlers are added later in initListeners.
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new NewCouponAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }


    @Override
    public void initPresenter() {
        mPresenter = new CouponListPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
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
        // no more items.
        if (datas != null && datas.getDate() != null && datas.getDate().size() > 0) {
            couponList.addAll(datas.getDate());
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
        // A non-empty page becomes couponList and shows the list. A null or empty page shows the
        // empty view and sets couponList to null.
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
        mRecyclerView.refreshComplete();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind before any view is used, extras read before the first request, and
        // initViews before initListeners because the listeners use the adapter.
        setContentView(R.layout.activity_use_coupon);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        initListeners();
        requestInitialCoupons();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_use_coupon_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_use_coupon_none:
                // Returns RESULT_OK with a null coupon extra, so the caller can tell "use no
                // coupon" apart from leaving via back, which sets no result.
                Intent intent = new Intent(UseCouponActivity.this, MainActivity.class);
                intent.putExtra("coupon_bean", (Parcelable) null);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
