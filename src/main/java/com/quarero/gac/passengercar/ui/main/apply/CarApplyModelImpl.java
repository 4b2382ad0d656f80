/*
 * Sends a car-application reason to the API and turns the outcome into a listener callback. The
 * request body is built from the four arguments. The call is subscribed on the IO scheduler and
 * observed on the Android main thread, so listener code may update views. The observer passes
 * through addObserver, inherited from ObserverManager, before it is subscribed.
 */
package com.quarero.gac.passengercar.ui.main.apply;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CarApplyRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CarApplyModelImpl extends ObserverManager implements CarApplyContract.CarApplyModel {
    @Override
    public void reason(int rentCarTime, String id, String orId, String agentSource, final IDataListener<String> listener) {
        // The body constructor takes id, rentCarTime, agentSource, orId, which is not the order of
        // this method's parameters.
        AppControl.getApiControlService().reason(
                RequestBodyFactory.create(new CarApplyRequestBody(id, rentCarTime, agentSource, orId))
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object carApplyResponse) {
                        // Success ignores the response body and reports a fixed message string
                        // instead.
                        listener.attach("事由填写成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mode) {
                        // Only the error text is forwarded to the listener.
                        listener.failure(mode.getErrmsg());
                    }
                }));
    }
}
