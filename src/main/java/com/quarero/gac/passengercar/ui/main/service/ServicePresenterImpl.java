/*
 * Ties the service view to the shared presenter base, adding no behaviour of its own.
 */
package com.quarero.gac.passengercar.ui.main.service;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class ServicePresenterImpl extends BasePresenter<ServiceContract.ServiceView, ServiceContract.ServiceModel> implements ServiceContract.ServicePresenter {

	public ServicePresenterImpl(ServiceContract.ServiceView view, Activity context) {
		super(view, context);
	}

	@Override
	protected void initModel() {

	}
}
