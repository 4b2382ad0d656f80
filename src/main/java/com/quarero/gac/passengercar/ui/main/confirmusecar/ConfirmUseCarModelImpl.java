/*
 * Performs the network calls behind both confirm-use-car model interfaces and routes each answer
 * back to its caller. Every method except getUserInfo(RequestCallback) and createAppointmentOrder
 * builds a call from one of AppControl's services, runs it on the RxJava io scheduler, delivers on
 * the Android main thread and subscribes a BaseObserver passed through the inherited addObserver.
 * Each observer maps success to the callback's success method and a ModeErrorMessage to its
 * warning, error or failure method. Those two exceptions delegate to one MainPresenter created on
 * first need and then shared. The three order-creation methods share submitOrder, which turns the
 * response data into text.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.AliPayOrderAuthRequestBody;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.bean.request.CreateOrderRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * The two getUserInfo overloads are told apart only by their parameter type: RequestCallback goes
 * through MainPresenter, IDataListener calls the API service directly.
 */
public class ConfirmUseCarModelImpl extends ObserverManager
        implements ConfirmUseCarContract.ConfirmUseCarModelApi, ConfirmUseCarContract.ConfirmUseCarModel {
    /**
     * Created lazily on first use and then shared by getUserInfo and createAppointmentOrder, so both go
     * through the same MainPresenter instance.
     */
    MainPresenter repository;

    /**
     * Sends the auth request id and biz token as a JSON body; this method itself only ever calls
     * the callback's onSuccess or onWarning, never onError.
     */
    @Override
    public void verifyFace(String authRequestId, String authBizToken,
                           final ErrorCallback<FaceCheck> callback) {
        AppControl.getApiService()
                .aliPayAuth(RequestBodies.bodyToJsonRequest(
                        new AliPayOrderAuthRequestBody(authRequestId, authBizToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        addObserver(new BaseObserver<FaceCheck>() {
                            @Override
                            protected void onAttachSuccess(FaceCheck faceCheck) {
                                callback.onSuccess(faceCheck);
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                callback.onWarning(errorMessage.getErrcode(), errorMessage.getErrmsg());
                            }
                        }));
    }

    /**
     * Only the first call here or in createAppointmentOrder creates the MainPresenter; later calls
     * reuse it, and the result reaches the callback through getUserInfo2.
     */
    @Override
    public void getUserInfo(RequestCallback<UserInfo> callback) {
        if (repository == null) {
            repository = new MainPresenter();
        }
        repository.getUserInfo2(callback);
    }

    @Override
    public void canCreateOrder(String cityCode, String phone, RequestCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // orderInterface is fixed to CREATE-ORDER, so this check always asks about order creation;
        // cityCode and phone go into the map as given, and HashMap accepts null values for them.
        params.put("orderInterface", "CREATE-ORDER");
        params.put("cityCode", cityCode);
        params.put("phone", phone);
        AppControl.getApiService()
                .checkNewOrderInterface(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean aBoolean) {
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message is forwarded; the error code is dropped on this path.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Posts a CreateOrderRequestBody built from vinCode, orderType, chooseCouponId, serviceCodes
     * and orderId to the createOrderTs endpoint.
     */
    @Override
    public void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                        String orderId, boolean needAgain, ErrorCallback<String> callback) {
        AppControl.getApiService()
                .createOrderTs(RequestBodies.bodyToJsonRequest(new CreateOrderRequestBody(
                        vinCode, orderType, chooseCouponId, serviceCodes, orderId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        addObserver(new BaseObserver<Object>() {
                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                callback.onWarning(errorMessage.getErrcode(), errorMessage.getErrmsg());
                            }

                            @Override
                            protected void onAttachSuccess(Object s) {
                                // The response payload is ignored; success is always reported with
                                // the fixed text 车辆锁定成功, which the presenter passes to
                                // showLockResult.
                                callback.onSuccess("车辆锁定成功");
                            }
                        }));
    }

    @Override
    public void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard,
                               ErrorCallback<String> callback) {
        // Same lazy creation as getUserInfo; whichever of the two runs first builds the shared
        // MainPresenter.
        if (repository == null) {
            repository = new MainPresenter();
        }
        // vehicleNo, returnLocationNo and disregard are passed through unchanged; MainPresenter
        // decides how the result reaches the callback.
        repository.createAppointmentOrder(vehicleNo, returnLocationNo, disregard, callback);
    }


    /**
     * A server error arrives at onWarning with its code, which the presenter uses to choose a
     * dialog; the raw payload goes to onSuccess untyped.
     */
    @Override
    public void queryOrder(String orderId, ErrorCallback callback) {
        AppControl.getApiService()
                .checkPickUpOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onWarning(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object authCreateResponse) {
                        callback.onSuccess(authCreateResponse);
                    }
                }));
    }

    /**
     * Unlike the RequestCallback overload this skips MainPresenter, and on failure the listener
     * receives only the message.
     */
    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        AppControl.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo userInfo) {
                        listener.attach(userInfo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * The three-argument form goes to createOrderV3 on the control service, with the car number,
     * long number and shouldCheckElectQuantity flag in the body.
     */
    @Override
    public void createOrder(String carNum, String carLongNum, boolean shouldCheckElectQuantity, CreateOrderIDataListener<String> listener) {
        submitOrder(AppControl.getApiControlService().createOrderV3(RequestBodies.bodyToJsonRequest(
                new CreateOrderRequestBody(carNum, carLongNum, shouldCheckElectQuantity))), listener);
    }

    /**
     * The five-argument form goes to createOrderV4 and adds modelPackageId and toPublic to the
     * body.
     */
    @Override
    public void createOrder(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int modelPackageId, String toPublic, CreateOrderIDataListener<String> listener) {
        submitOrder(AppControl.getApiControlService().createOrderV4(RequestBodies.bodyToJsonRequest(
                new CreateOrderRequestBody(vehicleNo, tag, shouldCheckElectQuantity, modelPackageId, toPublic))), listener);
    }

    @Override
    public void createOrderForPublic(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int channel, long unitId, CreateOrderIDataListener<String> listener) {
        // Uses the public-use-car service instead of the control service; channel and unitId fill
        // the remaining body fields.
        submitOrder(AppControl.getPublicUseCarService().createOrderForPublic(RequestBodies.bodyToJsonRequest(
                new CreateOrderRequestBody(vehicleNo, tag, shouldCheckElectQuantity, channel, unitId))), listener);
    }

    /**
     * The created order's id comes back as the response data, handed on as text.
     */
    private void submitOrder(Observable<BaseResponseModel<Object>> observable, CreateOrderIDataListener<String> listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object orderId) {
                        // String.valueOf never throws here: a null payload becomes the four-letter
                        // text null, and any other object becomes its toString text.
                        listener.attach(String.valueOf(orderId));
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Failure passes both code and message, unlike the IDataListener methods
                        // in this class, which pass the message alone.
                        listener.failure(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void faceCheck(String bizCode, String orderNo, CreateOrderIDataListener<FaceCheck> listener) {
        // bizCode and orderNo fill an AliPayOrderAuthRequestBody, the same body type verifyFace
        // fills with request id and token, and go to createOrderBefore on the control service.
        AppControl.getApiControlService()
                .createOrderBefore(RequestBodies.bodyToJsonRequest(new AliPayOrderAuthRequestBody(bizCode, orderNo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceCheck>() {
                    @Override
                    protected void onAttachSuccess(FaceCheck faceCheck) {
                        listener.attach(faceCheck);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void needShowTwoButton(ApplyCarRequestBody body, IDataListener<String> listener) {
        // The server's string answer is forwarded untouched; the listener decides what it means.
        AppControl.getPublicUseCarService()
                .needShowTwoButton(RequestBodies.bodyToJsonRequest(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        listener.attach(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
