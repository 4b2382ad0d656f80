/*
 * Drives the daily-rental payment screen. Once an order is set, a timer reloads the payment info
 * every 10 seconds, and showPayInfo renders amounts and picks a default channel label. Confirm
 * calls confirmUseCar, whose confirmEvent reaches startPay, which either launches the mini program
 * or calls viewModel.pay. The result arrives through the broadcast receiver, onActivityResult or
 * paySuccessEvent, and ends in onPaySuccess. The fields order, payBean and payChannel are shared
 * by these handlers, so order must be set and the first payment info loaded before the user can
 * confirm.
 */
package com.quarero.gac.passengercar.daily_pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.databinding.FragmentDailyPayingLayoutBinding;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.ChargeDetailDialog;

import app.prefs.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class DailyWayPayingFragment extends BaseVmFragment<FragmentDailyPayingLayoutBinding, DailyWayPayingViewModel> {


    /**
     * Created lazily by startTimer and disposed in onDestroyView together with the view.
     */
    private TimerHelper countDownTimer;
    /**
     * Holds a display label, not a code. showPayInfo sets it to the "no third party" or "choose
     * third party" label, and PayTypeDialog sets it to 支付宝 or 微信; startPay and onPayClick compare
     * against these exact strings.
     */
    private String payChannel = "";
    /**
     * Read without a null check by the timer, the wallet listener and every pay path, so setOrder
     * must be called before any of them run.
     */
    private ReservationOrder order = null;
    /**
     * Stays null until the first payBeanEvent reaches showPayInfo; onPayClick and startPay read it
     * directly.
     */
    private DailyPayingBean payBean = null;

    /**
     * Handles the actions registered in initListener. Both success actions ask the server whether
     * the order is paid. Every other registered action, the cancel action and the mini program
     * failure, shows the failure dialog.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("WXRECHARGEOK") || "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS".equals(action)) {
                if (!TextUtils.isEmpty(order.getNo())) {
                    viewModel.queryAlipayResult(order.getNo());
                }
            } else {
                showToastDialog("支付失败");
            }
        }
    };

    /**
     * Each tick reloads payment info with the current wallet checkbox state. The binding check
     * skips ticks that fire after the view is gone.
     */
    public void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new TimerHelper();
        }
        countDownTimer.startInterval(10 * 1000L, aLong -> {
            if (binding != null) {
                viewModel.loadPayInfo(order.getNo(),
                        binding.firstCheckBox.isChecked());
            }
        });
    }

    /**
     * If this runs before the view exists, it only stores the order and initView3 starts polling
     * later. Otherwise polling starts at once.
     */
    public void setOrder(ReservationOrder order) {
        this.order = order;
        if (viewModel != null && binding != null) {
            // If the box was unchecked and the listener is attached, this also fires
            // onWalletChecked, which loads the payment info right away.
            binding.firstCheckBox.setChecked(true);
            startTimer();
        }
    }

    @Override
    public void initView3() {
        binding.firstCheckBox.setChecked(true);
        startTimer();
    }


    /**
     * When nothing is owed, the label is only shown as a message. Otherwise a new PayTypeDialog is
     * built on each click, and the chosen label goes to setPayChannel.
     */
    private void onPayChannelClick(View v) {
        String text = binding.seventhText.getText().toString().trim();
        if (StringUtils.equalsSafe("不使用第三方支付", text)) {
            showMessage(text);
        } else {
            new PayTypeDialog().show(context, type -> setPayChannel(type));
        }
    }

    @Override
    protected void initListener() {
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED");
        // Only senders holding this permission can deliver the pay broadcasts. The matching
        // unregister is in onDestroy.
        getContext().registerReceiver(payResultReceiver, intentFilter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
        binding.firstLayout.setOnClickListener(this::onPayChannelClick);
        binding.firstCheckBox.setOnCheckedChangeListener(this::onWalletChecked);
        binding.eighthText.setOnClickListener(this::onFeeDetailClick);
        binding.confirmButton.setOnClickListener(this::onPayClick);
        viewModel.confirmEvent.observe(this, this::startPay);
        viewModel.payBeanEvent.observe(this, this::showPayInfo);
        viewModel.loadingEvent.observe(this, this::toggleLoading);
        // Network error messages go to a long toast, while toastEvent messages are shown in a
        // prompt dialog by showErrorDialog.
        viewModel.errorMessageEvent.observe(this, this::showLongToast);
        viewModel.toastEvent.observe(this, this::showErrorDialog);
        viewModel.paySuccessEvent.observe(this, this::onPaySuccess);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code is handled. A "success" value in the "data" extra takes the same
        // path as a server-confirmed payment, any other value shows the failure dialog, and a null
        // intent is ignored.
        if (AppConstants.ERROR_CODE_11001 == resultCode) {
            if (data != null) {
                String resultStatus = data.getStringExtra("data");
                if ("success".equals(resultStatus)) {
                    viewModel.paySuccessEvent.setValue(true);
                } else {
                    showToastDialog("支付失败");
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so getContext() must still return the same
        // context here.
        getContext().unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.dispose();
        }
    }

    /**
     * Toggling the wallet makes the server recompute the amounts. showPayInfo may uncheck the box
     * again when no wallet deduction comes back.
     */
    private void onWalletChecked(CompoundButton buttonView, boolean isChecked) {
        viewModel.loadPayInfo(order.getNo(),
                binding.firstCheckBox.isChecked());
    }


    private void onFeeDetailClick(View view) {
        if (!NetworkUtils.isConnected(getContext())) {
            showMessage("您当前无网络链接");
        } else {
            showFeeDetailDialog();
        }
    }

    /**
     * Blocks confirmation while money is owed and the channel is still the placeholder label. For
     * example, unpaid "12.50" with "选择第三方支付" asks the user to choose a channel. A 3-second
     * debounce then drops repeated taps before the wallet check is sent.
     */
    private void onPayClick(View view) {
        String unpaidAmount = payBean.getUnpaidAmount();
        if (!TextUtils.isEmpty(unpaidAmount) && Double.parseDouble(unpaidAmount) > 0
                && payChannel.equals("选择第三方支付")) {
            showMessage("请选择支付方式");
            return;
        }
        if (ClickUtils.isFastClick(3000L)) {
            return;
        }
        viewModel.confirmUseCar();
    }

    private void onPaySuccess(Boolean paid) {
        // Zeroes the order's amount due before handing it on. Only a MainActivity host gets the
        // refresh and the car-control screen; other hosts only show the message.
        order.setNeedPayAmount(0.0);
        showMessage("支付成功");
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setLoading(true);
            mainActivity.refreshOrderState();
            mainActivity.showControlCar(order);
        }
    }

    /**
     * isWxPay is the Boolean that confirmUseCar published through confirmEvent. With an unpaid
     * amount of 0, the map carries neither payType nor payChannel, so the view model's pay takes
     * its last branch and reports success without a third party.
     */
    private void startPay(Boolean isWxPay) {
        String unpaidAmount = payBean.getUnpaidAmount();
        if (!TextUtils.isEmpty(unpaidAmount)
                && !TextUtils.isEmpty(unpaidAmount) && Double.parseDouble(unpaidAmount) == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", order.getNo());
            map.put("wallet", binding.firstCheckBox.isChecked());
            viewModel.pay(map, requireActivity());
            return;
        }
        // Holds the expected amount shown in thirdText. It is re-parsed before being passed on, so
        // "12.50" becomes "12.5", and an empty value becomes "0".
        String despoe = binding.thirdText.getText().toString().trim();
        if (isWxPay) {
            if (payChannel.equals("微信")) {
                // The query string is built for the mini program. Its outcome comes back through
                // the WXPAY_ORDER_DAILY_MINIPROGRAM_* broadcasts handled by payResultReceiver.
                String params = "&orderNo=" + order.getNo() +
                        "&payChannel=0&payType=2&userId=" +
                        AppControl.getUserInfo().getId() + "&wallet="
                        + binding.firstCheckBox.isChecked() + "&businessRules=6&" +
                        "businessScene=2";
                MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(
                        order.getNo(),
                        !TextUtils.isEmpty(despoe) ? "" + Double.parseDouble(despoe) : "0",
                        params
                );
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("orderNo", order.getNo());
                map.put("wallet", binding.firstCheckBox.isChecked());
                // Because payChannel is set, the view model takes its web branch and opens the
                // HsbPayInfo page when the server answers with pay type 3.
                map.put("payType", "3");
                map.put("payChannel", "1");
                viewModel.pay(map, requireActivity());
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", order.getNo());
            map.put("wallet", binding.firstCheckBox.isChecked());
            // Without payChannel, the view model uses the app SDKs: "0" goes to WeChat and any
            // other label becomes "1", Alipay.
            map.put("payType", payChannel.equals("微信") ? "0" : "1");
            viewModel.pay(map, requireActivity());

        }

    }


    private void setPayChannel(String channel) {
        this.payChannel = channel;
        binding.seventhText.setText(channel);
    }


    /**
     * Builds the fee rows for ChargeDetailDialog. The dialog type is 2 for an order in TOBEREFUND
     * status and 1 otherwise, and the same type is stamped on every row. A rental row is added
     * only when a rental day count exists. Each guarantee row reuses that day count and keeps the
     * default value when its cost string is empty. The total comes from expectAmount.
     */
    private void showFeeDetailDialog() {
        if (ObjectUtils.isEmpty(payBean)) {
            showMessage("费用明细信息异常");
            return;
        }
        int type;
        if (ObjectUtils.equals("TOBEREFUND", order.getStatus())) {
            type = 2;
        } else {
            type = 1;
        }
        List<CommonItemVo> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(payBean.getOrderRentalCount())) {
            CommonItemVo countVo = new CommonItemVo();
            countVo.name = "超时补缴租赁费(" + payBean.getOrderRentalCount() + "天)";
            // The cost is parsed, formatted and parsed again, so the stored number matches the
            // formatted text.
            countVo.value = Double.parseDouble(MoneyUtils.formatMoney(Double.parseDouble(payBean.getOrderRentalCost())));
            countVo.type = type;
            list.add(countVo);
        }
        if (!ObjectUtils.isEmpty(payBean.getOrderGuarantees())) {
            if (payBean.getOrderGuarantees() != null) {
                for (DailyPayingBean.OrderGuaranteesDTO dto : payBean.getOrderGuarantees()) {
                    CommonItemVo guaranties = new CommonItemVo();
                    guaranties.name = dto.getGuaranteeName() + "(" + payBean.getOrderRentalCount() + "天)";
                    if (!TextUtils.isEmpty(dto.getGuaranteeCost())) {
                        guaranties.value = Double.parseDouble(MoneyUtils.formatMoney(Double.parseDouble(dto.getGuaranteeCost())));
                    }
                    guaranties.type = type;
                    list.add(guaranties);
                }
            }
        }

        new ChargeDetailDialog(context, type, "", "", MoneyUtils.formatMoney(Double.parseDouble(payBean.getExpectAmount())), list, null).show();
    }

    /**
     * The stored bean is the one onPayClick and startPay read later. This runs on every poll, so
     * each refresh re-renders all values.
     */
    private void showPayInfo(DailyPayingBean res) {
        if (res == null) {
            showToastDialog("数据异常");
            return;
        }
        payBean = res;

        if (!TextUtils.isEmpty(res.getExpectAmount())) {

            binding.thirdText.setText(MoneyUtils.formatMoney(Double.parseDouble(res.getExpectAmount())));
        }

        binding.firstText.setText("摩豆支付(剩余" + MoneyUtils.formatMoney(Double.parseDouble(res.getAccountAmount())) + "个)");

        if (!TextUtils.isEmpty(res.getUseAccountAmount()) && binding.firstCheckBox.isChecked()) {
            binding.secondText.setText("-" + MoneyUtils.formatMoney(Double.valueOf(res.getUseAccountAmount()).doubleValue()));
        } else {
            // Unchecking a checked box fires onWalletChecked, which reloads the info with
            // wallet=false. An already unchecked box fires nothing.
            binding.firstCheckBox.setChecked(false);
            binding.secondText.setText("");
        }
        // The wallet row is hidden when the balance is exactly zero.
        if (Double.parseDouble(res.getAccountAmount()) == 0) {
            binding.thirdLayout.setVisibility(View.GONE);

        } else {
            binding.thirdLayout.setVisibility(View.VISIBLE);
        }
        // The unpaid amount sets the button text and resets payChannel. A value of 0 selects "no
        // third party"; anything else selects the placeholder that onPayClick rejects. A channel
        // picked earlier is therefore replaced by the default on the next refresh.
        if (!TextUtils.isEmpty(res.getUnpaidAmount())) {
            double money = Double.parseDouble(res.getUnpaidAmount());
            String str = ("需支付金额" + MoneyUtils.formatMoney(money) + "元");
            binding.confirmButton.setText(str);
            if (money == 0) {
                binding.seventhText.setText("不使用第三方支付");
                payChannel = "不使用第三方支付";
            } else {
                binding.seventhText.setText("选择第三方支付");
                payChannel = "选择第三方支付";
            }
        } else {
            showToastDialog("需支付金额数据异常!");
        }
    }

    private void showErrorDialog(String message) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showPrompt(context, message);
    }

    @Override
    protected DailyWayPayingViewModel createViewModel() {
        // The instance is scoped to this fragment, but the events it exposes are static fields
        // shared by every instance.
        return ViewModelProviders.of(this).get(DailyWayPayingViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_paying_layout;
    }
}
