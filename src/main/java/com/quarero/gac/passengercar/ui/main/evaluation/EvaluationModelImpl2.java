/*
 * Carries out the share-evaluation model requests against the API service from AppControl. Each
 * method subscribes on the IO scheduler, observes on the Android main thread and registers its
 * BaseObserver through addObserver, inherited from ObserverManager. A success passes the bean to
 * the callback unchanged, and a failure passes only the error message. None of these methods calls
 * onStatusError, so the presenters' status-error handlers are not reached from here.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.HaveEvaluationBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class EvaluationModelImpl2 extends ObserverManager implements EvaluationContract2.EvaluationModel {
    @Override
    public void joinActivity(String orderNo, String id, RequestCallback<JoinActivityBean> callback) {
        // Joining an activity is served by the checkActivityShareIcon endpoint, called with the
        // order number and id.
        AppControl.getApiService()
                .checkActivityShareIcon(orderNo, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<JoinActivityBean>() {
                    @Override
                    protected void onAttachSuccess(JoinActivityBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the text from getErrmsg() reaches the callback.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void generateShare(RequestBody requestBody, RequestCallback<GenerateBean> callback) {
        // The body arrives already built by the presenter and is sent unchanged.
        AppControl.getApiService()
                .generateShare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<GenerateBean>() {
                    @Override
                    protected void onAttachSuccess(GenerateBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryEvaluation(String orderNo, String id, RequestCallback<HaveEvaluationBean> callback) {
        // Queries checkEvaluation and forwards the bean as it is received; the presenter skips
        // showing a null result.
        AppControl.getApiService()
                .checkEvaluation(orderNo, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HaveEvaluationBean>() {
                    @Override
                    protected void onAttachSuccess(HaveEvaluationBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
