/*
 * Sends an approval status update for one application through the location API service and reports
 * the outcome to a RequestCallback.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ApprovalModelImpl extends ObserverManager implements ApprovalContract.ApprovalModel {

    @Override
    public void requestApply(String approverId, ApplyCarRequestBody requestBody, RequestCallback<String> callback) {
        // RequestBodies converts the body to JSON before sending. The request runs on the IO
        // scheduler and results arrive on the Android main thread, so callbacks can update views
        // directly.
        AppControl.getLocationApiService().updateApplicationStatus(approverId,
                RequestBodies.bodyToJsonRequest(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the error message text reaches the callback; the other fields of
                        // the error model are not passed on.
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

}
