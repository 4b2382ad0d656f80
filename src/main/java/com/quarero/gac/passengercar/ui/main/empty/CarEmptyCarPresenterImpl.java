/*
 * Presenter for the empty-car screen; it passes view and activity to BasePresenter and, since
 * initModel is empty, creates no model.
 */
package com.quarero.gac.passengercar.ui.main.empty;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class CarEmptyCarPresenterImpl extends BasePresenter<CarEmptyCarContract.CarEmptyCarView, CarEmptyCarContract.CarEmptyCarModel> implements CarEmptyCarContract.CarEmptyCarPresenter {

    public CarEmptyCarPresenterImpl(CarEmptyCarContract.CarEmptyCarView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {

    }

}
