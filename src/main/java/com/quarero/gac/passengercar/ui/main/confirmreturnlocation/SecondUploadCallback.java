/*
 * Third link: once every "second" key is in, it submits the stop bill. The submission uses both of
 * the presenter's key lists and the arguments kept by the FirstUploadCallback it was built from,
 * and hands the result to a StopBillCallback. Errors show a generic network message.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;

/**
 * After the "second" images are uploaded, submits the stop bill.
 */
class SecondUploadCallback implements ResultCallback<Boolean> {

    final FirstUploadCallback firstCallback;

    @Override
    public void onError(String errCode) {

        firstCallback.presenter.getView().dismissLoading();
        firstCallback.presenter.getView().showMessage("当前网络可能不好！");
    }

    @Override
    public void onSuccess(Boolean data) {

        // False means an upload already reported its server message, so nothing is submitted and
        // only the indicator is hidden.
        if (!data) {

            firstCallback.presenter.getView().dismissLoading();
            return;
        }

        firstCallback.presenter.getModel().submitStopBill(firstCallback.userId, firstCallback.stationId, firstCallback.address, firstCallback.orderNo, firstCallback.presenter.firstFileKeys, firstCallback.presenter.secondFileKeys, firstCallback.amount, firstCallback.remark, new StopBillCallback(this));
    }

    SecondUploadCallback(FirstUploadCallback firstCallback) {
        this.firstCallback = firstCallback;
    }

    @Override
    public void onStatusError(String path, String status) {

        CallbackHelper.notifyStatusError(this, path, status);
    }
}
