/*
 * Shows how much of a time-and-mileage package has been used. onCreate inflates the layout and
 * binds views with ButterKnife. readPackageIntent then reads the package bean, the used minutes
 * and the used mileage from the launching Intent. Only when the bean is present does
 * bindPackageDetail fill the title bar and the five detail text views. The back icon and the
 * system back action both just finish the activity.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.PayPackageDetailAdapter;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;

public class PayPackageDetailActivity extends BaseActivity<PayContract.PayPresenterContract> implements PayContract.PayViewContract {

    /**
     * Parcelable read from the "modelPackageInfo" extra; it stays null when the extra is absent,
     * and then the detail views keep whatever the layout defines.
     */
    private ModelPackageBean packageInfo;

    private List<Object> items;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    private PayPackageDetailAdapter adapter;

    /**
     * Read from the "odometer" extra, defaulting to 0, and compared against the package's maximum
     * mileage.
     */
    private int usedMileage;

    /**
     * Minutes read from the "time" extra, defaulting to 0; they are split into hours and remaining
     * minutes for display.
     */
    private int usedTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_package_detail);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // readPackageIntent must come after binding, since bindPackageDetail writes to the bound
        // fields.
        ButterKnife.bind(this);
        readPackageIntent();
    }

    private void readPackageIntent() {
        Intent intent = getIntent();
        packageInfo = intent.getParcelableExtra("modelPackageInfo");
        usedTime = intent.getIntExtra("time", 0);
        usedMileage = intent.getIntExtra("odometer", 0);
        // This guard keeps bindPackageDetail from dereferencing a missing bean.
        if (packageInfo != null) {
            bindPackageDetail();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new OrderPayPresenter(this, this);
    }


    /**
     * Only the left icon is wired to this handler, so the default branch is never taken by a bound
     * view.
     */
    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_pay_package_1)
    TextView tvPackageDetail1;
    @BindView(R.id.tv_pay_package_2)
    TextView tvPackageDetail2;
    @BindView(R.id.tv_pay_package_3)
    TextView tvPackageDetail3;
    @BindView(R.id.tv_pay_package_4)
    TextView tvPackageDetail4;
    @BindView(R.id.tv_pay_package_5)
    TextView tvPackageDetail5;

    private void bindPackageDetail() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("套餐使用情况");
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);

        String name = packageInfo.getName();
        // The price is divided by 100.00 in floating point before formatting, so a stored value of
        // 12345 becomes 123.45.
        String price = MoneyUtils.formatTwoDecimals(packageInfo.getPrice() / 100.00);
        tvPackageDetail1.setText("已使用" + name + "(" + price + "元)");

        //时长
        int hour = packageInfo.getMaxTime() / 60;
        // Both the maximum and the used time are in minutes and are split with /60 and %60, so 150
        // becomes 2 hours and 30 minutes.
        int minute = packageInfo.getMaxTime() % 60;
        int usedHour = usedTime / 60;
        int usedMinute = usedTime % 60;
        // When usage reaches or passes the maximum, the used line shows the maximum instead. With
        // a maximum of 120 and 135 used, it reads 2 hours 0 minutes rather than 2 hours 15
        // minutes.
        if (usedTime < packageInfo.getMaxTime()) {
            tvPackageDetail2.setText(hour + "小时" + minute + "分钟");
            tvPackageDetail3.setText("已用" + usedHour + "小时" + usedMinute + "分钟");
        } else {
            tvPackageDetail2.setText(hour + "小时" + minute + "分钟");
            tvPackageDetail3.setText("已用" + hour + "小时" + minute + "分钟");
        }

        //公里
        if (usedMileage < packageInfo.getMaxMile()) {
            // Mileage is capped the same way: with a maximum of 50 and 62 used, the used line
            // shows 50.
            tvPackageDetail4.setText(packageInfo.getMaxMile() + "公里");
            tvPackageDetail5.setText("已用" + usedMileage + "公里");
        } else {
            tvPackageDetail4.setText(packageInfo.getMaxMile() + "公里");
            tvPackageDetail5.setText("已用" + packageInfo.getMaxMile() + "公里");
        }
    }

    /**
     * This finishes directly without calling super, so the presenter and base class get no
     * back-press handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showPaymentDetail(PaymentDetail detail) {

    }

    @Override
    public void showPayItem(PayItem item) {

    }

    @Override
    public void setPayType(int type) {

    }

    @Override
    public void onDateSelected(CoupnoListBean.DateBean date) {

    }

    @Override
    public void showDailyOrderDetail(DailyOrderPayDetail detail) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPayResult(boolean success, String msg) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPayAmount(double payMoney) {

    }

    @Override
    public void showReservationOrder(ReservationOrder order) {

    }

    @Override
    public void showHsbPay(HsbPayBean hsbPayBean) {

    }

    @Override
    public void showHsbPayWithType(HsbPayBean hsbPayBean, int type) {

    }

}
