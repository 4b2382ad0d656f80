/*
 * Shows the coupons usable for a given amount and returns the user's choice to the calling
 * activity. onCreate reads the amount from the "data" extra, builds the list and its adapter, and
 * wires the listeners. It then asks the presenter for coupons with status "USING" for that amount.
 * The presenter answers through attachCards or failCards, which switch between the list and the
 * empty view and end the refresh spinner. Both picking a coupon and pressing the button finish
 * with RESULT_OK under the "data" key: the first carries a Coupon, the second a String.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.SelectCouponRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Coupon;

import java.util.List;

public class SelectCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView, SelectCouponRecyclerAdapter.CouponRecyclerLinsenter {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.btn_selector_coupon)
    Button btn_selector_coupon;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    private SelectCouponRecyclerAdapter couponRecyclerAdapter = null;
    /**
     * Amount passed in by the caller, or 0 when the extra is absent. It goes to the adapter and
     * with every coupon request.
     */
    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        // Order matters. initPar must set amount before initView hands it to the adapter. initView
        // must create the adapter before initEvent registers this activity as its listener, or
        // initEvent would throw NullPointerException.
        initPar();
        initView();
        initEvent();
        initData();
    }

    @Override
    public void initPresenter() {
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_select_coupon);
    }

    private void initPar() {
        amount = getIntent().getDoubleExtra("data", 0);
    }

    private void initEvent() {
        couponRecyclerAdapter.setCouponRecyclerLinsenter(this);

        // Returns RESULT_OK with a String under "data" instead of a Coupon, so the caller gets a
        // different extra type under the same key.
        btn_selector_coupon.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("data", "");
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Tapping the empty view brings the list back and starts a refresh. That reaches
        // onRefresh, which asks the presenter again with the same status and amount.
        mEnptyView.setOnClickListener(view -> {
            couponRecycler.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecycler.refresh();
        });

        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCards("USING",amount);
            }

            @Override
            public void onLoadMore() {
                // Paging is switched off in initView, so this only clears any loading-more state
                // the list may report.
                couponRecycler.loadMoreComplete();
            }
        });
    }

    private void initData() {
        mPresenter.getCards("USING",amount);
    }

    private void initView() {
        tvTitle.setText(R.string.activity_wallet_select_coupon);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
        couponRecycler.setLoadingMoreEnabled(false);
        couponRecyclerAdapter = new SelectCouponRecyclerAdapter();
        couponRecyclerAdapter.setMoney(amount);
        couponRecycler.setAdapter(couponRecyclerAdapter);
    }



    @Override
    public void attachCards(List<Coupon> coupons) {
        // A null list and an empty list are handled alike. Both branches end with refreshComplete
        // so the refresh header never stays spinning.
        if (coupons == null || coupons.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            couponRecycler.setVisibility(View.GONE);
            couponRecycler.refreshComplete();
        } else {
            couponRecycler.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(coupons);
            couponRecycler.refreshComplete();
        }
    }

    @Override
    public void failCards(String message) {
        // The null check covers a reply arriving after unbind has cleared the view fields. The
        // message itself is not shown to the user.
        if (couponRecycler != null) {
            couponRecycler.refreshComplete();
        }
    }

    @Override
    public void attachExchangCard(String message) {

    }


    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(Coupon coupon) {
        // Hands the tapped coupon back under "data". Because it goes through putExtra, Coupon has
        // to be Serializable or Parcelable.
        Intent intent = new Intent();
        intent.putExtra("data", coupon);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
