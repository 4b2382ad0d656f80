/*
 * Wraps four face-verification requests made through AppControl's API service, and each method
 * follows the same pipeline. The request is subscribed on the RxJava io scheduler and observed on
 * the Android main thread, so every callback runs on the UI thread. The BaseObserver is registered
 * through the inherited addObserver before subscribing. The passive pair, fetchNewBizToken and
 * submitFaceInfo, reports failures to a RequestCallback with only the message. The active pair,
 * fetchBizToken and submitFaceInfoWithCallback, reports failures to an ErrorCallback's onWarning
 * with both code and message. The class keeps no state of its own beyond what ObserverManager
 * holds.
 */
package com.quarero.gac.passengercar.face;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.HasNewBizTokenModel;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FaceVerifyApi extends ObserverManager {

    //请求人脸信息
    public void fetchNewBizToken(String bustype, String plateno,
                                 final RequestCallback<HasNewBizTokenModel> callback) {
        // bustype and plateno go unchanged to checkPassiveFaceBizToken, and the decoded
        // HasNewBizTokenModel is handed to onSuccess.
        AppControl.getApiService().checkPassiveFaceBizToken(bustype, plateno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<HasNewBizTokenModel>() {
            @Override
            protected void onAttachSuccess(HasNewBizTokenModel data) {
                callback.onSuccess(data);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                // Only the message reaches the caller; the error code is not forwarded here,
                // unlike in fetchBizToken.
                callback.onError(error.getErrmsg());
            }
        }));
    }

    //提交人脸信息
    public void submitFaceInfo(HashMap<String, String> params, final RequestCallback<Object> callback) {
        // The params map goes as-is to passiveFaceVerify, and the success payload stays an untyped
        // Object.
        AppControl.getApiService().passiveFaceVerify(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                callback.onError(error.getErrmsg());
            }

            @Override
            protected void onAttachSuccess(Object data) {
                callback.onSuccess(data);
            }
        }));
    }

    //请求人脸信息
    public void fetchBizToken(final ErrorCallback<HasNewBizTokenModel> callback) {
        // Takes no request arguments, unlike fetchNewBizToken, and calls getActiveFaceBizToken
        // instead.
        AppControl.getApiService().getActiveFaceBizToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HasNewBizTokenModel>() {
                    @Override
                    protected void onAttachSuccess(HasNewBizTokenModel data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Passes the error code together with the message, so the caller can tell
                        // failure kinds apart by code.
                        callback.onWarning(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    //提交人脸信息
    public void submitFaceInfoWithCallback(HashMap<String, String> params, final ErrorCallback<Object> callback) {
        // Same flow as submitFaceInfo, but it targets activeFaceVerify and reports errors through
        // onWarning with their code.
        AppControl.getApiService().activeFaceVerify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onWarning(error.getErrcode(), error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);
                    }
                }));

    }
}
