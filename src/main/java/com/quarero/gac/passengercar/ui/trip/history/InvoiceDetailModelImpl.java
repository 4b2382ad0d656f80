/*
 * Issues the invoice detail network requests and adapts their responses to RequestCallback. Every
 * method follows one pattern: get an Observable from AppControl.getApiService(), run it on the
 * RxJava io scheduler, deliver it on the Android main thread, and subscribe a BaseObserver passed
 * through the inherited addObserver. The observer passes the unwrapped payload to onSuccess, or
 * the error's message text to onError, so callers never see BaseResponseModel.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.request.EmailRequest;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceDetailModelImpl extends ObserverManager implements InvoiceDetailContract.InvoiceDetailModel {

    @Override
    public void fetchInvoiceDetail(String id, final RequestCallback<InvoiceDetails> callback) {
        final Observable<BaseResponseModel<InvoiceDetails>> observable =
                AppControl.getApiService().getInvoiceDetail(id);

        // subscribeOn moves the request off the main thread, and observeOn brings results back to
        // it, so presenter callbacks can touch views directly. Without observeOn those callbacks
        // would run on an io thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<InvoiceDetails>() {
                    @Override
                    protected void onAttachSuccess(InvoiceDetails details) {
                        callback.onSuccess(details);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the getErrmsg text is passed on; nothing else from ModeErrorMessage
                        // reaches the callback. This model calls only onSuccess and onError.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void sendInvoiceEmail(EmailRequest request, final RequestCallback<Object> callback) {
        // The EmailRequest is sent as a JSON body built by RequestBodies. The response is handed on
        // through a callback typed Object.
        final Observable<BaseResponseModel<Object>> observable =
                AppControl.getApiService().emailInvoice(RequestBodies.bodyToJsonRequest(request));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object details) {
                        callback.onSuccess(details);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void revokeInvoice(String id, final RequestCallback<Object> callback) {
        // Revoking calls the cancelInvoiceWithdraw endpoint with the invoice id. The success
        // payload is passed on untyped, and the presenter does not read it.
        final Observable<BaseResponseModel<Object>> observable =
                AppControl.getApiService().cancelInvoiceWithdraw(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object details) {
                        callback.onSuccess(details);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void applyInvoice(String id, final RequestCallback<Object> callback) {
        // Applying calls the cancelInvoiceApply endpoint with the id. Its untyped payload again
        // only signals success.
        final Observable<BaseResponseModel<Object>> observable =
                AppControl.getApiService().cancelInvoiceApply(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object details) {
                        callback.onSuccess(details);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchInvoiceDetailByOrder(String orderNo, final RequestCallback<InvoiceDetails> callback) {
        // Looks up the detail by order number through getInvoiceIssueDetails. It yields the same
        // InvoiceDetails type as fetchInvoiceDetail, so one view method can render either result.
        final Observable<BaseResponseModel<InvoiceDetails>> observable =
                AppControl.getApiService().getInvoiceIssueDetails(orderNo);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<InvoiceDetails>() {
                    @Override
                    protected void onAttachSuccess(InvoiceDetails details) {
                        callback.onSuccess(details);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
