/*
 * Sends one backend request per method for the car-taking flow: picking up and opening a booked
 * car, honking, fetching the key, cancelling orders, vehicle-condition and skip checks, face
 * images and a token login. Each request is built from the arguments and sent through AppControl's
 * API service. It runs on the RxJava io scheduler, and its result comes back on the Android main
 * thread. There, an anonymous BaseObserver hands the caller's RequestCallback either the response
 * body, a fixed success text, or only the error message string. A few calls are passed to a
 * MainPresenter or CheckReportRepository, each created on first use and kept for reuse; destroy
 * ends those together with the inherited observer handling.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.VehicleDetailsBean;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.bean.request.TokenLoginRequestBody1;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckReportRepository;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.pay.PayPresenter;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * The caller gets no return value from any method here; every outcome arrives through the
 * RequestCallback, and each observer goes through the inherited addObserver before subscribe
 * receives it.
 */
public class CarOrderPresenter extends ObserverManager implements TakeCarContract.TakeCarModel {

    private PayPresenter payPresenter;
    /**
     * Null until loadUserInfo, loadCurrentReservation or loadReservationOrder first runs; that
     * call creates it and later calls reuse the same instance.
     */
    private MainPresenter mainPresenter;
    /**
     * Null until loadCarSwitchConfig first runs; it is then created once and reused, and destroy
     * releases it.
     */
    private CheckReportRepository checkReportPresenter;


