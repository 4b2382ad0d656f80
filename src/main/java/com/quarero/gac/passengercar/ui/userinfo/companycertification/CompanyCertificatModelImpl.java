package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.CommitCompanyRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CompanyCertificatModelImpl extends ObserverManager implements CompanyCertificatContract.CompanyCertificatModel {
    @Override
    public void commitCompany(String employee, String company, String key, IDataListener<String> listener) {
        // The request body carries the employee number, the password (key) and the company. Network
        // work runs on the IO scheduler and callbacks on the main thread, so the listener may touch views.
        AppControl.getApiControlService().commitCompany(RequestBodyFactory.create(new CommitCompanyRequestBody(employee, key, company)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        // On success the listener gets a fixed confirmation text, not the server
                        // payload.
                        listener.attach("提交成功");
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modelError) {
                        listener.failure(modelError.getErrmsg());
                    }
                }));
    }
}
