/*
 * Shows a trip order's payment screen by reading a parcelable ReservationOrder from the launching
 * intent and placing an OrderPayFragment that holds it into the activity's frame. Without an order
 * it shows a message and closes, and the back icon also closes the screen.
 */
package com.quarero.gac.passengercar.ui.trip.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.pay.OrderPayFragment;

public class OrderPayActivity extends TLDBaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    public static final String EXTRA_DATA = "data";
    private ReservationOrder order;

    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 clears any background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_trip_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fl_content);
        // Binding must run before initToolbar, which dereferences the bound views.
        ButterKnife.bind(this);
        initToolbar();
        order = getIntent().getParcelableExtra(EXTRA_DATA);
        if (order != null) {
            OrderPayFragment fragment = new OrderPayFragment();
            fragment.setOrder(order);
            // replace removes any fragment already in the frame before adding this one, and the
            // transaction is not put on the back stack.
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, fragment).commit();
        } else {
            showMessage("数据获取失败");
            // finish follows the message so the screen never stays open without an order.
            finish();
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }
}
