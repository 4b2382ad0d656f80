/*
 * Performs the three network calls of the bank refund screen through the shared API service: it
 * fetches the bank dictionary entries, fetches the deposit refund records and submits a refund.
 * Each call runs on RxJava's io scheduler and delivers its result on the Android main thread. Each
 * one subscribes with an observer that is passed through addObserver from the inherited
 * ObserverManager. Results go to the caller's RequestCallback unchanged, but errors are reduced to
 * their message text.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.bean.request.BankRefundRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RefundModelImpl extends ObserverManager implements BankRefundContract.RefundModel {
    @Override
    public void getBankDictList(final RequestCallback<List<BankDictInfo>> callback) {
        // subscribeOn keeps the request off the main thread, and observeOn runs the callback on
        // the main thread, so callers may update views directly.
        AppControl.getApiService().listBankDicts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<BankDictInfo>>() {
                    @Override
                    protected void onAttachSuccess(List<BankDictInfo> bankDictInfos) {
                        callback.onSuccess(bankDictInfos);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only errmsg is passed on, so callers must recognise cases such as a 401
                        // from the text alone.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getRefundDetails(final RequestCallback<List<BankRefundDetails>> callback) {
        // Uses the same threading and error handling as getBankDictList; the refund records come
        // from listForegiftRefunds.
        AppControl.getApiService().listForegiftRefunds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<BankRefundDetails>>() {
                    @Override
                    protected void onAttachSuccess(List<BankRefundDetails> bankRefundDetails) {
                        callback.onSuccess(bankRefundDetails);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitRefund(String bankId, String bankNo, String money, final RequestCallback<String> callback) {
        // The three values are packed into a request body, which RequestBodies serializes to JSON
        // before it is sent through buyCardSubmitInfo.
        BankRefundRequestBody body = new BankRefundRequestBody(bankId, bankNo, money);
        AppControl.getApiService().buyCardSubmitInfo(RequestBodies.bodyToJsonRequest(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        // The success string is handed on as it arrives, and the presenter shows
                        // it as the refund result.
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
