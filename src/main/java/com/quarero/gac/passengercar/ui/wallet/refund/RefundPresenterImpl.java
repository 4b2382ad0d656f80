/*
 * Connects the refund view to RefundModelImpl. Each view request starts a model call, and an
 * anonymous RequestCallback turns the reply into view updates. A loading indicator is shown before
 * the refund-details and submit calls and dismissed on success or on error; the bank list loads
 * without one. Every reply first checks that the view is still attached. Error messages accepted
 * by CodeUtils.isType401 log the user out instead of being shown.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class RefundPresenterImpl extends BasePresenter<BankRefundContract.RefundView, BankRefundContract.RefundModel> implements BankRefundContract.RefundPresenter {

    @Override
    protected void initModel() {
        // Supplies the model that all three request methods below call into.
        model = new RefundModelImpl();
    }

    public RefundPresenterImpl(BankRefundContract.RefundView iView, Activity activity) {
        super(iView, activity);
    }

    @Override
    public void requestBankList() {
        model.getBankDictList(new RequestCallback<List<BankDictInfo>>() {
            @Override
            public void onSuccess(List<BankDictInfo> bankDictInfos) {
                // Replies arrive asynchronously, possibly after the view has been released, so
                // each callback stops here when view is null.
                if (null == view)
                    return;
                view.showBankList(bankDictInfos);
            }

            @Override
            public void onError(String message) {
                if (null == view)
                    return;
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                // Status errors are not handled here; they go to CallbackHelper together with this
                // callback.
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }
        });
    }

    @Override
    public void requestRefundDetails() {
        // view is used here without a null check, so this method may be called only while the view
        // is attached.
        view.showLoading();
        model.getRefundDetails(new RequestCallback<List<BankRefundDetails>>() {
            @Override
            public void onSuccess(List<BankRefundDetails> bankRefundDetails) {
                if (null == view)
                    return;
                view.dismissLoading();
                view.showRefundDetails(bankRefundDetails);
            }

            @Override
            public void onError(String message) {
                if (null == view)
                    return;
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                // Called after both branches, so the loading indicator also closes when logout is
                // triggered.
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }
        });
    }

    @Override
    public void submitRefund(String bankId, String bankNo, String money) {
        view.showLoading();
        model.submitRefund(bankId, bankNo, money, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (null == view)
                    return;
                // The result is delivered before the loading indicator is dismissed, which is the
                // reverse of the order used in requestRefundDetails.
                view.onRefundResult(true, s);
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                if (null == view)
                    return;
                if (CodeUtils.isType401(message)) {
                    // On a 401 the view receives only the logout and no onRefundResult call, so no
                    // failure result reaches it in that case.
                    logout();
                } else {
                    view.onRefundResult(false, message);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String errorMsg) {
                CallbackHelper.notifyStatusError(this, code, errorMsg);
            }
        });
    }

}
