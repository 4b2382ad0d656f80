/*
 * Final link of the chain: it reaches the view through secondCallback.firstCallback.presenter and
 * hides the loading indicator. It then shows either the returned stop bill or the error code as a
 * message. Status errors go to CallbackHelper, as in the other two callbacks.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;

/**
 * Shows the result of the stop bill submission.
 */
class StopBillCallback implements ResultCallback<StopBillBean> {

    final SecondUploadCallback secondCallback;

    @Override
    public void onError(String errCode) {

        secondCallback.firstCallback.presenter.getView().dismissLoading();
        secondCallback.firstCallback.presenter.getView().showMessage(errCode);
    }

    @Override
    public void onSuccess(StopBillBean data) {

        secondCallback.firstCallback.presenter.getView().dismissLoading();
        secondCallback.firstCallback.presenter.getView().showStopBill(data);
    }

    StopBillCallback(SecondUploadCallback secondCallback) {
        this.secondCallback = secondCallback;
    }

    @Override
    public void onStatusError(String path, String status) {

        CallbackHelper.notifyStatusError(this, path, status);
    }
}
