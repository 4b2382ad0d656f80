/*
 * Adapts a request callback to the car operate screen. On success the returned data, cast to
 * SpringConfigBean, is passed with the activity to CarOperateActivity.openReturnCarDialog. Both
 * error paths are forwarded to CallbackHelper together with this callback.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

public final class CarOperateConfigCallback implements RequestCallback  {
    public final CarOperateActivity activity;

    public CarOperateConfigCallback(CarOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        CallbackHelper.notifyError(this, error);
    }

    @Override
    public final void onSuccess(Object data) {
        CarOperateActivity act = activity;
        // Data of any other type throws ClassCastException here.
        CarOperateActivity.openReturnCarDialog(act, (SpringConfigBean) data);
    }

	@Override
	public void onStatusError(String errorCode, String errorMsg) {
		CallbackHelper.notifyStatusError(this, errorCode, errorMsg);
		
	}
}
