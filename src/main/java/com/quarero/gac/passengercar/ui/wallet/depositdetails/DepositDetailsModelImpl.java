/*
 * Fetches one page of deposit flow records for a phone number through the API service and reports
 * the outcome to a SimpleCallback. The request runs on the RxJava IO scheduler and its result is
 * observed on the Android main thread, so listener methods can touch views. The observer is passed
 * through addObserver, inherited from ObserverManager, before subscribing.
 */
package com.quarero.gac.passengercar.ui.wallet.depositdetails;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 押金明细
 */

public class DepositDetailsModelImpl extends ObserverManager implements DepositDetailsContract.DepositDetailsModel {

    @Override
    public void requestDetails(int page, int size, String phone, SimpleCallback<List<WalletDetails>> listener) {

        AppControl.getApiControlService().getDepositFlowInfo(page, size, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.addObserver(new BaseObserver<List<WalletDetails>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletDetails> data) {
                        // Page 0 goes to onSuccess and every later page to onComplete. A negative
                        // page would also go to onSuccess.
                        if (page > 0) {
                            listener.onComplete(data);
                        } else {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the message text reaches the listener; the rest of the error model
                        // is dropped.
                        listener.onError(message.getErrmsg());
                    }
                }));
    }
}
