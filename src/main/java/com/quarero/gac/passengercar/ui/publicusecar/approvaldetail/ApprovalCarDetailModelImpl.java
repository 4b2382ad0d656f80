/*
 * Sends an approval decision for one application to the public-use car service and reports the
 * outcome through an IDataListener.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ApprovalCarDetailModelImpl extends ObserverManager implements ApprovalCarDetailContract.ApprovalCarDetailModel{
    @Override
    public void adoptApply(String enrolleeId, ApplyCarRequestBody applyCarRequestBody, IDataListener<String> listener) {
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, so listener callbacks may touch views; the observer is passed through
        // addObserver from ObserverManager.
        AppControl.getPublicUseCarService().updateApplyStatus(enrolleeId, RequestBodyFactory.create(applyCarRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error text from the response reaches the listener, not the
                        // whole error object.
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
