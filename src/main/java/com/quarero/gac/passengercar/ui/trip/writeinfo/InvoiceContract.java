/*
 * Declares the three roles of the invoice-filling page. The view shows loaded details, a success
 * message or error text; the presenter turns form input into requests; the model runs the requests
 * and reports back through ResultCallback.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 创建发票页面的contract
 */
public interface InvoiceContract {

    /**
     * 创建发票页面的business
     */
    interface InvoiceModel extends Destroyable {

        /**
         * 加载发票页面的数据
         */

        void fetchInvoiceDetails(String orderId, ResultCallback<InvoiceDetails> callback);
        /**
         * In InvoiceModelImpl, invoiceType picks the endpoint from "0", "1" or "2"; any other
         * value sends nothing and never calls back.
         */
        void submitInvoice(String invoiceType, Map<String, Object> fields, ResultCallback<String> callback);

        void fetchInvoiceTitle(String enterpriseId, ResultCallback<String> callback);
    }

    /**
     * 创建发票页面的presenter
     */
    interface InvoicePresenter extends Presenter {

        void loadInvoiceDetails(String rentInvoiceCode);
        void submitInvoiceForm(String invoiceType, String invoiceTitleType, List<String> orderIds, double amount, String companyName, String taxNumber, String companyAddress, String telePhone, String bankName, String bankNumber, String remark, String personEmail, int emailStatus, String applyReason);
        void submitItineraryInvoice(String invoiceType, String licenseNumber, List<String> orderIds, double amount, String companyName, String companyContent, String email, String carNumber, int emailStatus, String applyReason);

        void loadInvoiceTitle(String keyWords);
    }

    /**
     * 创建发票页面的ui
     */
    interface InvoiceView extends BaseView {

        void onInvoiceDetailsLoaded(InvoiceDetails invoiceDetails);

        /**
         * MoreFillInInvoiceActivity shows this string and then finishes.
         */
        void onSubmitSucceeded(String succeed);

        void onErrorMessage(String message);
    }

}
