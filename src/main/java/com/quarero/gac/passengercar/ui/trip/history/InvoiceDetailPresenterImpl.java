/*
 * Drives the invoice detail screen by turning each view request into one model call bracketed by a
 * loading indicator. Every method calls view.showLoading first, then passes an anonymous
 * RequestCallback. Its onSuccess invokes the matching view hook and its onError shows the message,
 * and both end with dismissLoading. Status errors go to CallbackHelper.notifyStatusError together
 * with the callback itself. The model instance comes from the initModel override.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.request.EmailRequest;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BasePresenter;

public class InvoiceDetailPresenterImpl extends BasePresenter<InvoiceDetailContract.InvoiceDetailView,
        InvoiceDetailContract.InvoiceDetailModel> implements InvoiceDetailContract.InvoiceDetailPresenter {

    public InvoiceDetailPresenterImpl(InvoiceDetailContract.InvoiceDetailView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // The presenter always works against InvoiceDetailModelImpl, so using a different model
        // means changing this line.
        model = new InvoiceDetailModelImpl();
    }

    @Override
    public void loadInvoiceDetail(String id) {
        // Loading is shown before the request starts. Each success or error path below dismisses
        // it; a new path must do the same, or the indicator stays up.
        view.showLoading();
        model.fetchInvoiceDetail(id, new RequestCallback<InvoiceDetails>() {
            @Override
            public void onError(String msg) {
                // The message is the error text the model took from the response.
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(InvoiceDetails details) {
                view.showInvoiceDetail(details);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Hands this callback, the status code and the message to
                // CallbackHelper.notifyStatusError. Every request below repeats the same
                // delegation.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void sendInvoiceEmail(EmailRequest request) {
        view.showLoading();
        model.sendInvoiceEmail(request, new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                // The email response payload is ignored; success alone triggers onEmailSent.
                view.onEmailSent();
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void revokeInvoice(String id) {
        view.showLoading();
        model.revokeInvoice(id, new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                // No detail reload happens here. Showing the revoked state is left to the view's
                // onInvoiceRevoked.
                view.onInvoiceRevoked();
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void applyInvoice(String id) {
        view.showLoading();
        model.applyInvoice(id, new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                // As with revoke, the detail is not reloaded; onInvoiceApplied is the only signal
                // to the view.
                view.onInvoiceApplied();
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void fetchInvoiceDetailByOrder(String orderNo) {
        // Same flow as loadInvoiceDetail, but keyed by order number. The result lands in the same
        // showInvoiceDetail.
        view.showLoading();
        model.fetchInvoiceDetailByOrder(orderNo, new RequestCallback<InvoiceDetails>() {
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(InvoiceDetails details) {
                view.showInvoiceDetail(details);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }
}
