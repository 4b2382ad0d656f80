/*
 * Declares the roles for a paged list of invoice issue records: the presenter loads a given page
 * or the next one, the model fetches a page by number and size, and the view gets a first page, a
 * follow-up page or a failure.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface TripHistoryContract {

    interface TripHistoryView extends BaseView {

        void attachInvoiceIssueRecords(List<InvoicEntity> list);

        void attachInvoiceIssueRecordsNext(List<InvoicEntity> list);

        void failInvoiceIssueRecords(String msg);

    }

    interface TripHistoryPresenter extends Presenter {

        void invoiceIssueRecords(int page, int size, boolean showLoading);

        void invoiceIssueRecordsNext();
    }

    interface TripHistoryModel extends Destroyable {

        void invoiceIssueRecords(int page, int size, IDataArrayListener<List<InvoicEntity>> dataArrayListener);

    }

}
