package com.quarero.gac.passengercar.ui.trip.historydetail;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * View, Model and Presenter roles for the trip history detail screen.
 */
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
    interface HistoryDetailModel extends Model {

    }

    /**
     * P
     */
    interface HistoryDetailPresenter extends Presenter {

        void getTripDetail();

        void getRouteLine();

    }
}
