/*
 * Sends the fault-report and fault-type requests through the app's shared API service. Each
 * request is subscribed on the io scheduler and delivered on the Android main thread, so the
 * callbacks may touch views. Every observer is registered through addObserver from
 * ObserverManager. Server errors reach the caller only as their message text.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FalutTypeModel;
import com.quarero.gac.passengercar.bean.request.FaultRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FaultModel extends ObserverManager implements FaultContract.Model {

    public FaultModel() {
    }

    @Override
    public void submitFault(String vehicleNo, String faultType, String description, List<String> photos, RequestCallback<Object> callback) {
        // Wraps the form fields in a FaultRequestBody and turns it into a JSON request body before
        // sending.
        AppControl.getApiService()
                .submitFaultPreparation(RequestBodies.bodyToJsonRequest(new FaultRequestBody(vehicleNo, faultType,description, photos)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage constant) {
                        callback.onError(constant.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object object) {
                        callback.onSuccess(object);
                    }

                }));
    }

    @Override
    public void fetchFaultTypes(RequestCallback<List<FalutTypeModel>> callback) {
        AppControl.getApiService()
                .listFaultTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<FalutTypeModel>>() {
                    @Override
                    protected void onAttachSuccess(List<FalutTypeModel> faultTypes) {
                        callback.onSuccess(faultTypes);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage constant) {
                        callback.onError(constant.getErrmsg());
                    }
                }));
    }
}
