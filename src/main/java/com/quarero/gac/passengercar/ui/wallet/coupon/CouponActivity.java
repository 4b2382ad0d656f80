/*
 * Shows the user's coupons in a pull-to-refresh list and lets them redeem a code typed into a text
 * field. onCreate binds the views, sets up the list, asks the presenter for coupons with status
 * "ALL", and then wires the refresh and click handlers. The presenter reports back through
 * attachCards, attachExchangCard or failCards when a request ends. A successful redemption
 * refreshes the list, which fetches the coupons again.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CouponRecyclerAdapter2;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Coupon;

import java.util.List;

public class CouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {
    /**
     * Created once in initView; each attachCards call hands it the whole result list, since there
     * is no paging.
     */
    private CouponRecyclerAdapter2 couponRecyclerAdapter = null;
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
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.btn_coupon)
    Button btnCoupon;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @Override
    public void initPresenter() {
        // initData dereferences mPresenter during onCreate, so this must have run before then. The
        // same presenter class serves the history screen, which differs only in the status string
        // it sends.
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks the fields
        // up in this layout. initView then uses those fields and creates the adapter that
        // attachCards writes to.
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh sends the same "ALL" request as the first load.
                mPresenter.getCards("ALL");
            }

            @Override
            public void onLoadMore() {
                // Loading more is switched off in initView, and every coupon arrives in one
                // response, so this only closes the load-more indicator.
                couponRecycler.loadMoreComplete();
            }
        });

        // Tapping the empty placeholder brings the data view back and restarts loading through the
        // list's own refresh.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecycler.refresh();
        });
    }

    private void initData() {

        mPresenter.getCards("ALL");
    }

    private void initView() {
        tvTitle.setText(R.string.activity_wallet_coupon);
        // A resource id of 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        couponRecyclerAdapter = new CouponRecyclerAdapter2();
        couponRecycler.setAdapter(couponRecyclerAdapter);
        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
        // There is no paging, because getCards returns the full list in one call.
        couponRecycler.setLoadingMoreEnabled(false);
    }

    @Override
    public void attachCards(List<Coupon> coupons) {
        // A null or empty result only adds a message; the data view stays visible and the adapter
        // still receives the same value. refreshComplete runs in every case, so the pull indicator
        // stops after each successful load.
        if (coupons == null || coupons.size() == 0)
            showMessage("暂无优惠卷");
        couponRecyclerAdapter.setCoupons(coupons);
        couponRecycler.refreshComplete();

    }

    @Override
    public void attachExchangCard(String message) {
        // The message is not used. Refreshing the list re-requests "ALL" so the redeemed coupon
        // shows up, and clearing the field readies it for the next code.
        couponRecycler.refresh();
        etCouponCode.setText(null);
    }

    @Override
    public void failCards(String message) {
        // The binding's unbind sets this field to null, so a failure that arrives after unbind
        // skips the list.
        if (couponRecycler != null)
            couponRecycler.refreshComplete();
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_coupon:
                // The input is trimmed before the presenter's emptiness check. For example, a code
                // of "   " becomes "", and the presenter rejects it without sending a request.
                mPresenter.exchangCard(etCouponCode.getText().toString().trim());
                break;
        }
    }
}
