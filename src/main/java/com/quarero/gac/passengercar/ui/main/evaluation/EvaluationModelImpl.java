/*
 * Runs each evaluation request through the shared API service as an RxJava stream. Each request is
 * subscribed on the io scheduler, observed on the Android main thread, and wrapped in a
 * BaseObserver registered with addObserver from ObserverManager. A success value is handed to
 * callback.onSuccess unchanged. An error is reduced to its errmsg text and handed to
 * callback.onError, so both callbacks run on the main thread. No state is kept here beyond what
 * ObserverManager holds for the registered observers.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.OrderCommentBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class EvaluationModelImpl extends ObserverManager implements EvaluationContract.EvaluationModel {


    @Override
    public void sendComment(OrderCommentBean commentBean, final RequestCallback<String> callback) {
        // The bean is serialized to a JSON request body before sending.
        RequestBody requestBody = RequestBodies.bodyToJsonRequest(commentBean);
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // callers may touch views from the callback.
        AppControl.getApiService().submitComment(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                // Only the error message text is passed on; the rest of the error model is
                // dropped.
                callback.onError(errorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void joinActivity(String type, String orderNo, final RequestCallback<JoinActivityBean> callback) {
        // The order number and type are passed to checkActivityShareIcon as given; the result goes
        // to the callback unchanged.
        AppControl.getApiService().checkActivityShareIcon(orderNo, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<JoinActivityBean>() {
            @Override
            protected void onAttachSuccess(JoinActivityBean result) {
                callback.onSuccess(result);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onError(errorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void generateShare(RequestBody body, final RequestCallback<GenerateBean> callback) {
        // The caller builds the request body and it is sent as given, unlike sendComment, which
        // serializes a bean.
        AppControl.getApiService().generateShare(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<GenerateBean>() {
            @Override
            protected void onAttachSuccess(GenerateBean result) {
                callback.onSuccess(result);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                callback.onError(errorMessage.getErrmsg());
            }
        }));

    }

}
