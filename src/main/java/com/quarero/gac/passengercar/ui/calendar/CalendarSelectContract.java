/*
 * Groups the model, presenter and view roles of the calendar phone lookup: the presenter's request
 * maps onto the model's fetch and ends in the view's showPhoneNumbers with the same source value.
 */
package com.quarero.gac.passengercar.ui.calendar;

import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CalendarSelectContract {
    interface CalendarModel extends Destroyable {
        /**
         * Implementations report results through the callback rather than through a return value.
         */
        void fetchPhoneNumbers(String bookPickUpTime, String bookReturnTime, int type, String id, String vin, RequestCallback<List<String>> callback);

    }

    interface CalendarPresenterContract extends Presenter {
        void requestPhoneNumbers(String bookPickUpTime, String bookReturnTime, int type, String id, String vin, int source);
    }

    interface CalendarView2 extends BaseView {
        void showPhoneNumbers(List<String> phoneNumbers, int source);
    }
}
