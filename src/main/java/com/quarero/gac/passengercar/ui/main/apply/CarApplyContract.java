/*
 * Declares the three roles of the car-request screen: the presenter takes the form values, the
 * view receives a success or error message, and the model delivers its result through an
 * IDataListener.
 */
package com.quarero.gac.passengercar.ui.main.apply;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class CarApplyContract {
    interface CarApplyPresenter extends Presenter {
        /**
         * minute is minutes since midnight as computed by parseTimeToIntMin, position is the
         * destination text, reason is the use text, and cardId may be null.
         */
        void reason(int minute,String position, String reason,String cardId);
    }

    interface CarApplyView extends BaseView {
        /**
         * Receives the message shown on success; the activity then finishes with RESULT_OK.
         */
        void attachReason(String s);

        void attachReasonError(String s);
    }

    interface CarApplyModel extends Destroyable {
        /**
         * Same values as the presenter call, with the outcome delivered to the listener as a
         * String.
         */
        void reason(int minute,String position, String reason,String cardId, IDataListener<String> listener);
    }
}
