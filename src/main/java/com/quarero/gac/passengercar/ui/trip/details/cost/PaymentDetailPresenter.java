/*
 * Drives the payment-detail screen and creates PaymentDetailModelImpl as its model.
 * loadPaymentDetail shows the loading state and asks the model for the detail. It then passes the
 * result or the error to the view and hides loading.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.utils.CodeUtils;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class PaymentDetailPresenter extends BasePresenter<PaymentDetailContract.View2, PaymentDetailContract.Model>
        implements PaymentDetailContract.Presenter {
    public PaymentDetailPresenter(PaymentDetailContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        this.model = new PaymentDetailModelImpl();
    }

    @Override
    public void loadPaymentDetail(String orderId, boolean isHaire) {
        // A blank order id skips both the request and the loading indicator, and the view only
        // shows a message.
        if (!StringUtils.isBlank(orderId)) {
            view.showLoading();
            model.requestPaymentDetail(orderId, isHaire, new ResultCallback<PaymentDetail>() {
                @Override
                public void onSuccess(PaymentDetail result) {
                    view.showPaymentDetail(result);
                    view.dismissLoading();
                }

                @Override
                public void onError(String error) {
                    // When CodeUtils.isType401 accepts the error text, the inherited logout runs
                    // instead of showing the text. Loading is dismissed in either case.
                    if (CodeUtils.isType401(error)) {
                        logout();
                    } else {
                        view.showMessage(error);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String code, String msg) {
                    // Status errors are forwarded to CallbackHelper along with this callback. This
                    // branch does not dismiss loading itself.
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }
}
