/*
 * Groups the three roles of the invoice screen: the view receives the amount text, the presenter
 * starts the load, and the model fetches the amount and reports back through an IDataListener.
 */
package com.quarero.gac.passengercar.ui.wallet.invoice;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface InvoiceContract {
    interface InvoiceView extends BaseView {
        void attachAmount(String amount);
    }

    interface InvoicePresenter extends Presenter {
        void getInvoiceAmount();
    }

    interface InvoiceModel extends Destroyable {
        void getInvoiceAmount(IDataListener<String> listener);
    }
}
