/*
 * Splits the invoice list screen into view, presenter and model roles for two paged listings, one
 * filtered by invoice type and one by enrollee id. The view either replaces its list with
 * showInvoices or extends it with appendInvoices.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 发票列表合同
 *
 */
public interface InvoiceListContract {

    interface InvoiceListView extends BaseView {

        void showInvoices(List<InvoicEntity> list);

        void appendInvoices(List<InvoicEntity> list);

        void showLoadError(String message);
    }

    interface InvoiceListPresenter extends Presenter {

        /**
         * Requests the page after the last one loaded, for the stored enrollee id.
         * loadEnrolleeInvoices must run first to set that id.
         */
        void loadNextEnrolleePage();

        void loadEnrolleeInvoices(int page, int size, String enrolleeId, boolean loading);

        void loadTypedInvoices(int page, int size, String invoiceType, boolean loading);

        void loadNextTypePage();
    }

    interface InvoiceListModel extends Destroyable {

        void fetchInvoiceList(int page, int size, String invoiceType, SimpleCallback<List<InvoicEntity>> callback);

        void fetchInvoiceListByEnrollee(int page, int size, String enrolleeId, SimpleCallback<List<InvoicEntity>> callback);
    }
}
