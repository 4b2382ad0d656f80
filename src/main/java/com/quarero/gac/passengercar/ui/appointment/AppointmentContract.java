/*
 * Groups the contracts for locking a vehicle for an appointment. The model takes the same three
 * arguments as the presenter's lockVehicle and reports through an ErrorCallback, while the view
 * has slots for a lock message, a lock error and a PayItem.
 */
package com.quarero.gac.passengercar.ui.appointment;

import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.internet.ErrorCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface AppointmentContract {

    interface AppointmentModel extends Destroyable {
        void createAppointmentOrder(String carCode, String reserveT, boolean freeTime, ErrorCallback<String> mErrorCallback);
    }

    interface AppointmentPresenter extends Presenter {
        void lockVehicle(String carCode, String reserveT, boolean freeTime);

        void refreshPayItems();
    }


    interface AppointmentView extends BaseView {

        void showLockResult(String msg);

        void showPayItem(PayItem bean);

        void showLockError(String message);
    }
}
