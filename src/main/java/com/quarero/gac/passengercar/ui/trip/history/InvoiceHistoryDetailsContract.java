/*
 * Declares the view, presenter and model roles for one invoice's details: the presenter takes an
 * id, the model fetches the InvoiceDetails and reports to an IDataListener, and the view receives
 * the result.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface InvoiceHistoryDetailsContract {

    interface InvoiceHistoryDetailsView extends BaseView {

        void attachAddInvoiceInfo(InvoiceDetails invoiceDetails);

    }

    interface InvoiceHistoryDetailsPresenter extends Presenter {

        void invoiceDetails(String id);

    }

    interface InvoiceHistoryDetailsModel extends Destroyable{

        void invoiceDetails(String id, IDataListener<InvoiceDetails> dataListener);

    }

}
