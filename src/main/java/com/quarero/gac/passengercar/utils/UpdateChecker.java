/*
 * Asks the API for the latest app version and passes either the result or the error message to a
 * RequestCallback.
 */
package com.quarero.gac.passengercar.utils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 检查更新的工具类
 */
public class UpdateChecker {
    public void checkUpdate(RequestCallback<UpdateEntity> callback) {
        // Fixed query values select this app and platform; the request runs on the io scheduler
        // and the callbacks arrive on the main thread, so the callback may update views and must
        // not be null.
        AppControl.getApiService().getLatestAppVersion("RCS","ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateEntity>() {
                    @Override
                    protected void onAttachSuccess(UpdateEntity data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                });
    }
}
