/*
 * Holds the chosen payout mode for the refund screen and shows a two-button confirmation dialog
 * when the user submits. No model is created, and confirming only dismisses the dialog and passes
 * the mode string to the view's showMessage.
 */
package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import android.app.Activity;
import android.graphics.Color;

import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 押金退款
 */

public class DepositRefundPresenterImpl extends BasePresenter<DepositRefundContract.DepositRefundView, DepositRefundContract.DepositRefundModel>
        implements DepositRefundContract.DepositRefundPresenter {

    /**
     * Defaults to "alipay" until chooseRefundMode replaces it.
     */
    private String mode = "alipay";

    public DepositRefundPresenterImpl(DepositRefundContract.DepositRefundView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
    }

    @Override
    public void chooseRefundMode(String mode) {

        this.mode = mode;
        // Echoes the choice back so the view's checkboxes match the stored mode.
        view.attachRefundMode(mode);
    }

    @Override
    public void confirmRefund() {

        // 确认账户信息的提示框
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.title("提示");
        dialog.content("确认账户信息无误并退款");
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        dialog.btnText("取消", "确认");
        dialog.btnNum(2);
        dialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);

        // The first callback, for the 取消 button, only dismisses; the second, for 确认, dismisses and
        // then reports the stored mode.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            view.showMessage(mode);
        });

        dialog.show();
    }
}
