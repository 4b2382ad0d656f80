/*
 * Shows one invoice's details: it shows a loading indicator, asks the model for the details by id,
 * then passes the data or the message to the view and hides the indicator.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BasePresenter;

public class InvoiceHistoryDetailsPresenterImpl extends BasePresenter<InvoiceHistoryDetailsContract.InvoiceHistoryDetailsView, InvoiceHistoryDetailsContract.InvoiceHistoryDetailsModel>
        implements InvoiceHistoryDetailsContract.InvoiceHistoryDetailsPresenter {

    public InvoiceHistoryDetailsPresenterImpl(InvoiceHistoryDetailsContract.InvoiceHistoryDetailsView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        // Supplies the model that invoiceDetails calls, so it must be set before any request is
        // made.
        model = new InvoiceHistoryDetailsModelImpl();
    }

    @Override
    public void invoiceDetails(String id) {
        view.showLoading();
        // Both callbacks update the view before dismissing loading, so the data or message is in
        // place before the indicator closes.
        model.invoiceDetails(id, new IDataListener<InvoiceDetails>() {

            @Override
            public void attach(InvoiceDetails data) {
                view.attachAddInvoiceInfo(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

        });
    }
}
