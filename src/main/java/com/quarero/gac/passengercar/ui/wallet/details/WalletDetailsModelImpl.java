/*
 * Fetches one page of wallet flow records for a phone number from the API service, running the
 * request on an IO thread and delivering results on the Android main thread. The observer is
 * passed through addObserver, inherited from ObserverManager, before it subscribes. A success goes
 * to the SimpleCallback's onSuccess or onComplete, and a failure passes only the server's error
 * message to onError.
 */
package com.quarero.gac.passengercar.ui.wallet.details;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class WalletDetailsModelImpl extends ObserverManager implements WalletDetailsContract.WalletDetailsModel {

    @Override
    public void requestDetails(int page, int size, String phone, SimpleCallback<List<WalletDetails>> listener) {
        // page, size and phone go to flowInfo unchanged, with no bounds or null checks here.
        AppControl.getApiControlService().flowInfo(page,size,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<WalletDetails>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletDetails> walletDetails) {
                       // The requested page picks the callback: any page above 0 appends through
                       // onComplete, and page 0 or a negative page goes to onSuccess.
                       if (page > 0){
                           listener.onComplete(walletDetails);
                       }else {
                           listener.onSuccess(walletDetails);
                       }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text is kept, and any other fields of the error model
                        // are dropped.
                        listener.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
