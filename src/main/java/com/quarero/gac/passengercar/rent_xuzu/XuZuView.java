/*
 * Shows a bottom-sheet dialog for renewing a rental, where the user picks a new return time,
 * optionally applies the wallet balance, sees the fee breakdown and submits. Every time or wallet
 * change writes into the shared requestParams map and asks XuZuViewModel to reload the fee. The
 * fee comes back through leaseFeeEvent and is rebound into the views. Submitting calls
 * queryPayLease; the returned lease number arrives on payParamEvent, and goToPayment then either
 * completes the renewal directly or opens RentXuZuPayActivity. Refusals appear as dialogs whose
 * buttons feed dialogEvent back here.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.databinding.DialogRentXuzuBinding;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CustomBottomDialog;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class XuZuView extends CustomBottomDialog<DialogRentXuzuBinding, XuZuViewModel> {
    /**
     * Fee data for the order, replaced by each loadLeaseFee result, so submit and payment
     * decisions use the most recent fee response (or the constructor's bean before any arrives).
     */
    LeaseFeeServerBean leaseFeeBean;
    /**
     * Runs during field initialisation, after super(context) returns; ViewModelProvider(this)
     * scopes the view model to this dialog as its ViewModelStoreOwner.
     */
    XuZuViewModel viewModel = createViewModel();
    /**
     * Shared fee-request parameters (wallet, orderNo, bookEndTime in converted standard format),
     * overwritten in place by each time pick or wallet toggle; bookEndTime is read back for submit
     * and for reopening the time picker.
     */
    Map<String, String> requestParams;
    String orderNo, orderId;
    /** Set once a renew end time is chosen through the select-end-time row; submit needs it. */
    boolean timeSelected;

    public XuZuView(@NonNull Context context, LeaseFeeServerBean leaseFeeBean, String orderNo, String orderId) {
        super(context);
        this.leaseFeeBean = leaseFeeBean;
        this.orderNo = orderNo;
        this.orderId = orderId;
        requestParams = new HashMap<>();
        // Every observer is bound to the host activity's lifecycle, so any context other than
        // OrderDetailsWebViewActivity fails here with ClassCastException.
        viewModel.leaseFeeEvent.observe((OrderDetailsWebViewActivity) context, this::onLeaseFeeLoaded);
        viewModel.toastEvent.observe((OrderDetailsWebViewActivity) context, this::onErrorMessage);
        // dialogEvent is true after the dismiss button of the two out-of-stock refusal dialogs
        // (reopen the time picker) and false from the generic refusal dialog (just reload the
        // fee).
        viewModel.dialogEvent.observe((OrderDetailsWebViewActivity) context, hasPay -> onHasPayResult(orderNo, hasPay));
        viewModel.renewSuccessEvent.observe((OrderDetailsWebViewActivity) context, this::onRenewFinished);
        viewModel.loadingEvent.observe((OrderDetailsWebViewActivity) context, this::onPayStateChanged);
        // The string from a successful queryPayLease is the lease number, passed on as
        // orderLeaseNo.
        viewModel.payParamEvent.observe((OrderDetailsWebViewActivity) context, param -> goToPayment(context, orderId, orderNo, param));
    }


    @Override
    public void initListener() {
        binding.layoutSelectEndTime.setOnClickListener(this::onSelectEndTimeClick);
        binding.cbWallet.setOnCheckedChangeListener(this::onWalletChecked);
        binding.tvChangeEndTime.setOnClickListener(this::onEndTimeClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }


    @Override
    public void initData() {
        // Only the start time is known up front; the end time, duration and fees are filled in
        // once a time is chosen.
        binding.tvStartTime.setText(leaseFeeBean.getFormartBookStartTime());
    }


    /**
     * Callback for the change-end-time picker: shows the picked time and duration, stores the
     * converted end time and refetches the fee, but leaves timeSelected unchanged.
     */
    private void applyBookEndTime(String bookEndTime) {
        binding.tvEndTime.setText(bookEndTime);
        binding.tvRentDuration.setText(RentHelper.getInstance().formatTimeDifference(RentHelper.getInstance().convertToStandardTime(bookEndTime), leaseFeeBean.getBookStartTime()));
        boolean isWalletEnable = binding.cbWallet.isChecked();
        // The wallet flag is re-read from the checkbox so the fee request matches what is
        // currently shown.
        requestParams.put("wallet", "" + isWalletEnable);
        requestParams.put("orderNo", orderNo);
        requestParams.put("bookEndTime", RentHelper.getInstance().convertToStandardTime(bookEndTime));
        viewModel.loadLeaseFee(requestParams);

    }

    private void onEndTimeClick(View view) {
        if (ClickUtils.isFastClick()) return;
        // Passes the stored end time (null if none chosen yet) so the picker can start from it.
        new SelectDialog(getContext(), requestParams.get("bookEndTime"), leaseFeeBean, this::applyBookEndTime).show();
    }

    private void onSubmitClick(View view) {
        if (ClickUtils.isFastClick()) return;
        // Submit needs both a time from the select-end-time row and the agreement checkbox; if
        // either is missing, it only shows a toast.
        if (timeSelected) {
            if (!binding.cbAgreement.isChecked()) {
                showToast("请阅读并同意用车规定、服务协议");
                return;
            }
            // Builds a fresh map instead of reusing requestParams, taking the end time from it and
            // the start time, series, service config and version from the latest fee bean.
            Map<String, String> params = new HashMap<>();
            params.put("bookEndTime", requestParams.get("bookEndTime"));
            params.put("bookStartTime", leaseFeeBean.getBookStartTime());
            params.put("orderNo", orderNo);
            params.put("seriesId", leaseFeeBean.getSeriesId());

            params.put("serviceConfigId", leaseFeeBean.getServiceConfigId());
            params.put("type", "1");//1表示续租
            params.put("version", leaseFeeBean.getVersion());
            // The wallet choice is sent here as "1"/"0", while the fee request uses
            // "true"/"false".
            params.put("mobjeBean", !binding.cbWallet.isChecked() ? "0" : "1");
            // The outcome arrives asynchronously as payParamEvent, toastEvent, or a refusal dialog
            // that feeds dialogEvent.
            viewModel.queryPayLease(params, getContext());
        } else {
            showToast("请选择续租还车时间!");
        }

    }

    /**
     * Callback for the select-end-time row and the only place that sets timeSelected, after which
     * submit is allowed.
     */
    private void applyRenewEndTime(String bookEndTime) {
        timeSelected = true;
        binding.tvEndTime.setText(bookEndTime);
        binding.tvRentDuration.setText(RentHelper.getInstance().formatTimeDifference(RentHelper.getInstance().convertToStandardTime(bookEndTime), leaseFeeBean.getBookStartTime()));
        boolean isWalletEnable = binding.cbWallet.isChecked();
        requestParams.put("wallet", "" + isWalletEnable);
        requestParams.put("orderNo", orderNo);
        requestParams.put("bookEndTime", RentHelper.getInstance().convertToStandardTime(bookEndTime));
        viewModel.loadLeaseFee(requestParams);

    }

    private void onSelectEndTimeClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new SelectDialog(getContext(), leaseFeeBean, this::applyRenewEndTime).show();
    }

    /**
     * Each toggle, including a programmatic setChecked from bindLeaseFee, refetches the fee with
     * the new flag and shows or hides the deduction line.
     */
    private void onWalletChecked(CompoundButton buttonView, boolean isChecked) {
        requestParams.put("wallet", "" + isChecked);
        viewModel.loadLeaseFee(requestParams);
        if (!isChecked) {
            binding.tvWalletDeduct.setVisibility(View.GONE);
        } else {
            binding.tvWalletDeduct.setVisibility(View.VISIBLE);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onErrorMessage(String msg) {
        showToast(msg);
    }

    /**
     * renewSuccessEvent is only ever set to true, so any emission closes the dialog.
     */
    private void onRenewFinished(Boolean success) {
        dismiss();
    }

    private void onPayStateChanged(Boolean isPaying) {
        showLoading(isPaying);
    }

    /**
     * Keeps the new bean so later submit and payment decisions use its unpaid cost and IDs, then
     * redraws.
     */
    private void onLeaseFeeLoaded(LeaseFeeServerBean leaseBean) {
        this.leaseFeeBean = leaseBean;
        bindLeaseFee(leaseBean);

    }


    /**
     * End-time callback used after a refusal dialog; targetOrderNo is the order number captured by
     * the constructor's dialogEvent observer.
     */
    private void applySelectedEndTime(String targetOrderNo, String endTime) {
        binding.tvEndTime.setText(endTime);
        binding.tvRentDuration.setText(RentHelper.getInstance().formatTimeDifference(RentHelper.getInstance().convertToStandardTime(endTime), leaseFeeBean.getBookStartTime()));
        boolean isWalletEnable = binding.cbWallet.isChecked();
        requestParams.put("wallet", "" + isWalletEnable);
        requestParams.put("orderNo", targetOrderNo);
        requestParams.put("bookEndTime", RentHelper.getInstance().convertToStandardTime(endTime));
        viewModel.loadLeaseFee(requestParams);
    }

    /**
     * true reopens the picker at the stored end time so another time can be chosen; false
     * refetches the fee with unchanged parameters.
     */
    private void onHasPayResult(String targetOrderNo, Boolean hasPay) {
        if (hasPay) {
            new SelectDialog(getContext(), requestParams.get("bookEndTime"), leaseFeeBean, endTime -> applySelectedEndTime(targetOrderNo, endTime)).show();

        } else {
            viewModel.loadLeaseFee(requestParams);
        }
    }

    /**
     * Three outcomes from the latest fee bean: nothing owed and wallet off confirms by lease
     * number; nothing owed with wallet on pays through submitRenewWithWallet; anything owed opens
     * the payment screen and closes this dialog. Example: unpaid cost 0 with the wallet checked
     * takes the second branch.
     */
    private void goToPayment(Context context, String orderId, String orderNo, String orderLeaseNo) {
        if (leaseFeeBean.getUnpaidCost() == 0 && !binding.cbWallet.isChecked()) {
            viewModel.submitRenewById(orderLeaseNo, (OrderDetailsWebViewActivity) context);
            return;
        }
        if (leaseFeeBean.getUnpaidCost() == 0) {
            Map<String, String> orderParams = new HashMap<>();
            orderParams.put("orderId", orderId);
            orderParams.put("orderLeaseNo", orderLeaseNo);
            orderParams.put("wallet", "" + binding.cbWallet.isChecked());
            viewModel.submitRenewWithWallet(orderParams, (OrderDetailsWebViewActivity) context);
            return;
        }
        Intent intent = new Intent(context, RentXuZuPayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderLeaseNo", orderLeaseNo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("wallet", "" + binding.cbWallet.isChecked());
        // The price is passed as text after the same MoneyUtils.toYuanDouble conversion used for
        // the button label.
        intent.putExtra("price", "" + MoneyUtils.toYuanDouble(leaseFeeBean.getUnpaidCost()));
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Redraws everything from a fee response, creating a new adapter and layout manager on every
     * call.
     */
    private void bindLeaseFee(LeaseFeeServerBean bean) {
        binding.btnSubmit.setText("续租并支付￥" + MoneyUtils.toYuanDouble(bean.getUnpaidCost()));
        LeaseFeeAdapter adapter = new LeaseFeeAdapter(R.layout.item_lease_fee, bean.getFeeList());
        binding.rvLeaseFee.setAdapter(adapter);
        binding.rvLeaseFee.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.tvWalletBalance.setText("剩余摩豆" + MoneyUtils.toYuanDouble(bean.getAccountAmount()) + "个");
        binding.tvStartTime.setText(bean.getFormartBookStartTime());
        binding.tvWalletDeduct.setText("-￥" + MoneyUtils.toYuanDouble(bean.getUseAccountAmount()));
        // The wallet row hides when the balance is zero, or when nothing is deducted and nothing
        // is owed. Unchecking a checked box here fires onWalletChecked, which refetches the fee;
        // the rebind that follows finds the box already unchecked, so only one extra request is
        // made.
        if (bean.getAccountAmount() == 0) {
            binding.cbWallet.setChecked(false);
            binding.layoutWallet.setVisibility(View.GONE);
        } else {
            if (bean.getUseAccountAmount() == 0 && bean.getUnpaidCost() == 0) {
                binding.cbWallet.setChecked(false);
                binding.layoutWallet.setVisibility(View.GONE);
            } else {
                binding.layoutWallet.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public XuZuViewModel createViewModel() {
        return new ViewModelProvider(this).get(XuZuViewModel.class);
    }
}
