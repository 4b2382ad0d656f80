/*
 * Drives the payment screen for settling a reservation order at return time: it asks the view
 * model to work out what is still owed or refundable, draws a payable or a refund state from that
 * result, and starts payment. The order reaches the view model through setOrder or initView3, and
 * each of them calls calculateReturn. The result comes back through the returnCalculation LiveData
 * observed in initListener and feeds showCalculateResult. A pay tap goes to checkUseCarConfirm,
 * whose answer arrives as useCarCheckResult and makes doPay choose a wallet-only call, a WeChat
 * mini program launch or a direct startPay. Success comes back through payDone, payResult or
 * orderPaid, and those success paths lead to navigateAfterPay.
 */
package com.quarero.gac.passengercar.ui.dz_pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.PayResultModel;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateModel;
import com.quarero.gac.passengercar.daily_pay.PayTypeDialog;
import com.quarero.gac.passengercar.databinding.FragmentDzPayOrderBinding;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.ChargeDetailDialog;
import app.prefs.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Keeps its own reference to the order next to the view model's copy, so setOrder can be called
 * before the view model exists and the order is handed over once initView3 runs.
 */
public class DzPayFragment extends BaseVmFragment<FragmentDzPayOrderBinding, DzPayViewModel> {

    /**
     * Read by navigateAfterPay and by the gift broadcast after payment, while payment requests
     * read viewModel.order; setOrder and initView3 keep both pointing at the same order.
     */
    ReservationOrder reservationOrder;
    private final String refundText = "申请退款";
    private boolean pendingFlag = false;
    private int payChannel = 0;
    private String payMethodName = "";
    private boolean loadingFlag = false;

    /**
     * Stores the order. When the view model already exists, it also hands the order over and
     * recalculates at once with the current wallet checkbox state, which relies on binding being
     * set whenever viewModel is. Before that point, initView3 does the hand-over.
     */
    public void setOrder(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
        if (viewModel != null) {
            viewModel.order = reservationOrder;
            viewModel.calculateReturn(binding.radioButton.isChecked());
        }
    }

