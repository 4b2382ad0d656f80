/*
 * Sends a fault report to the remote API. The plate number, fault type, remarks and list of
 * uploaded image identifiers are wrapped in a FaultRequestBody and turned into a request body. The
 * request runs on the IO scheduler, and its Boolean result or error message is handed back to the
 * caller's listener on the Android main thread.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.FaultRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 故障申报
 */

public class FaultModelImpl extends ObserverManager implements FaultContract.FaultModel {
    @Override
    public void faultPreparation(String plateLicenseNo, String faultDetailType, String remarks,
                                 List<String> imgs, final IDataListener<Boolean> listener) {
        AppControl.getApiControlService()
                .faultPreparation(RequestBodyFactory.create(new FaultRequestBody(plateLicenseNo, faultDetailType, remarks, imgs)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean data) {
                        // The server's Boolean is passed on unchanged, though the presenter's
                        // success handlers here do not read it.
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the listener, so callers can show
                        // it but cannot branch on any other error detail.
                        listener.failure(error.getErrmsg());
                    }
                }));
    }
}
