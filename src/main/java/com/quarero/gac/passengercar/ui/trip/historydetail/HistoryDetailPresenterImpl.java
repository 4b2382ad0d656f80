/*
 * Presenter for the history-detail screen that passes its view and Activity straight to
 * BasePresenter; initModel, getTripDetail and getRouteLine have empty bodies, so it assigns no
 * model and makes no requests.
 */
package com.quarero.gac.passengercar.ui.trip.historydetail;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class HistoryDetailPresenterImpl extends BasePresenter<HistoryDetailContract.HistoryDetailView,HistoryDetailContract.HistoryDetailModel> implements HistoryDetailContract.HistoryDetailPresenter {
    public HistoryDetailPresenterImpl(HistoryDetailContract.HistoryDetailView baseView, Activity context) {
        super(baseView, context);
    }

    @Override
    protected void initModel() {

    }

    @Override
    public void getTripDetail() {

    }

    @Override
    public void getRouteLine() {

    }
}
