/*
 * Splits the invoice detail screen into view, presenter and model roles. Each presenter request
 * has a model method for the same action that takes the same key plus a RequestCallback. Results
 * reach the view either through showInvoiceDetail or through one of three completion hooks.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.request.EmailRequest;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 发票详情合同
 *
 */
public interface InvoiceDetailContract {

    interface InvoiceDetailView extends BaseView {

        void showInvoiceDetail(InvoiceDetails details);

        void onEmailSent();

        void onInvoiceRevoked();

        void onInvoiceApplied();
    }

    interface InvoiceDetailPresenter extends Presenter {

        void loadInvoiceDetail(String id);

        void sendInvoiceEmail(EmailRequest request);

        void revokeInvoice(String id);

        void applyInvoice(String id);

        /**
         * Keyed by order number instead of invoice id. The implementations in this package deliver
         * its result through the same showInvoiceDetail that loadInvoiceDetail uses.
         */
        void fetchInvoiceDetailByOrder(String orderNo);
    }

    interface InvoiceDetailModel extends Destroyable {

        void fetchInvoiceDetail(String id, RequestCallback<InvoiceDetails> callback);

        void sendInvoiceEmail(EmailRequest request, RequestCallback<Object> callback);

        void revokeInvoice(String id, RequestCallback<Object> callback);

        void applyInvoice(String id, RequestCallback<Object> callback);

        void fetchInvoiceDetailByOrder(String orderNo, RequestCallback<InvoiceDetails> callback);
    }
}
