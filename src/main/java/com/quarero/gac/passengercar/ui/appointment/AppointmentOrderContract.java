/*
 * Defines the three roles of the appointment-order screen: the view shows results and the chosen
 * payment item, the model sends the create-order request and reports through a listener, and the
 * presenter connects them.
 */
package com.quarero.gac.passengercar.ui.appointment;

import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface AppointmentOrderContract {

    interface AppointmentOrderView extends BaseView {

        void attachOrder(String message);

        void failureOrder(String message);

        void attachPayType(PayItem payItem);
    }

    interface AppointmentOrderModel extends Destroyable {

        /**
         * The result comes back asynchronously through the listener, not as a return value.
         */
        void createOrder(String vehicleNo, String remark, boolean deductible, CreateOrderIDataListener<String> iDataListener);

    }
    interface AppointmentOrderPresenter extends Presenter {

        void createOrder(String vehicleNo, String remark, boolean deductible);

        void selectPayType();

    }

}
