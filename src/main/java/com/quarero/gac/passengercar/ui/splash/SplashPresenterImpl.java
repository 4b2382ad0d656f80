/*
 * Presenter that SplashActivity.initPresenter creates. It only hands the view and activity to
 * BasePresenter and creates no model, so it sends no requests.
 */
package com.quarero.gac.passengercar.ui.splash;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class SplashPresenterImpl extends BasePresenter<SplashContract.SplashView, SplashContract.SplashModel> implements SplashContract.SplashPresenter {
    public SplashPresenterImpl(SplashContract.SplashView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {

    }

}
