/*
 * Fetches one page of deposit log records for a phone number from the API service. The network
 * call runs on the io scheduler and results arrive on the Android main thread. The observer is
 * registered through addObserver, inherited from ObserverManager. Successful replies are split by
 * page number so the presenter can either replace the list or append to it, and errors pass on
 * only the server's message text.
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
public class DepositDetailsRemoteModel extends ObserverManager implements DepositDetailsContract.DepositDetailsModel {
    @Override
    public void requestDetails(int page, int pageSize, String phone, SimpleCallback<List<WalletDetails>> callback) {
        AppControl.getApiService()
                .listForegiftLogs(page, pageSize,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<WalletDetails>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletDetails> walletDetailsList) {
                        // Page 0 goes to onSuccess and replaces the list; page 1 or higher goes to
                        // onComplete and is appended.
                        if (page > 0) {
                            callback.onComplete(walletDetailsList);
                        } else {
                            callback.onSuccess(walletDetailsList);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text is passed on; the rest of the error object is
                        // dropped.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
