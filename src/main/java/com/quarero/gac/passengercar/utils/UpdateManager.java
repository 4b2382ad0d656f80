/*
 * Asks the API service for the latest update info and forwards the result to an IDataListener. The
 * request runs on the io scheduler and callbacks arrive on the Android main thread, so the
 * listener may touch UI. Success goes to attach, and errors go to failure with the error's
 * message.
 */
package com.quarero.gac.passengercar.utils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class UpdateManager {

    public void update(final IDataListener<UpdateEntity> updateEntityIDataListener) {
        AppControl.getApiControlService().latest()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateEntity>() {
                    @Override
                    protected void onAttachSuccess(UpdateEntity response) {
                        updateEntityIDataListener.attach(response);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        updateEntityIDataListener.failure(error.getErrmsg());
                    }
                });

    }
}
