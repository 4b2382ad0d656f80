/*
 * Second link of the two-set submission. It keeps the presenter and every submit argument. Once
 * all "first" keys are in, it clears the presenter's second key list and starts the "second"
 * upload, with a SecondUploadCallback built on itself. Later callbacks read the presenter and
 * arguments through this object.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

/**
 * After the "first" images are uploaded, uploads the "second" images.
 */
class FirstUploadCallback implements ResultCallback<Boolean> {

    final ConfirmReturnLocationPresenter2 presenter;

    final List secondFiles;

    final String userId;

    final String stationId;

    final String address;

    final String orderNo;

    final double amount;

    final String remark;

    @Override
    public void onError(String errCode) {

        presenter.getView().dismissLoading();
        presenter.getView().showMessage("当前网络可能不好！");
    }

    @Override
    public void onSuccess(Boolean data) {

        // False means an upload failed and its server message was already shown, so only the
        // indicator is hidden and the second upload never starts.
        if (!data) {

            presenter.getView().dismissLoading();
            return;
        }

        presenter.secondFileKeys.clear();

        SecondUploadCallback newCallback = new SecondUploadCallback(this);

        presenter.compressAndUpload(secondFiles, "second", newCallback);
    }

    FirstUploadCallback(ConfirmReturnLocationPresenter2 presenter, List secondFiles, String userId, String stationId, String address, String orderNo, double amount, String remark) {
        this.presenter = presenter;
        this.secondFiles = secondFiles;
        this.userId = userId;
        this.stationId = stationId;
        this.address = address;
        this.orderNo = orderNo;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public void onStatusError(String path, String status) {

        CallbackHelper.notifyStatusError(this, path, status);
    }
}
