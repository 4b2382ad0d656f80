/*
 * Lists coupons fetched with status "STOPPING" in a pull-to-refresh list and switches between that
 * list and an empty placeholder. onCreate binds the views, builds the list, sends the first
 * request and then wires the refresh and placeholder handlers. Results come back from the shared
 * presenter through attachCards or failCards. This screen has no redeem input, so
 * attachExchangCard does nothing.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CouponRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Coupon;

import java.util.List;

public class CouponHistoryActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {
    /**
     * Built in initView; attachCards either fills it or clears it with null.
     */
    private CouponRecyclerAdapter couponRecyclerAdapter = null;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @Override
    public void initPresenter() {
        // initData uses mPresenter during onCreate, so it must be set by then.
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_coupon_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and initView must create the adapter
        // before any attachCards callback touches it.
        setContentView(R.layout.activity_coupon_history);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the first "STOPPING" request.
                mPresenter.getCards("STOPPING");
            }

            @Override
            public void onLoadMore() {
                // Load more is not disabled on this list, so this call closes the indicator at
                // once; the whole list comes in one response.
                couponRecycler.loadMoreComplete();
            }
        });

        mEnptyView.setOnClickListener(view -> {
                    llDataView.setVisibility(View.VISIBLE);
                    mEnptyView.setVisibility(View.GONE);
                    // The placeholder is hidden before the request goes to the presenter directly;
                    // attachCards shows it again if the list is still empty.
                    initData();
                }
        );
    }

    private void initData() {

        mPresenter.getCards("STOPPING");
    }

    private void initView() {
        tvTitle.setText(R.string.activity_coupon_history);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        couponRecyclerAdapter = new CouponRecyclerAdapter();
        couponRecycler.setAdapter(couponRecyclerAdapter);
        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
    }

    @Override
    public void attachCards(List<Coupon> coupons) {
        // A null list and an empty list both show the placeholder and clear the adapter with null,
        // while any non-empty list shows the data view. refreshComplete runs either way, so the
        // pull indicator stops.
        if (coupons == null || coupons.size() == 0){
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(null);
        }
        else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(coupons);
        }
        couponRecycler.refreshComplete();
    }

    @Override
    public void attachExchangCard(String message) {

    }

    @Override
    public void failCards(String message) {
        // Unlike the coupon screen, a failure here shows the presenter's message to the user.
        showMessage(message);
        // The field is null after the binding's unbind, and this check keeps a late failure from
        // touching it.
        if (couponRecycler != null)
            couponRecycler.refreshComplete();
    }


    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }
}
