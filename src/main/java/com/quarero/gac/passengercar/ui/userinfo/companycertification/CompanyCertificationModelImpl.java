/*
 * Sends the employee number, password and company number to the backend as one JSON request body.
 * The call runs on the io scheduler, and results are delivered on the Android main thread. The
 * response payload is ignored: success always reports the same fixed text, and an error passes on
 * the server's error message, both through the callback the presenter supplies.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CommitCompanyRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CompanyCertificationModelImpl extends ObserverManager implements CompanyCertificationContract.CompanyCertificationModel {

    @Override
    public void commitCompany(String account, String pwd, String companyNo, RequestCallback<String> callback) {
        AppControl.getApiService().setDomain(RequestBodies.bodyToJsonRequest(new CommitCompanyRequestBody(account, pwd, companyNo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
                        callback.onError(me.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The presenter passes this fixed text to the view, which shows it as a
                        // message before closing.
                        callback.onSuccess("提交成功");
                    }
                }));
    }
}