    /**
     * Tells the server that the car of a TS order was picked up, and passes the raw response
     * object through unchanged.
     */
    @Override
    public void pickUpTsOrder(String orderId, RequestCallback<Object> resultCallback) {
        // The id is sent as a JSON object with the single key orderId, serialized by Gson and
        // wrapped as a JSON request body.
        Map<String, String> m = new HashMap<>();
        m.put("orderId", orderId);
        // The error path keeps only getErrmsg, so the caller sees a message string and no error
        // code.
        AppControl.getApiService()
                .pickUpOrderTs(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        resultCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object commonModel) {
                        resultCallback.onSuccess(commonModel);
                    }
                }));
    }

    @Override
    public void pickUpSrOrder(String orderNo, RequestCallback<Object> resultCallback) {
        // Sent as JSON under the key orderNo, unlike pickUpTsOrder, which uses orderId.
        Map<String, String> m = new HashMap<>();
        m.put("orderNo", orderNo);
        AppControl.getApiService()
                .courseVehicleReceived(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        resultCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object commonModel) {
                        resultCallback.onSuccess(commonModel);
                    }
                }));
    }

    @Override
    public void loadCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> resultCallback) {
        // Reads the vehicle-condition report state for the order, passed as a plain argument, and
        // forwards the parsed bean as is.
        AppControl.getApiService().getVehicleCondition(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportStatusBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportStatusBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> resultCallback) {
        // Same shape as loadCheckReportStatus but on the query endpoint, so callers pick the
        // endpoint by choosing the method.
        AppControl.getApiService().getVehicleConditionQuery(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportStatusBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportStatusBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The inherited cleanup runs first, then each helper is destroyed only if it exists, since
        // helpers are created lazily and may still be null.
        super.destroy();
        if (payPresenter != null)
            payPresenter.destroy();
        if (mainPresenter != null)
            mainPresenter.destroy();
        if (checkReportPresenter != null)
            checkReportPresenter.destroy();
    }

    @Override
    public void loadUserInfo(RequestCallback<UserInfo> resultCallback) {
        // Lazy creation means the helper costs nothing unless user info or a reservation is
        // actually requested.
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter();
        }
        // The callback goes straight to the helper, so its threading and error text follow
        // MainPresenter, not the observers in this class.
        mainPresenter.getUserInfo2(resultCallback);
    }

    @Override
    public void loadCurrentReservation(RequestCallback<ReservationOrder> resultCallback) {
        // Shares the same lazily created MainPresenter as loadUserInfo and loadReservationOrder.
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter();
        }
        // Calls the same getReservationOrder as loadReservationOrder, so the two methods give the
        // same result.
        mainPresenter.getReservationOrder(resultCallback);
    }

    @Override
    public void loadFaceConfig(String cityCode, RequestCallback<FaceConfigBean> resultCallback) {
        // The city code goes unchanged as the only argument, and the face config bean is forwarded
        // without checks.
        AppControl.getApiService().getFaceBalance(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }


    @Override
    public void loadCarSwitchConfig(final String lob, final String cityCode, RequestCallback<CarSwitchConfigBean> resultCallback) {
        // The repository is created here and nowhere else in this class, so destroy only has it to
        // release after this method has run.
        if (checkReportPresenter == null) {
            checkReportPresenter = new CheckReportRepository();
        }
        checkReportPresenter.getCarSwitchConfig(lob, cityCode, resultCallback);
    }

    @Override
    public void loadReservationOrder(RequestCallback<ReservationOrder> resultCallback) {
        // Same lazy creation as in loadCurrentReservation; whichever runs first creates the shared
        // instance.
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter();
        }
        mainPresenter.getReservationOrder(resultCallback);
    }

    @Override
    public void loadCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback) {
        // Asks the TS endpoint whether the condition report may be skipped for this order.
        AppControl.getApiService().getPassQueryTs(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportSkipBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportSkipBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback) {
        // Same shape as loadCheckReportSkip, but for daily-rent (SR) orders.
        AppControl.getApiService().getPassQuery(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportSkipBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportSkipBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> resultCallback) {
        // Calls the same getPassQueryTs endpoint as loadCheckReportSkip with the same callback
        // handling, so both methods behave the same.
        AppControl.getApiService().getPassQueryTs(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CheckCarReportSkipBean>() {
                    @Override
                    protected void onAttachSuccess(CheckCarReportSkipBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderNo, RequestCallback<String> resultCallback) {
        // The order number is the only argument; the success body is not passed on as is but
        // turned into a message string below.
        AppControl.getApiService().cancelReservation(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        resultCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object commonModel) {
                        // Example: a body that prints as 2.0 parses to 2.0, intValue gives 2, and
                        // the text reports 5 - 2 = 3 remaining; a body of 7 would show -2.
                        try {
                            // the response carries the number of cancellations already used today
                            Double n = Double.valueOf(commonModel.toString());
                            // The count is cut to an int before subtracting, so a value like 2.9
                            // counts as 2.
                            resultCallback.onSuccess("取消成功,今天剩余取消次数：" + (5 - n.intValue()) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure, including a non-numeric body or a null body whose
                            // toString throws, still counts as success and sends the plain
                            // cancel-success text.
                            resultCallback.onSuccess("取消成功");
                        }
                    }
                }));
    }


    @Override
    public void whistleCar(String orderNo, long longitude, long latitude, RequestCallback<String> resultCallback) {
        // The longitude and latitude go in the body, and the order number goes as a separate
        // argument. The same TakeCardRequestBody shape serves openCar and pickUpKey.
        AppControl.getApiService().blast(orderNo, RequestBodies.bodyToJsonRequest(new TakeCardRequestBody(longitude, latitude))).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                resultCallback.onError(modeErrorMessage.getErrmsg());
            }

            @Override
            protected void onAttachSuccess(Object commonModel) {

                // The server body is ignored, and the caller only gets a fixed success text.
                resultCallback.onSuccess("鸣笛成功");

            }
        }));
    }

    @Override
    public void loadOrderCountDown(Map<String, String> m, RequestCallback<Object> resultCallback) {

        // Stays 0 if the map has no orderId or its value is not a valid long, since parseLong then
        // throws and the catch only prints the trace.
        Long orderId = 0L;
        try {
            // Only the orderId entry of the map is read; any other keys the caller puts in are
            // ignored.
            orderId = Long.parseLong(m.get("orderId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppControl.getApiService()
                .getOrderCountDown(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        resultCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object commonModel) {
                        // The countdown payload arrives untyped as Object, so the caller must
                        // interpret its structure.
                        resultCallback.onSuccess(commonModel);
                    }
                }));

    }


    @Override
    public void openCar(String orderNo, double longitude, double latitude, RequestCallback<String> resultCallback) {
        // Posts the coordinates as a JSON TakeCardRequestBody with the order number as a separate
        // argument, like pickUpKey.
        AppControl.getApiService().reservationOrderOpen(orderNo, RequestBodies.bodyToJsonRequest(new TakeCardRequestBody(longitude, latitude))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                resultCallback.onError(modeErrorMessage.getErrmsg());
            }

            @Override
            protected void onAttachSuccess(Object commonModel) {
                // As with honking, the response body is dropped and a fixed done text is sent
                // instead.
                resultCallback.onSuccess("开门完成");
            }
        }));
    }

    @Override
    public void uploadFaceImages(String path, String phone, byte[] image, byte[] image2, String scene, RequestCallback<String> resultCallback) {
        // Both image arrays are first written to files under the given directory, because
        // RequestBody.create here takes a File.
        File file = BitmapFileUtils.saveBytesToFile(image, path, "imageResult.jpg");
        File file2 = BitmapFileUtils.saveBytesToFile(image2, path, "livenessFile.jpg");

        // Each file part is labeled multipart/form-data instead of an image type; the media type
        // is set per part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);

        // The part file names sent to the server (faceFile.jpg, livenessFile.jpg) do not have to
        // match the names used on disk; only the form field names faceFile and livenessFile tell
        // the two images apart.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", requestBody)
                .addFormDataPart("livenessFile", "livenessFile.jpg", requestBody2)
                .setType(MultipartBody.FORM)
                .build();

        // Phone and scene are passed as a separate string map alongside the parts, not inside the
        // multipart body built above.
        Map<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("scene", scene);

        // Only the list of parts goes to the API call; the FORM type set on the builder is used
        // only while the body is built.
        AppControl.getApiService()
                .faceDistinguishpassive(m, multipartBody.parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void cancelOrderWithReason(String reason, String orderNo, RequestCallback<Object> resultCallback) {
        // Sends a JSON object with the keys orderNo and cancelReason; unlike cancelOrder, the
        // success body is passed through untouched.
        Map<String, String> m = new HashMap<>();
        m.put("orderNo", orderNo);
        m.put("cancelReason", reason);
        AppControl.getApiService()
                .cancelOrderCore(RequestBodies.stringToJsonRequest(GsonUtils.toJson(m)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        resultCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object commonModel) {
                        resultCallback.onSuccess(commonModel);
                    }
                }));
    }

    @Override
    public void checkOrderInterface(String cityCode, String phone, RequestCallback<Boolean> resultCallback) {
        Map<String, String> m = new HashMap<>();
        // The orderInterface value is fixed, so this method only ever asks about the
        // order-creation interface for the given city and phone.
        m.put("orderInterface", "CREATE-ORDER");
        m.put("cityCode", cityCode);
        m.put("phone", phone);
        AppControl.getApiService()
                .checkNewOrderInterface(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean flag) {
                        // The Boolean comes straight from the response and can be null if the body
                        // lacks it, so callers should not unbox it blindly.
                        resultCallback.onSuccess(flag);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadVehicleKey(String aid, String vin, RequestCallback<String> resultCallback) {
        // Both aid and vin go as plain arguments, and the key comes back as a string that is
        // forwarded unchanged.
        AppControl.getApiService().getAuth(aid, vin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void pickUpKey(String orderNo, double longitude, double latitude, RequestCallback<String> resultCallback) {
        // Same body shape as openCar; on success the caller gets a fixed key-taken text, not the
        // server response.
        AppControl.getApiService().reservationOrderPickUp(orderNo, RequestBodies.bodyToJsonRequest(new TakeCardRequestBody(longitude, latitude))).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                resultCallback.onError(modeErrorMessage.getErrmsg());
            }

            @Override
            protected void onAttachSuccess(Object commonModel) {
                resultCallback.onSuccess("取钥匙成功");
            }
        }));
    }

    @Override
    public void loadVehicleDetails(String vin, RequestCallback<VehicleDetailsBean> resultCallback) {
        // Sent under the key vin.
        Map<String, String> m = new HashMap<>();
        m.put("vin", vin);
        // Unlike the pickUp calls, the map goes to the API directly, not serialized into a JSON
        // request body.
        AppControl.getApiService()
                .getVehicleDetail(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<VehicleDetailsBean>() {
                    @Override
                    protected void onAttachSuccess(VehicleDetailsBean body) {
                        resultCallback.onSuccess(body);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadUser(String type, String code, RequestCallback<User> resultCallback) {
        // The OS release string, such as 13, is sent as the system version, so the server sees the
        // device's Android version.
        String systemVersion = Build.VERSION.RELEASE;
        // City code and city name come from two different PrefStore members, a getter and a static
        // field, so they can differ if only one was updated.
        String cityCode = PrefStore.getSelectedCityCode();
        String cityName = PrefStore.selectedCity;

        // The login body joins the caller's type and code with the fixed values mobile and ANDROID
        // and the device and city values read above.
        AppControl.getApiService()
                .loginOnceToken(RequestBodies.bodyToJsonRequest(new TokenLoginRequestBody1(type, code, "mobile", "ANDROID", systemVersion, cityCode, cityName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        resultCallback.onSuccess(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        resultCallback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFaceUserInfo(FaceUserInfoRequestBody faceUserInfoRequestBody, RequestCallback<Object> resultCallback) {

    }

    @Override
    public void uploadImage(RequestBody requestBody, RequestCallback<Object> resultCallback) {

    }

    @Override
    public void checkFaceByPhone(Context context, RequestCallback<FacePlusCheckForPhone> resultCallback) {

    }
}