    @Override
    public void initView3() {
        // Same order as in setOrder: the order is handed to the view model first, then the amounts
        // are recalculated with the checkbox state.
        viewModel.order = reservationOrder;
        viewModel.calculateReturn(binding.radioButton.isChecked());
        viewModel.payMethod = "1";
        registerPayReceiver();
        // The wallet checkbox triggers a recalculation, the first layout opens the pay-method
        // picker, the sixth text opens the fee or refund breakdown, and the pay button starts the
        // payment flow.
        binding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onWalletCheckChanged(buttonView, isChecked));
        binding.firstLayout.setOnClickListener(v -> onPayMethodClick(v));
        binding.sixthText.setOnClickListener(v -> onRefundOrPayClick(v));
        binding.payButton.setOnClickListener(v -> onPayButtonClick(v));
    }

    @Override
    protected void initListener() {
        // Each observer is tied to the fragment's lifecycle, so results reach these handlers only
        // while it is active; the chains useCarCheckResult to doPay and payDone to handlePayResult
        // carry the main payment flow.
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.errorMessage.observe(this, this::showLongToast);
        viewModel.returnCalculation.observe(this, result -> showCalculateResult(result));
        viewModel.orderPaid.observe(this, paid -> showPaymentDialog(paid));
        viewModel.payInfoReady.observe(this, state -> onPayStateChanged(state));
        viewModel.payResult.observe(this, result -> handlePayResultModel(result));
        viewModel.useCarCheckResult.observe(this, result -> doPay(result));
        viewModel.payMessage.observe(this, result -> showPayErrorDialog(result));
        viewModel.payDone.observe(this, result -> handlePayResult(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any activity that returns
        // PAY_RESULT_CODE here is treated as a payment result; a null Intent is ignored with no
        // message.
        if (AppConstants.PAY_RESULT_CODE == resultCode) {
            if (data != null) {
                String result = data.getStringExtra("data");
                // Setting payDone to true reuses the success path of the broadcast receiver: the
                // observer calls handlePayResult, which toasts and navigates. Any other value,
                // including a missing extra, counts as a failure.
                if ("success".equals(result)) {
                    viewModel.payDone.setValue(true);
                } else {
                    showToastDialog("支付失败");
                }
            }
        }
    }

    private void showPayErrorDialog(String result) {
        new DialogFactory().showPrompt(context, result);
    }

    /**
     * Receives the Boolean delivered by useCarCheckResult. It first handles an order that the
     * wallet covers completely, then picks the payment route from that Boolean and the stored
     * payMethod label.
     */
    private void doPay(Boolean useBalance) {
        // Reads the latest calculation, so doPay assumes calculateReturn has already produced a
        // result.
        String accountAmount = viewModel.returnCalculation.getValue().getUnpaidAmount() + "";
        if (!TextUtils.isEmpty(accountAmount)) {
            if (!TextUtils.isEmpty(accountAmount)) {
                // Example: an unpaid amount of 0 gives "0", which parses to 0.0. With the wallet
                // box checked, only orderNo and wallet=true are sent, with no pay type or channel,
                // and the method returns.
                if (Double.parseDouble(accountAmount) == 0 && binding.radioButton.isChecked()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("orderNo", viewModel.order.getNo());
                    params.put("wallet", true);
                    viewModel.startPay(params, requireActivity());
                    return;
                }
            }
        }
        // The amount text written by showPayableState or showRefundState; the mini program amount
        // below is taken from it.
        String secondText = binding.secondText.getText().toString().trim();
        if (useBalance) {
            // payMethod holds the pay-method label chosen in setPayMethod. It starts as "1", which
            // never equals "微信", so the non-WeChat branches run until a method is picked.
            if (viewModel.payMethod.equals("微信")) {
                // Query string for the mini program. The broadcast receiver checks for
                // businessRules=6 before it calls queryPaidStatus, so both places must change
                // together. The wallet flag follows the checkbox at tap time.
                String wxPayData = "&orderNo=" + viewModel.order.getNo() + "&payChannel=0&payType=2&userId=" + AppControl.getUserInfo().getId() + "&wallet=" + binding.radioButton.isChecked() + "&businessRules=6&businessScene=3";
                String amount = "";
                if (!TextUtils.isEmpty(secondText)) {
                    // Parsing normalises the text: "12.50" becomes 12.5 and is sent as "12.5", and
                    // an empty text sends "0". Text that is not a number throws
                    // NumberFormatException.
                    amount = Double.parseDouble(secondText) + "";
                } else {
                    amount = 0 + "";
                }
                MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(viewModel.order.getNo(), amount, wxPayData);
            } else {
                // Any label other than the WeChat one goes through the view model with payType 3
                // and payChannel 1, plus the current wallet flag.
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderNo", viewModel.order.getNo());
                params.put("wallet", binding.radioButton.isChecked());
                params.put("payType", "3");
                params.put("payChannel", "1");
                viewModel.startPay(params, requireActivity());
            }
        } else {
            // When the Boolean is false, no channel is sent. payType is 0 for the WeChat label and
            // 1 for any other label, including the initial "1".
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderNo", viewModel.order.getNo());
            params.put("wallet", binding.radioButton.isChecked());
            if (viewModel.payMethod.equals("微信")) {
                params.put("payType", "0");
            } else {
                params.put("payType", "1");
            }
            viewModel.startPay(params, requireActivity());
        }
    }

    /**
     * Draws one calculation result. A null result is ignored, so the previous state stays on
     * screen.
     */
    private void showCalculateResult(ReturnOrderCalculateModel returnOrderCalculateModel) {
        if (returnOrderCalculateModel != null) {
            // The account amount arrives as a string. Exactly "0" hides the wallet row and
            // checkbox; any other value is parsed as a long, and one that is not numeric throws
            // NumberFormatException.
            if (returnOrderCalculateModel.getAccountAmount().equals("0")) {
                binding.thirdLayout.setVisibility(View.GONE);
                binding.radioButton.setVisibility(View.GONE);
            } else {
                binding.thirdLayout.setVisibility(View.VISIBLE);
                binding.radioButton.setVisibility(View.VISIBLE);
                binding.firstText.setText(MoneyUtils.formatMoneyFromCents(Long.parseLong(returnOrderCalculateModel.getAccountAmount())) + ")");
            }
            // The deduction line is only ever made visible here, and onWalletCheckChanged hides it
            // again. This line reads the LiveData's current value, not the argument.
            if (binding.radioButton.isChecked()) {
                binding.fifthText.setVisibility(View.VISIBLE);
                binding.fifthText.setText("-" + MoneyUtils.formatMoneyFromCents(viewModel.returnCalculation.getValue().getUseAccountAmount()));
            }
            // Nothing is owed and the wallet flag is off, so the host's empty view replaces the
            // screen and no pay state is drawn. The cast needs a MainActivity host; a null
            // activity is skipped.
            if (returnOrderCalculateModel.getUnpaidAmount() == 0 && !returnOrderCalculateModel.isWallet()) {
                MainActivity mainActivity = ((MainActivity) getActivity());
                if (mainActivity != null) {
                    mainActivity.showEmptyView();
                }
            } else {
                // needRefundPay picks the refund layout. Otherwise the payable layout is drawn and
                // the button shows the unpaid amount.
                if (returnOrderCalculateModel.needRefundPay()) {
                    showRefundState(returnOrderCalculateModel);
                } else {
                    showPayableState(returnOrderCalculateModel);
                    String content = "需支付金额" + MoneyUtils.toYuanString(returnOrderCalculateModel.getUnpaidAmount()) + "元";
                    binding.payButton.setText(content);
                }
            }
        }
    }

    /**
     * Refund layout: the amount is shown as a positive number, the third-party pay row is hidden,
     * and the button carries the refund label.
     */
    private void showRefundState(ReturnOrderCalculateModel returnOrderCalculateModel) {
        binding.seventhText.setText("可退款");
        // Example: an unpaid amount of -1500 becomes 1500 before formatting, so the refund is
        // shown without a minus sign.
        binding.secondText.setText(MoneyUtils.toYuanString(Math.abs(returnOrderCalculateModel.getUnpaidAmount())));
        binding.secondLayout.setVisibility(View.GONE);
        binding.payButton.setText(refundText);
        binding.payButton.setEnabled(true);
    }

    private void showPayableState(ReturnOrderCalculateModel returnOrderCalculateModel) {
        binding.seventhText.setText("应支付");
        binding.secondText.setText(MoneyUtils.toYuanString(returnOrderCalculateModel.getExpectAmount()));
        binding.secondLayout.setVisibility(View.VISIBLE);
        // Only the label differs between the two branches. An unpaid amount of zero or less writes
        // the text that onPayMethodClick checks to skip the picker; a positive amount writes a
        // text that lets the picker open.
        if (returnOrderCalculateModel.getUnpaidAmount() <= 0) {
            binding.fourthText.setText("无需选择第三方支付");
            binding.payButton.setEnabled(true);
        } else {
            binding.fourthText.setText("不使用第三方支付");
            binding.payButton.setEnabled(true);
        }
        // The checkbox itself is made inert, so the third layout's click listener below is the
        // only way to toggle it; setChecked still fires onWalletCheckChanged when the state flips.
        binding.radioButton.setEnabled(false);
        binding.radioButton.setPressed(false);
        binding.radioButton.setClickable(false);
        // Set again on every payable render, replacing the previous listener rather than adding
        // another one.
        binding.thirdLayout.setOnClickListener(v -> {
            binding.radioButton.setChecked(!binding.radioButton.isChecked());
        });
        String content = "需支付金额" + MoneyUtils.toYuanString(returnOrderCalculateModel.getUnpaidAmount()) + "元";
        binding.payButton.setText(content);
    }

    /**
     * Stores the wallet choice in the view model and recalculates with it. Both branches
     * recalculate, and unchecking also hides the deduction line.
     */
    private void onWalletCheckChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.useBalance = isChecked;
        if (isChecked) {
            viewModel.calculateReturn(binding.radioButton.isChecked());
        } else {
            viewModel.calculateReturn(binding.radioButton.isChecked());
            binding.fifthText.setVisibility(View.GONE);
        }
    }

    /**
     * The choice depends on the label on screen. When showPayableState wrote the no-third-party
     * text, the tap only shows that text; otherwise PayTypeDialog opens and its choice goes to
     * setPayMethod.
     */
    private void onPayMethodClick(View v) {
        String fourth = binding.fourthText.getText().toString().trim();
        if (StringUtils.equalsSafe("无需选择第三方支付", fourth)) {
            showMessage(fourth);
        } else {
            new PayTypeDialog().show(context, s -> setPayMethod(s));
        }
    }

    /**
     * The chosen label is both shown and stored as payMethod. doPay later compares it with the
     * WeChat label, so the dialog's strings decide the payment route.
     */
    private void setPayMethod(String payMethod) {
        binding.payButton.setEnabled(true);
        binding.fourthText.setText(payMethod);
        viewModel.payMethod = payMethod;
    }

    /**
     * Opens the refund or the fee breakdown for the latest calculation. If building the list
     * throws, for example on a number that fails to parse, the exception is printed and no dialog
     * appears.
     */
    private void onRefundOrPayClick(View v) {
        if (viewModel.returnCalculation.getValue() != null) {
            try {
                if (viewModel.returnCalculation.getValue().needRefundPay()) {
                    showRefundDetailDialog();
                } else {
                    showFeeDetailDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The refund path calls loadPayInfo directly. The payable path first asks checkUseCarConfirm,
     * whose answer comes back through useCarCheckResult into doPay. Both read the latest
     * calculation, which must already exist.
     */
    private void onPayButtonClick(View v) {
        if (viewModel.returnCalculation.getValue().needRefundPay()) {
            viewModel.loadPayInfo();
        } else {
            viewModel.checkUseCarConfirm();
        }
    }

    /**
     * Shared end of a successful payment. It dismisses loading and stops with a message when there
     * is no activity. Otherwise it may queue the egg dialog and then opens the return-location
     * screen, unless the order is cancelled.
     */
    private void navigateAfterPay() {
        dismissLoading();
        FragmentActivity activity = getActivity();
        if (ObjectUtils.isEmpty(activity)) {
            showMessage("支付结果查询中，请前往历史订单进行评价");
            return;
        }
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setLoading(true);
            // Only for a RETURN status. The order number is stored as allowed before
            // requestEggDialog is called, so that stored entry already exists when the request
            // runs.
            if (com.blankj.utilcode.util.StringUtils.equals(reservationOrder.getStatus(), "RETURN")) {
                MobjeStorage.putAllowEggDialog(getContext(), reservationOrder.getNo());
                mainActivity.requestEggDialog(reservationOrder.getNo());
            }
        }
        //订单处于已/取消不跳转到确认还车界面
        if (reservationOrder.getStatus().equals("CANCELLED")) {
            return;
        }
        // The whole order goes into the extra; putExtra accepts it as a Serializable or Parcelable
        // value.
        Intent intent = new Intent(activity, ConfirmReturnLocationActivity.class);
        intent.putExtra("reservationOrder", reservationOrder);
        startActivity(intent);
        // After the next screen starts, the host shows its empty view; any exception raised there
        // is printed and ignored.
        try {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Observer of payDone. On success it toasts, sends the gift broadcast when the business type
     * is 2, and navigates; on false it only toasts.
     */
    private void handlePayResult(Boolean result) {
        if (result) {
            ToastUtils.showShort("支付成功");
            if (reservationOrder != null) {
                if (reservationOrder.getBusinessType() == 2) {
                    getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
                }
            }
            navigateAfterPay();
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    private void onPayStateChanged(Boolean state) {

    }

    /**
     * Handles the view model's pay result; a true flag re-enables the button and navigates.
     */
    private void handlePayResultModel(PayResultModel payResultModel) {
        Boolean result = payResultModel.aBoolean;
        String message = payResultModel.Content;
        if (result) {
            binding.payButton.setEnabled(true);
            dismissLoading();
            navigateAfterPay();
        } else {
            // "DROPPED_OFF" keeps the user on this screen with the result-query message,
            // re-enables the button and switches on the host's loading.
            if ("DROPPED_OFF".equals(message)) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setLoading(true);
                }
                showMessage("支付结果查询中，请前往历史订单进行评价");
                binding.payButton.setEnabled(true);
                dismissLoading();
            } else if (ObjectUtils.isEmpty(message)) {
                // An empty or null message resets the host's order view. Any other message leads
                // to no change in this method.
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).resetOrderView();
                }
                dismissLoading();
            }
        }
    }

    @Override
    protected DzPayViewModel createViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes but is not shared with the activity.
        return ViewModelProviders.of(this).get(DzPayViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dz_pay_order;
    }

    /**
     * Observer of orderPaid. On success, navigation waits for the dialog's left button, but the
     * gift broadcast for business type 2 is sent at once.
     */
    private void showPaymentDialog(Boolean paid) {
        if (paid) {
            DialogFactory dialogFactory = new DialogFactory();
            dialogFactory.showPaySuccessDialog(getContext(), new DialogFactory.DialogCallback() {
                @Override
                public void left() {
                    navigateAfterPay();
                }
            });
            if (reservationOrder != null) {
                if (reservationOrder.getBusinessType() == 2) {
                    getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
                }
            }
        } else {
            DialogFactory dialogFactory = new DialogFactory();
            dialogFactory.showPayFailedDialog(getContext());
        }
    }

    /**
     * 注册支付回调广播
     */
    private void registerPayReceiver() {
        // Four actions are listed. onReceive calls applyUiMode for every one of them, so
        // UI_MODE_CHANGE has no effect here beyond restyling.
        IntentFilter orderCancelIntent = new IntentFilter();
        orderCancelIntent.addAction("UI_MODE_CHANGE");
        orderCancelIntent.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        orderCancelIntent.addAction("WXRECHARGEOK");
        orderCancelIntent.addAction("WXRECHARGECANCLE");
        // Not exported, so only broadcasts sent within this app reach the receiver. A new
        // registration is made each time initView3 runs, and onDestroyView removes it.
        getContext().registerReceiver(payResultReceiver, orderCancelIntent, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Assumes initView3 registered the receiver for this view; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(payResultReceiver);
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The restyle runs before the action check, on every broadcast the filter lets
            // through.
            applyUiMode();
            String action = intent.getAction();
            if ("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS".equals(action)) {
                String businessRules = intent.getStringExtra("businessRules");
                // Only a success with businessRules 6, the value doPay sends to the mini program,
                // starts a status query for the view model's order.
                if ("6".equals(businessRules)) {
                    String orderNo = viewModel.order.getNo();
                    viewModel.queryPaidStatus(orderNo);
                }
            } else if ("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED".equals(action)) {
                showToastDialog("支付失败");
            } else if ("WXRECHARGEOK".equals(action)) {
                // A completed recharge goes straight to payDone, the same success path that
                // onActivityResult uses.
                viewModel.payDone.setValue(true);
            } else if ("WXRECHARGECANCLE".equals(action)) {
                showToastDialog("支付失败");
            }
        }
    };

    /**
     * 应用UI模式
     */
    private void applyUiMode() {
        // Only the normal and spring festival modes set drawables; any other mode keeps the
        // current ones.
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            binding.radioButton.setButtonDrawable(R.drawable.selector_check_box);
            binding.payButton.setBackgroundResource(R.drawable.btn_selector_pay);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            binding.radioButton.setButtonDrawable(R.drawable.selector_check_box_spring);
            binding.payButton.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
        }
    }

    /**
     * 显示计费明细弹窗
     */
    private void showFeeDetailDialog() {
        // Builds the payable breakdown from the latest calculation for dialog mode 1, with every
        // line marked type 1.
        ReturnOrderCalculateModel returnCalculation = viewModel.returnCalculation.getValue();
        if (ObjectUtils.isEmpty(returnCalculation)) {
            showMessage("费用明细信息异常");
            return;
        }

        boolean isOil = viewModel.order.isOil();

        List<CommonItemVo> priceTempItemVoList = new ArrayList<>();
        CommonItemVo priceTempItemVo = null;

        //租金
        priceTempItemVo = new CommonItemVo();
        // The rental line is always added, even at zero cost. The day count appears in the label
        // only when positive: a count of 2 adds a "(2天)" suffix.
        if (returnCalculation.getOrderRentalCount() > 0) {
            priceTempItemVo.name = "超时补缴租赁费(" + returnCalculation.getOrderRentalCount() + "天)";
        } else {
            priceTempItemVo.name = "超时补缴租赁费";
        }
        // Amounts go through toYuanString and then parseDouble, so item values use the same
        // conversion as the text on screen.
        priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(returnCalculation.getOrderRentalCost()));
        priceTempItemVo.type = 1;//应收
        priceTempItemVoList.add(priceTempItemVo);

        // 保险费用
        if (!ObjectUtils.isEmpty(returnCalculation.getOrderGuarantees())) {
            // One line per guarantee; an empty or null list adds none.
            for (ReturnOrderCalculateModel.OrderGuarantees orderGuarantee : returnCalculation.getOrderGuarantees()) {
                priceTempItemVo = new CommonItemVo();
                if (orderGuarantee.getGuaranteeCount() > 0) {
                    priceTempItemVo.name = orderGuarantee.getGuaranteeName() + "(" + orderGuarantee.getGuaranteeCount() + "天)";
                } else {
                    priceTempItemVo.name = orderGuarantee.getGuaranteeName();
                }
                priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(orderGuarantee.getGuaranteeCost()));
                priceTempItemVo.type = 1;
                priceTempItemVoList.add(priceTempItemVo);
            }
        }

        // 补能
        if (returnCalculation.getOrderEnergy().getEnergyCost() > 0) {
            priceTempItemVo = new CommonItemVo();
            // The order's fuel flag picks the fuel or the electricity label. The energy and energy
            // service lines are added only when their amounts are positive.
            priceTempItemVo.name = isOil ? "油费" : "电费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(returnCalculation.getOrderEnergy().getEnergyCost()));
            priceTempItemVo.type = 1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // 补能服务费
        if (returnCalculation.getOrderEnergy().getEnergyServiceCost() > 0) {
            priceTempItemVo = new CommonItemVo();
            priceTempItemVo.name = isOil ? "加油服务费" : "充电服务费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(returnCalculation.getOrderEnergy().getEnergyServiceCost()));
            priceTempItemVo.type = 1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // A parking line is added only for a positive amount.
        if (returnCalculation.getExceedParkingAmount() > 0) {
            priceTempItemVo = new CommonItemVo();
            priceTempItemVo.name = "停车费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(returnCalculation.getExceedParkingAmount()));
            priceTempItemVo.type = 1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // Mode 1 marks the payable breakdown, and the expected amount is passed along with the
        // item list.
        ChargeDetailDialog chargeDetailDialog = new ChargeDetailDialog(getContext(), 1, "", "",
                MoneyUtils.toYuanString(returnCalculation.getExpectAmount()), priceTempItemVoList, null);
        chargeDetailDialog.show();
    }

    /**
     * 退款明细
     */
    private void showRefundDetailDialog() {
        // Mirrors showFeeDetailDialog for the refund case with mode 2: values pass through
        // Math.abs, and refunded lines are type -1.
        ReturnOrderCalculateModel returnCalculation = viewModel.returnCalculation.getValue();
        if (ObjectUtils.isEmpty(returnCalculation)) {
            showMessage("费用明细信息异常");
            return;
        }

        boolean isOil = viewModel.order.isOil();

        List<CommonItemVo> priceTempItemVoList = new ArrayList<>();
        CommonItemVo priceTempItemVo = null;

        //租金
        priceTempItemVo = new CommonItemVo();
        // Example: a rental count of -3 passes the abs check and is labelled "(3天)"; a count of
        // zero keeps the plain label.
        if (Math.abs(returnCalculation.getOrderRentalCount()) > 0) {
            priceTempItemVo.name = "退还租车费用(" + Math.abs(returnCalculation.getOrderRentalCount()) + "天)";
        } else {
            priceTempItemVo.name = "退还租车费用";
        }
        priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(Math.abs(returnCalculation.getOrderRentalCost())));
        priceTempItemVo.type = -1;
        priceTempItemVoList.add(priceTempItemVo);

        // 保险费用
        if (!ObjectUtils.isEmpty(returnCalculation.getOrderGuarantees())) {
            for (ReturnOrderCalculateModel.OrderGuarantees orderGuarantee : returnCalculation.getOrderGuarantees()) {
                priceTempItemVo = new CommonItemVo();
                if (Math.abs(orderGuarantee.getGuaranteeCount()) > 0) {
                    priceTempItemVo.name = orderGuarantee.getGuaranteeName() + "(" + Math.abs(orderGuarantee.getGuaranteeCount()) + "天)";
                } else {
                    priceTempItemVo.name = orderGuarantee.getGuaranteeName();
                }
                priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(Math.abs(orderGuarantee.getGuaranteeCost())));
                priceTempItemVo.type = -1;
                priceTempItemVoList.add(priceTempItemVo);
            }
        }

        // 补能
        if (Math.abs(returnCalculation.getOrderEnergy().getEnergyCost()) > 0) {
            priceTempItemVo = new CommonItemVo();
            priceTempItemVo.name = isOil ? "油费" : "电费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(Math.abs(returnCalculation.getOrderEnergy().getEnergyCost())));
            priceTempItemVo.type = -1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // 补能服务费
        if (Math.abs(returnCalculation.getOrderEnergy().getEnergyServiceCost()) > 0) {
            priceTempItemVo = new CommonItemVo();
            priceTempItemVo.name = isOil ? "加油服务费" : "充电服务费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(Math.abs(returnCalculation.getOrderEnergy().getEnergyServiceCost())));
            priceTempItemVo.type = -1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // Parking is checked without abs, so only a positive amount adds a line, and that line
        // stays type 1 as a charge inside the refund breakdown.
        if (returnCalculation.getExceedParkingAmount() > 0) {
            priceTempItemVo = new CommonItemVo();
            priceTempItemVo.name = "停车费";
            priceTempItemVo.value = Double.parseDouble(MoneyUtils.toYuanString(Math.abs(returnCalculation.getExceedParkingAmount())));
            priceTempItemVo.type = 1;
            priceTempItemVoList.add(priceTempItemVo);
        }

        // The expected amount is passed as its absolute value, matching the positive figures in
        // the list.
        ChargeDetailDialog chargeDetailDialog = new ChargeDetailDialog(getContext(), 2, "", "",
                MoneyUtils.toYuanString(Math.abs(returnCalculation.getExpectAmount())), priceTempItemVoList, null);
        chargeDetailDialog.show();
    }

}
