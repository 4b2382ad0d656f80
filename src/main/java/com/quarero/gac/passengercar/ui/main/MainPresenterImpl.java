/*
 * Minimal main-screen presenter that only passes the view and activity to BasePresenter; initModel
 * creates nothing.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class MainPresenterImpl extends BasePresenter<MainContract2.MainView, MainContract2.MainModel> implements MainContract2.MainPresenter {


    public MainPresenterImpl(MainContract2.MainView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {

    }
}
