/*
 * Runs the certification network calls. Each call builds a JSON request body through
 * RequestBodyFactory and gets an Observable from the shared API service. It wraps the result
 * handling in a BaseObserver registered through addObserver, then subscribes on the io scheduler
 * and observes on the Android main thread. As a result, every listener callback runs on the UI
 * thread, and the request itself runs off it. updateUserInfo is the exception: it delegates
 * entirely to HomeModelImpl.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.AliPayAuthRequestBody;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class NewCertificationModelImpl extends ObserverManager implements NewCertificationContract.NewCertificationModel {


    @Override
    public void commit(ChangeUserInfoRequestBody changUserInfoRequestBody, IDataListener<String> listener) {
        // The request body is serialised from the caller's ChangeUserInfoRequestBody as given; no
        // fields are checked here.
        Observable<BaseResponseModel<Object>> observable = AppControl.getApiControlService().changUserInfo(RequestBodyFactory.create(changUserInfoRequestBody));
        // What gets subscribed below is the observer returned by addObserver, not the raw
        // BaseObserver.
        Observer observer = addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object o) {
                // The response payload is ignored; success always reports the same fixed message.
                listener.attach("提交信息成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                // Server-side errors pass their errmsg text straight to the listener.
                listener.failure(modeErrorMessage.getErrmsg());
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void updateUserInfo(IDataListener<UserInfo> listener) {
        // A new HomeModelImpl is built on each call, and its getUserInfo reports directly to this
        // listener.
        HomeModelImpl homeModel = new HomeModelImpl();
        homeModel.getUserInfo(listener);
    }

    @Override
    public void faceCheck(String id, String name, String idType, String certNo, IDataListener<FaceCheck> listener) {
        // The four arguments are passed to AliPayAuthRequestBody in the order id, name, idType,
        // certNo.
        Observable<BaseResponseModel<FaceCheck>> observable = AppControl.getApiControlService().faceAliPayAuth(RequestBodyFactory.create(new AliPayAuthRequestBody(id, name, idType, certNo)));
        Observer observer = addObserver(new BaseObserver<FaceCheck>() {
            @Override
            protected void onAttachSuccess(FaceCheck faceCheck) {
                // Unlike commit, success here passes the parsed FaceCheck object through.
                listener.attach(faceCheck);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                listener.failure(modeErrorMessage.getErrmsg());
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 人脸识别接口提交
     *
     * @param userInfo
     * @param listener
     */
    @Override
    public void faceAuthCheck(ChangeUserInfoRequestBody userInfo, IDataListener<Object> listener) {
        // A null body fails synchronously through the listener, and no request is sent.
        if (null == userInfo) {
            listener.failure("程序异常，提交失败！");
            return;
        }


        Observable<BaseResponseModel<Object>> observable = AppControl.getApiControlService()
                .faceAuthCheck(RequestBodyFactory.create(userInfo));
        Observer observer = addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object o) {
                // Success is reported with the same fixed text as commit, typed as Object.
                listener.attach("提交信息成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                listener.failure(modeErrorMessage.getErrmsg());
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
}
