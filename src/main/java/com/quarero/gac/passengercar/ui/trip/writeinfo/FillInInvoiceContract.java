/*
 * Declares the invoice-submission contract: the presenter takes the form values, the model sends
 * them and reports back through an IDataListener, and the view receives the outcome string in
 * attachAddInvoiceInfo. Each submission comes in two overloads: one with type, trips, amount,
 * title, tax number and email, and one that also adds address, phone, bank and bank account.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 填写发票信息
 */

public interface FillInInvoiceContract {

    interface FillInInvoiceView extends BaseView {
        void attachAddInvoiceInfo(String result);
    }

    interface FillInInvoiceModel extends Destroyable {
        /**
         * The listener is the model's only way to return a result, since these methods return
         * void.
         */
        void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
                , String email, final IDataListener<String> listener);

        void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
                , String email, String address, String telPhone, String bank, String bankNumber
                , final IDataListener<String> listener);
    }

    interface FillInInvoicePresenter extends Presenter {
        void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
                , String email);

        void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
                , String email, String address, String telPhone, String bank, String bankNumber);
    }
}
