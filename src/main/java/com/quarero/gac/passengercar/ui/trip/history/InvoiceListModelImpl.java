/*
 * Fetches paged invoice lists from the API and reports them through SimpleCallback. Both methods
 * fill an InvoiceRequest with page, size and one filter, send it as a JSON body, run the request
 * on the io scheduler and deliver the result on the main thread. The page number then picks the
 * callback: page 0 goes to onSuccess, any later page goes to onComplete, and errors go to onError
 * with only the message text.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.bean.request.InvoiceRequest;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceListModelImpl extends ObserverManager implements InvoiceListContract.InvoiceListModel {

    @Override
    public void fetchInvoiceList(final int currentPage, int pageSize, String invoiceType, final SimpleCallback<List<InvoicEntity>> callback) {
        // Only type is set here, and enrolleeId is left unset; the enrollee variant does the
        // reverse.
        InvoiceRequest request = new InvoiceRequest();
        request.currentPage = currentPage;
        request.pageSize = pageSize;
        request.type = invoiceType;

        // Uses the listInvoicesApp endpoint. BaseObserver's type argument unwraps the response, so
        // the payload is the list itself.
        final Observable<BaseResponseModel<List<InvoicEntity>>> observable =
                AppControl.getApiService().listInvoicesApp(RequestBodies.bodyToJsonRequest(request));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<InvoicEntity>>() {
                    @Override
                    protected void onAttachSuccess(List<InvoicEntity> list) {
                        // later pages are appended, the first page replaces the list
                        if (currentPage > 0) {
                            // For example, a call with currentPage 3 ends here and the presenter
                            // appends the results, while a call with 0 goes to onSuccess.
                            callback.onComplete(list);
                        } else {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchInvoiceListByEnrollee(final int currentPage, int pageSize, String enrolleeId, final SimpleCallback<List<InvoicEntity>> callback) {
        InvoiceRequest request = new InvoiceRequest();
        request.currentPage = currentPage;
        request.pageSize = pageSize;
        // Filters by enrollee id instead of type. Page handling in the callback below matches
        // fetchInvoiceList.
        request.enrolleeId = enrolleeId;

        // Calls the listInvoiceEntities endpoint rather than listInvoicesApp.
        final Observable<BaseResponseModel<List<InvoicEntity>>> observable =
                AppControl.getApiService().listInvoiceEntities(RequestBodies.bodyToJsonRequest(request));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<InvoicEntity>>() {
                    @Override
                    protected void onAttachSuccess(List<InvoicEntity> list) {
                        // A negative page also falls through to onSuccess, because only values
                        // above zero count as later pages.
                        if (currentPage > 0) {
                            callback.onComplete(list);
                        } else {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
