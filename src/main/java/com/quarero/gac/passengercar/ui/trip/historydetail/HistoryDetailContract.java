/*
 * Groups the view, model and presenter interfaces of the history-detail screen; the presenter
 * declares getTripDetail and getRouteLine requests, and the view declares attachTripDetail and
 * attachRouteLine callbacks.
 */
package com.quarero.gac.passengercar.ui.trip.historydetail;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface HistoryDetailContract {
    /**
     * V
     */
    interface HistoryDetailView extends BaseView {

        void attachTripDetail();

        void attachRouteLine();

    }

    /**
     * M
     */
    interface HistoryDetailModel extends Destroyable {

    }

    /**
     * P
     */
    interface HistoryDetailPresenter extends Presenter {

        void getTripDetail();

        void getRouteLine();

    }
}
