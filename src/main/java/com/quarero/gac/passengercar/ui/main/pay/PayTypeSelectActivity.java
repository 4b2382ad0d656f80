/*
 * Lets the user pick one of three payment methods and returns the choice to the calling screen.
 * The order, amount and check flag are read from the Intent. The three radio buttons are disabled,
 * so selection happens only by tapping their surrounding rows. onViewClicked checks the tapped
 * row's button, unchecks the other two and passes the method name to the presenter. Submitting
 * reads whichever button is checked and returns it as the "pay_type" extra with RESULT_OK before
 * finishing.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;

public class PayTypeSelectActivity extends TLDBaseActivity<PayContract.PayPresenterContract> implements PayContract.PayViewContract {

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
    @BindView(R.id.cb_alipay)
    RadioButton cbAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.cb_wechat)
    RadioButton cbWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.cb_unionpay)
    RadioButton cbUnionpay;
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionpay;
    @BindView(R.id.btn_pay_submit)
    TextView btnPaySubmit;

    /**
     * Parcelable from the "data" extra; it is null when the extra is missing.
     */
    private ReservationOrder order;
    /**
     * Overwritten in readOrderIntent from the "isCheckPay" extra, defaulting to false.
     */
    private boolean checkPay = false;

    /**
     * The initial 1000 never survives onCreate: readOrderIntent replaces it with the "money"
     * extra, or 0 when that extra is absent.
     */
    private double money = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_select);
        ButterKnife.bind(this);
        // The Intent is read before setupViews, and both run after ButterKnife.bind so the view
        // fields are non-null.
        readOrderIntent();
        setupViews();
    }

    private void readOrderIntent() {
        Intent intent = getIntent();
        order = intent.getParcelableExtra("data");
        money = intent.getDoubleExtra("money", 0);
        checkPay = intent.getBooleanExtra("isCheckPay", false);
    }

    private void setupViews() {
        tvTitle.setText(R.string.pay_type_select_title);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);

        // Disabling and making each radio button unclickable means a tap on the button itself does
        // nothing. Its checked state changes only through setChecked calls in the row handlers.
        cbAlipay.setEnabled(false);
        cbAlipay.setPressed(false);
        cbAlipay.setClickable(false);
        cbUnionpay.setEnabled(false);
        cbUnionpay.setPressed(false);
        cbUnionpay.setClickable(false);
        cbWechat.setEnabled(false);
        cbWechat.setPressed(false);
        cbWechat.setClickable(false);
    }

    @Override
    public void initPresenter() {
        // Unlike the package detail screen, the presenter gets the base class's mContext as its
        // context.
        mPresenter = new OrderPayPresenter(this, mContext);
    }

    /**
     * Returns the same string resource that setupViews puts in the title view.
     */
    @Override
    protected String getTitleText() {
        return getString(R.string.pay_type_select_title);
    }

    @OnClick({R.id.iv_left_icon, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_unionpay, R.id.btn_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            // Each row branch unchecks the other two buttons and checks its own, so at most one
            // method is checked at any time.
            case R.id.ll_alipay:
                mPresenter.showPayItem("支付宝");
                cbWechat.setChecked(false);
                cbUnionpay.setChecked(false);
                cbAlipay.setChecked(true);
                break;
            case R.id.ll_wechat:
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(false);
                cbWechat.setChecked(true);
                mPresenter.showPayItem("微信");
                break;
            case R.id.ll_unionpay:
                cbWechat.setChecked(false);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(true);
                mPresenter.showPayItem("银联");
                break;
            // Buttons are tested in the order WeChat, Alipay, UnionPay. If none is checked, for
            // example when submitting straight after opening, the result still carries RESULT_OK
            // with an empty pay_type.
            case R.id.btn_pay_submit:
                String payType = "";
                if (cbWechat.isChecked()) {
                    payType = "微信";
                } else if (cbAlipay.isChecked()) {
                    payType = "支付宝";
                } else if (cbUnionpay.isChecked()) {
                    payType = "银联";
                }
                Intent intent = new Intent();
                intent.putExtra("pay_type", payType);
                // setResult is called before finish so the caller receives this Intent in its
                // activity result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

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

    /**
     * Errors reported by the presenter are shown through the base class's showMessage.
     */
    @Override
    public void showError(String msg) {
        showMessage(msg);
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
