/*
 * Runs the payment screen for a lease renewal order: it reads the order identifiers and price from
 * the launching intent, asks the view model whether the order has a payment countdown and runs it,
 * and lets the user pick a payment mode with two mutually exclusive switches. The chosen mode is
 * kept in payType, which decides on pay click whether the request goes to the view model's
 * third-party payment call or to a WeChat mini program launch. Results come back through view
 * model events, a shared static event and onActivityResult; success and countdown expiry close the
 * screen, going through the order details page when it was opened from home.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.databinding.ActivityRentXuzuPayBinding;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.ShareDialogs;

import app.prefs.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class RentXuZuPayActivity
        extends BaseVmActivity<ActivityRentXuzuPayBinding, XuZuViewModel> {
    @Override
    public XuZuViewModel createViewModel() {
        return new ViewModelProvider(this).get(XuZuViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_xuzu_pay;
    }

    /**
     * Created once the has-pay bean arrives and cancelled in onDestroy, so its callbacks stop
     * after the screen is gone.
     */
    CountDownTimer countDownTimer;

    String price;
    String wallet;
    String orderId;
    private String leaseNo;
    String orderLeaseNo, orderNo;
    /**
     * payType codes: "1" or "3" come from switch o and "0" or "2" from switch p, the higher code
     * when the wallet flag is true; an empty string means nothing is chosen.
     */
    private String payType = "1";
    /**
     * Set from the boolean "home" extra; when true, success and expiry also open the order details
     * page.
     */
    boolean fromHome;
    /**
     * Counts down from the given seconds in one-second ticks, writing the remaining time into G
     * and cancelling the renewal at the end; 125 seconds gives a 125000 ms timer.
     */
    private void startCountdown(int seconds) {
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds become whole seconds before formatting, so any
                // fraction is dropped.
                binding.G.setText(formatCountdown((int) l / 1000));
            }

            @Override
            public void onFinish() {
                if (fromHome) {
                    showMessage("支付倒计时结束,续租已自动取消");
                    openOrderDetails();
                    finish();
                } else {
                    showMessage("支付倒计时结束,续租已自动取消");
                    finish();
                }
            }
        }
                .start();
    }

    /**
     * Builds mm:ss with minutes and seconds padded to two digits: 125 is 2 minutes 5 seconds, so
     * 02:05; 45 gives 00:45; 600 gives 10:00. Minutes above 99 are written in full.
     */
    private String formatCountdown(int seconds) {
        StringBuilder sb = new StringBuilder();
        if (seconds / 60 > 0 && seconds / 60 <= 9) {
            sb.append("0").append(seconds / 60).append(":");
        } else if (seconds / 60 > 9) {
            sb.append(seconds / 60).append(":");
        } else sb.append("").append("00:");
        if (seconds % 60 <= 9) {
            sb.append("0").append(seconds % 60);
        } else sb.append(seconds % 60);
        return sb.toString();
    }

    /**
     * Opens the order details web page with the payment H5 url, orderId and orderNo, then closes
     * this screen.
     */
    private void openOrderDetails() {
        Intent intent = new Intent(this, OrderDetailsWebViewActivity.class);
        intent.putExtra("url", AppConstants.getPaymentOrderH5Url());
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * The map carries the order keys, payType and the wallet extra as received; payChannel "1" is
     * added only for payType "3".
     */
    private void submitPay() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderLeaseNo", orderLeaseNo);
        map.put("payType", payType);

        map.put("wallet", wallet);
        if (payType.equals("3"))
            map.put("payChannel", "1");

        viewModel.payRenewByThirdParty(map, this);
    }

    /**
     * The local wallet variable holds an extra query string for the mini program, fixing
     * payChannel=0, payType=2, businessRules=4 and businessScene=5 and adding the user id.
     */
    private void payWithWeChat() {
        String price = this.price;
        String tempcentamount = "0";
        String wallet = "&orderId=" + orderId + "&wallet=" + this.wallet + "&orderLeaseNo=" + orderLeaseNo + "&payChannel=0&payType=2&userId=" + AppControl.getUserInfo().getId() + "&businessRules=4&businessScene=5";

        // Yuan to cents: "12.5" gives Math.round(1250.0) = 1250, which after the double cast is
        // sent as "1250.0"; an empty or null price sends "0", and a non-numeric one makes
        // parseDouble throw.
        tempcentamount =
                TextUtils.isEmpty(price)
                        ? "0"
                        : (double) Math.round(Double.parseDouble(price)
                        * 100)
                        + "";
        MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(orderNo, tempcentamount, wallet);
    }

    /**
     * Only resultCode ERROR_CODE_11001 with non-null data is handled; a "data" extra of "success"
     * ends the screen as a success, while any other or empty value clears loading and shows a
     * failure message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppConstants.ERROR_CODE_11001 == resultCode) {
            if (data != null) {
                String str = data.getStringExtra("data");
                if (!TextUtils.isEmpty(str)) {
                    if ("success".equals(str)) {
                        if (fromHome) {
                            showMessage("支付成功");
                            openOrderDetails();
                            finish();
                        } else {
                            showMessage("支付成功");

                            finish();
                        }
                    } else {
                        viewModel.loadingEvent.setValue(false);

                        showMessage("支付失败");
                    }
                } else {
                    viewModel.loadingEvent.setValue(false);

                    showMessage("支付失败");
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void initView() {
        // walletEnabledEvent is filled by loadWalletState in initExtras; each value recomputes
        // payType while switch o is checked.
        viewModel.walletEnabledEvent.observe(this, b -> onWalletChecked(b));
    }

    @Override
    public void initExtras() {
        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        orderLeaseNo = getIntent().getStringExtra("orderLeaseNo");
        wallet = getIntent().getStringExtra("wallet");
        price = getIntent().getStringExtra("price");
        fromHome = getIntent().getBooleanExtra("home", false);
        // The has-pay check runs only with an order number, so without one no countdown starts.
        if (!TextUtils.isEmpty(orderNo)) {
            viewModel.checkHasPay(orderNo);
        }
        viewModel.loadWalletState();
        // The button label uses the price string exactly as passed in the intent.
        binding.n.setText("立即支付 " + price + "元");
    }

    @Override
    public void initListener() {
        binding.q.setOnClickListener(v -> onBackClicked(v));

        binding.n.setOnClickListener(v -> onPayButtonClicked(v));

        binding.o.setOnCheckedChangeListener((buttonView, isChecked) -> onBalanceSwitchChanged(buttonView, isChecked));
        binding.p.setOnCheckedChangeListener((buttonView, isChecked) -> onOtherSwitchChanged(buttonView, isChecked));

        // hasPayEvent starts the countdown, autoCancelEvent closes the screen and loadingEvent
        // toggles the loading dialog.
        viewModel.hasPayEvent.observe(this, bean -> onHasPayBean(bean));
        viewModel.toastEvent.observe(this, msg -> showToast(msg));
        viewModel.autoCancelEvent.observe(this, b -> onFinishRequested(b));
        viewModel.loadingEvent.observe(this, b -> toggleLoading2(b));
        // sharedEvent is static on XuZuViewModel, so it is observed on the class rather than on
        // this screen's view model, while the observer still follows this activity's lifecycle.
        XuZuViewModel.sharedEvent.observe(this, b -> onCreateOrderResult(b));
        // A true value on payFailEvent is handled as a successful payment and false as a failure.
        viewModel.payFailEvent.observe(this, b -> onPayResult(b));
    }

    @Override
    public void initData() {
        binding.q.setImageResource(R.mipmap.top_back_btn);
        binding.F.setBackgroundResource(0);
        binding.F.setText("续租订单支付");
        binding.r.setVisibility(View.GONE);
        binding.D.setText("");
        binding.D.setVisibility(View.GONE);
    }

    private void startCountdownFromBean(HasPayBean bean) {
        startCountdown(bean.getCountdown());
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onPayButtonClicked(View v) {
        onPayClicked();
    }

    private void showToast(String msg) {
        showMessage(msg);
    }

    private void onFinishRequested(Boolean b) {
        finish();
    }

    private void toggleLoading2(Boolean b) {
        if (b) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * payType is recomputed only while switch o is checked, so a late wallet flag does not
     * overwrite a choice made with switch p.
     */
    private void onWalletChecked(Boolean b) {
        if (binding.o.isChecked()) {
            if (b) {
                payType = "3";
            } else {
                payType = "1";
            }
        }
    }

    private void onHasPayBean(HasPayBean bean) {
        leaseNo = bean.getLeaseNo();
        startCountdownFromBean(bean);
    }

    /**
     * On true, loading is shown and the payment is confirmed for orderId; on false, loading is
     * cleared and a failure message shown.
     */
    private void onCreateOrderResult(Boolean b) {
        if (b) {
            viewModel.loadingEvent.setValue(true);

            viewModel.confirmOrderPaid(orderId);
        } else {
            viewModel.loadingEvent.setValue(false);

            showMessage("支付失败");
        }
    }

    private void onPayResult(Boolean b) {
        if (b) {

            if (fromHome) {
                showMessage("支付成功");
                openOrderDetails();
                finish();
            } else {
                showMessage("支付成功");

                finish();
            }

        } else {
            showMessage("支付失败");

        }
    }

    /**
     * Checking o unchecks p first; p's listener then sees o already checked and leaves payType
     * alone, and this method sets "3" or "1" from the wallet flag. Unchecking empties payType only
     * when neither switch is on, so the pay button then asks for a choice.
     */
    private void onBalanceSwitchChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //余额支付勾选
            binding.p.setChecked(false);
            if (viewModel.walletEnabledEvent.getValue()) {
                payType = "3";
            } else {
                payType = "1";
            }
        } else {
            if (!binding.p.isChecked() && !binding.o.isChecked()) {
                payType = "";
            }
        }
    }

    /**
     * Mirrors the o handler for switch p, giving "2" when the wallet flag is true and "0"
     * otherwise.
     */
    private void onOtherSwitchChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.o.setChecked(false);
            if (viewModel.walletEnabledEvent.getValue()) {
                payType = "2";
            } else {
                payType = "0";
            }
        } else {

            if (!binding.p.isChecked() && !binding.o.isChecked()) {
                payType = "";
            }
        }
    }

    /**
     * "0", "1" and "3" go to submitPay, and "2" launches WeChat only when the com.tencent.mm
     * package is installed; an empty payType stops with a prompt, and any other code does nothing.
     */
    private void onPayClicked() {
        if (TextUtils.isEmpty(payType)) {
            showMessage("请选择支付方式");
            return;
        }
        switch (payType) {
            case "1":
            case "3":
            case "0":
                submitPay();
                break;
            case "2":
                if (!ShareDialogs.isAppInstalled(context, "com.tencent.mm")) {
                    showMessage("请先下载并安装");
                    break;
                }
                payWithWeChat();
                break;
        }
    }
}
