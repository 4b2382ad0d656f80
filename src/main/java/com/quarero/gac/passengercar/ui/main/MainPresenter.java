/*
 * Serves as the data layer of the main screen. Most public methods send one backend request
 * through AppControl's API services, run it on an RxJava io thread, switch to the Android main
 * thread, and pass either the data or the error message to the caller's callback. Some requests
 * are forwarded to delegate models that are created on first use and kept in fields. A few methods
 * store their results in shared state instead, such as AppControl fields, the cached user info and
 * MobjeStorage entries. loadCombinedOrder sends two order requests together and merges their
 * replies in combineOrderModels. Each subscription is registered through addObserver of
 * ObserverManager, whose destroy is called from both destroy and cancelRequests.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.prefs.PrefStore;
import config.ApiConfig;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.http.RL_HomeAdModel;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.EvaluationTimeBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FacePlusCheckForPhone;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.MenuConfigBean;
import com.quarero.gac.passengercar.bean.MyWalletInfoBean;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReservationUserOrder;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.CreateNotice;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.PublicUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.internet.StringErrorCallback;
import com.quarero.gac.passengercar.ui.appointment.AppointmentModelImpl;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckReportRepository;
import com.quarero.gac.passengercar.ui.main.city.CityModelImpl;
import com.quarero.gac.passengercar.ui.main.pay.OnWayPayModelImpl;
import com.quarero.gac.passengercar.ui.main.tack.CarOrderPresenter;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Acts as the MainContract model, and through ObserverManager it is also the owner of every
 * subscription it starts. A caller has to call destroy or cancelRequests when the screen goes
 * away.
 */
public class MainPresenter extends ObserverManager implements MainContract.MainModel {

    /**
     * Created the first time createAppointmentOrder runs. It stays null until then, which is why
     * destroy checks it for null.
     */
    AppointmentModelImpl appointmentModel;

    /**
     * One shared delegate, created lazily, that serves the check-report and face methods:
     * checkCarReportStatus, getCarReportSkip, checkFacePlusForPhone, submitFaceUserInfo,
     * getCarReportStatus and getCarReportSkip2. Whichever of them runs first creates it.
     */
    CarOrderPresenter checkReportModel;

    /**
     * Created lazily by getUserCityList or by queryCurrentCity, whichever runs first, and then
     * reused by both.
     */
    private CityModelImpl cityModel;
    /**
     * Created on the first call to getOnwayPayInfo and reused after that.
     */
    private OnWayPayModelImpl payModel;
    /**
     * Created on the first call to getCarSwitchConfig and reused after that.
     */
    private CheckReportRepository carSwitchModel;

    @Override
    public void getReservationOrder(RequestCallback<ReservationOrder> callback) {
        // Sends both order requests and merges them, so the caller gets one ReservationOrder
        // instead of two separate replies.
        loadCombinedOrder(callback);
    }



    @Override
    public void checkCarReportStatus(String orderid, RequestCallback<CheckCarReportStatusBean> callback) {
        // Creating the delegate lazily means none of the check-report machinery exists until one
        // of these methods is used.
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        checkReportModel.loadCheckReportStatus(orderid, callback);
    }

    @Override
    public void getCarReportSkip(String orderid, RequestCallback<CheckCarReportSkipBean> callback) {
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        checkReportModel.loadCheckReportSkip(orderid, callback);
    }

    @Override
    public void postParams(Map<String, Object> map, RequestCallback<String> callback) {
        // Sends the map to syncEnrolleeLocation unchanged. The network work runs on an io thread,
        // and both callback paths run on the main thread.
        AppControl.getApiService().syncEnrolleeLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }


    /**
     * Compares the privacy agreement version stored on the device with the highest version the
     * server reports. It marks the agreement as needing re-confirmation only for a user who had
     * already agreed.
     */
    public void checkPrivacyAgreement(final Activity activity) {
        AppControl.getApiService().getMaxAgreementVersion("PRIVACY_AGREEMENT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                // When nothing is stored yet, the version defaults to "1". A server version of 1
                // therefore never raises the flag on a first run.
                String agreeVersion = MobjeStorage.getString(activity, "agreeVersion", "1");
                // Both strings are parsed as integers, so a value that is not numeric throws
                // NumberFormatException here. Example: stored "2", server "3", user already agreed
                // gives 2 < 3, so "upDateAgree" is set to "true".
                if (Integer.valueOf(agreeVersion) < Integer.valueOf(s) && PrefStore.isAgreement(activity)) {
                    MobjeStorage.putString(activity, "upDateAgree", "true");
                }
                // The server version is always saved afterwards, so the same version raises the
                // flag only once. This step does not clear a flag that is already set.
                MobjeStorage.putString(activity, "agreeVersion", s);
            }

            // A failed version check is ignored, and the stored version and flag stay as they
            // were.
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {

            }
        }));
    }

    @Override
    public void getUserCityList(final SimpleCallback<List<UserCity>> callback) {
        if (cityModel == null) {
            cityModel = new CityModelImpl();
        }
        // The request is handed to the city delegate, which delivers results through the same
        // SimpleCallback.
        cityModel.fetchUserCities(callback);
    }

    /**
     * The wallet flag is passed to the on-way order calculation as it is. The caller gets the
     * computed DailyPayingBean, or the server's error message.
     */
    public void getDailyPaying(String orderNo, boolean wallet, final RequestCallback<DailyPayingBean> callback) {
        AppControl.getApiService().getOnWayOrderCalculate(orderNo, wallet).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DailyPayingBean>() {
                    @Override
                    protected void onAttachSuccess(DailyPayingBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getFirstOrderGift(String reservationOrderId, final RequestCallback<FirstOrderGiftResultBean> callback) {
        // Forwards the reservation order id and passes the gift result straight through, with no
        // filtering.
        AppControl.getApiService().getFirstOrderGift(reservationOrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FirstOrderGiftResultBean>() {
                    @Override
                    protected void onAttachSuccess(FirstOrderGiftResultBean resultBean) {
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Sends the process-order request and the user-order request in parallel, each on its own io
     * subscription. Observable.zip waits until both have given exactly one item, then merges them.
     */
    public void loadCombinedOrder(final RequestCallback<ReservationOrder> callback) {
        // getUserOrderProcess is the second zip source. Its reply becomes the "second" argument of
        // combineOrderModels.
        Observable<BaseResponseModel<ReservationUserOrder>> orderObservable =
                AppControl.getApiService().getUserOrderProcess();
        // onErrorReturn turns a failed source into the shared FAILED_MODEL marker instead of an
        // error, so one failure does not cancel the other request. The zip function checks the
        // marker by identity and turns it into null. Example: if only the user-order request
        // fails, combineOrderModels receives (processOrderModel, null).
        Observable.zip(AppControl.getApiService().getProcessOrder()
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(t -> fallbackModelOnError(t)),
                orderObservable
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(t -> fallbackOrderOnError(t)),
                (first, second) -> combineOrderModels(first == FAILED_MODEL ? null : first,
                        second == FAILED_MODEL ? null : second))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    // A RuntimeException thrown inside combineOrderModels, as happens when the
                    // process-order request fails, reaches this observer as a stream error and not
                    // as a success.
                    @Override
                    protected void onAttachSuccess(ReservationOrder model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }




    
    /**
     * Sends the user-order request on this presenter's observer list. The success handler does
     * nothing with the data.
     */
    public void refreshReservationUserOrder() {
        AppControl.getApiService().getUserOrderProcess()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationUserOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationUserOrder data) {
                    }
                }));
    }

    /**
     * Reads the evaluation display days from the server into the AppControl.maxConcurrency field.
     * No error handler is overridden here, so a failure leaves the field unchanged.
     */
    public void loadEvaluationTime() {
        AppControl.getApiService().getEvaluationConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<EvaluationTimeBean>() {
                    @Override
                    protected void onAttachSuccess(EvaluationTimeBean data) {
                        // Empty or missing values are skipped. A non-numeric string makes
                        // Integer.parseInt throw NumberFormatException inside the handler.
                        // Example: "7" sets the field to 7.
                        if (data != null && !TextUtils.isEmpty(data.getDisplaydays()))
                            AppControl.maxConcurrency = Integer.parseInt(data.getDisplaydays());
                    }
                }));
    }

    /**
     * Sets the AppControl.debugMode field from the server switch, so other code that reads it sees
     * the latest server value.
     */
    public void fetchAppFlag() {
        AppControl.getApiService().getSpringFestivalSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean isShow) {
                        AppControl.debugMode = isShow;
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        // A failed request sets the field to false, so it never keeps an older
                        // true value after an error.
                        AppControl.debugMode = false;
                    }
                }));
    }

    /**
     * Passes the wallet info through unchanged. Errors reach the caller as the server's message
     * only.
     */
    public void getMyWalletInfo(final RequestCallback<MyWalletInfoBean> callback) {
        AppControl.getApiService().getUserWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<MyWalletInfoBean>() {
                    @Override
                    protected void onAttachSuccess(MyWalletInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void createLocationNotice(String enrolleeNo, String locationNo, String endTime, RequestCallback<String> callback) {
        // The current time is taken when the notice is created, not when the request finishes.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The timestamp is sent as epoch milliseconds written as a decimal string.
        String dateTime = String.valueOf(calendar.getTime().getTime());

        // CreateNotice takes its arguments in the order endTime, enrolleeNo, locationNo,
        // timestamp, which differs from this method's parameter order.
        AppControl.getApiService().postLocationNotice(RequestBodies.create(new CreateNotice(endTime, enrolleeNo, locationNo, dateTime)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // Success reports a fixed confirmation string instead of the server data,
                        // because the response type is Object and its content is not used.
                        callback.onSuccess("保存成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * Asks only for the user order and converts it with ReservationOrder.fromReservationUserOrder.
     * The process-order request that loadCombinedOrder also merges is not sent here.
     */
    public void fetchReservationOrder(final RequestCallback<ReservationOrder> callback) {
        AppControl.getApiService().getUserOrderProcess()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationUserOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationUserOrder data) {
                        // Having no user order counts as success with null, so callers must treat
                        // null as "no order" and not as an error.
                        if (data != null) {
                            ReservationOrder base = ReservationOrder.fromReservationUserOrder(data);
                            callback.onSuccess(base);
                        } else
                            callback.onSuccess(null);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getFirstOrderCapsulePopup(String orderId, final RequestCallback<FirstOrderCapsulePopupResultBean> callback) {
        // Needs a logged-in user with a non-zero id.
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo == null) {
            // Returns without calling the callback in either case, so callers must not wait on a
            // reply when there is no user.
            return;
        }
        int memberId = userInfo.getId();
        if (memberId == 0) {
            return;
        }
        // Sends the member id together with the order id, so the popup result belongs to the
        // current user.
        AppControl.getApiService().getCapsulePopup(memberId, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FirstOrderCapsulePopupResultBean>() {
                    @Override
                    protected void onAttachSuccess(FirstOrderCapsulePopupResultBean resultBean) {
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Gives back the process order only when its business type is 1. Every other type, and a
     * missing order, is reported as success with null.
     */
    public void getBusinessReservationOrder(final RequestCallback<ReservationOrder> callback) {
        AppControl.getApiService().getProcessOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder data) {
                        if (data != null && data.getBusinessType() == 1)
                            callback.onSuccess(data);
                        else
                            callback.onSuccess(null);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkBuyCarSwitch(RequestCallback<Boolean> callback) {
        // Passes the server's Boolean switch through as it is. A boxed null is handed to the
        // caller without conversion.
        AppControl.getApiService().getH5Switch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getJGModels(RequestCallback<List<JGModel>> callback) {
        // Passes the list from listDiamonds to the callback unchanged.
        AppControl.getApiService().listDiamonds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<JGModel>>() {
                    @Override
                    protected void onAttachSuccess(List<JGModel> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getSharedSeasons(String orderNo, RequestCallback<List<SharedSeasonBean>> callback) {
        // The second argument is a fixed "1" that is sent with every order number.
        AppControl.getApiService().listAdvertPositions(orderNo, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<SharedSeasonBean>>() {
                    @Override
                    protected void onAttachSuccess(List<SharedSeasonBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryCurrentCity(double lat, double lng, String cityName, RequestCallback<QueryCurrentCityBean> callback) {
        if (cityModel == null) {
            cityModel = new CityModelImpl();
        }
        // Uses the same lazily created city delegate as getUserCityList.
        cityModel.queryCurrentCity(lat, lng, cityName, callback);
    }

    @Override
    public void getUserInfoForPublic(String phone, RequestCallback<UserInfoForPublic> callback) {
        // Uses the public-use-car service and not the main API service. The phone number goes in a
        // JSON-style request body built by RequestBodies.create.
        AppControl.getPublicUseCarService().getPublicUserInfo(RequestBodies.create(new PublicUserInfoRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfoForPublic>() {
                    @Override
                    protected void onAttachSuccess(UserInfoForPublic userInfoForPublic) {
                        // Both branches store the received value, so AppControl always holds the
                        // latest reply, including null.
                        if (userInfoForPublic == null) {
                            AppControl.setUserInfoForPublic(null);
                        } else {
                            AppControl.setUserInfoForPublic(userInfoForPublic);
                        }
                        // The callback runs after AppControl is updated, so it can read the new
                        // value from there.
                        callback.onSuccess(userInfoForPublic);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        // The callback runs before the shared value is cleared, so during onError
                        // AppControl still holds the previous public user info.
                        callback.onError(errorMsg.getErrmsg());
                        AppControl.setUserInfoForPublic(null);
                    }
                }));
    }

    @Override
    public void getUserInfo2(RequestCallback<UserInfo> callback) {
        // Fetches the current user and caches it in AppControl before it reaches the caller.
        AppControl.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo data) {
                        // A null reply does not overwrite the cached user, but it is still passed
                        // to the callback as null.
                        if (data != null) {
                            AppControl.setCurrentUserInfo(data);
                        }
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getFaceConfig(String businessId, final RequestCallback<FaceConfigBean> callback) {
        // The business id is passed through. The FaceConfigBean reply reaches the caller
        // unchanged.
        AppControl.getApiService().getFaceBalance(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkAnnualReport(RequestCallback<Boolean> callback) {
        // Passes the server's annual-report Boolean through to the caller.
        AppControl.getApiService().getAnnualReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {

                    @Override
                    protected void onAttachSuccess(Boolean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFacePhotos(String filePath, String phone, byte[] imgData, byte[] additData, String scene, RequestCallback<String> callback) {
        // The names on disk (imageResult.jpg, livenessFile.jpg) differ from the part names and
        // file names sent to the server (faceFile.jpg, livenessFile.jpg).
        File file = BitmapFileUtils.saveBytesToFile(imgData, filePath, "imageResult.jpg");
        File adFile = BitmapFileUtils.saveBytesToFile(additData, filePath, "livenessFile.jpg");
        // Each file becomes a request body with media type multipart/form-data. The same MediaType
        // string is used for both parts.
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody faceRQ = RequestBody.create(MediaType.parse("multipart/form-data"), adFile);

        // The form parts are named faceFile and livenessFile. Only the list from parts() is sent,
        // and phone and scene travel separately in the map.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", fileRQ)
                .addFormDataPart("livenessFile", "livenessFile.jpg", faceRQ)
                .setType(MultipartBody.FORM)
                .build();
        Map<String, String> arg = new HashMap<>();
        arg.put("phone", phone);
        arg.put("scene", scene);
        AppControl.getApiService().faceDistinguishpassive(arg, multipartBody.parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String object) {
                callback.onSuccess(object);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                callback.onError(errorMsg.getErrmsg());
            }
        }));
    }

    @Override
    public void insertUserGray(Map<String, Object> params, RequestCallback<Object> callback) {
        // The params map is sent as it is, and the Object result goes back to the caller
        // unchanged.
        AppControl.getApiService().insertUserGray(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // Ending this presenter's own subscriptions comes first. After that, any delegates that
        // were created are destroyed as well.
        super.destroy();
        // Of the delegates, only appointmentModel and checkReportModel are destroyed here. Each
        // one is null-checked because it exists only after its first use.
        if (appointmentModel != null) {
            appointmentModel.destroy();
        }
        if (checkReportModel != null) {
            checkReportModel.destroy();
        }
    }

    @Override
    public void getUserInfoAsync(StringErrorCallback<UserInfo> callback) {
        // Works like getUserInfo2, but the error path also gives the caller the server error code,
        // through onExtendedError.
        AppControl.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo data) {
                        // A null reply leaves the cached user unchanged and still reaches the
                        // callback.
                        if (data != null) {
                            AppControl.setCurrentUserInfo(data);
                        }
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onExtendedError(errorMsg.getErrcode(), errorMsg.getErrmsg());
                    }
                }));

    }

    @Override
    public void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard, ErrorCallback<String> callback) {
        // The appointment delegate is created on first use and is later destroyed in destroy.
        if (appointmentModel == null) {
            appointmentModel = new AppointmentModelImpl();
        }
        appointmentModel.createAppointmentOrder(vehicleNo, returnLocationNo, disregard, callback);
    }

    @Override
    public void getMenuConfig(String scene, final RequestCallback<MenuConfigBean> callback) {
        // The scene string selects which city business config is fetched. The MenuConfigBean
        // passes through unchanged.
        AppControl.getApiService().getCityBusinessConfig(scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<MenuConfigBean>() {
                    @Override
                    protected void onAttachSuccess(MenuConfigBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkFacePlusForPhone(Context context, RequestCallback<FacePlusCheckForPhone> callback) {
        // Shares the same check-report delegate as the report-status and skip methods.
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        checkReportModel.checkFaceByPhone(context, callback);
    }

    @Override
    public void getCostPackage(Map<String, String> map, final RequestCallback<CostPackageResponse> callback) {
        // The filter map is sent as it is, and the CostPackageResponse passes through unchanged.
        AppControl.getApiService().listCostPackages(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<CostPackageResponse>() {
            @Override
            protected void onAttachSuccess(CostPackageResponse data) {
                callback.onSuccess(data);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                callback.onError(errorMsg.getErrmsg());
            }
        }));
    }

    @Override
    public void addAdvertNumber(String advertId, RequestCallback<String> callback) {
        // Reports one use of the advert to the server. Neither handler calls the callback, so
        // callers get no completion signal either way.
        AppControl.getApiService().addAdvertNumber(advertId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
            }

        }));
    }

    @Override
    public void getCarSwitchConfig(String lob, String cityCode, RequestCallback<CarSwitchConfigBean> callback) {
        // The car-switch delegate is created on first use and is kept only in this field.
        if (carSwitchModel == null) {
            carSwitchModel = new CheckReportRepository();
        }
        carSwitchModel.getCarSwitchConfig(lob, cityCode, callback);
    }

    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body, RequestCallback<Object> callback) {
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        // Face user info is submitted through the shared check-report delegate.
        checkReportModel.uploadFaceUserInfo(body, callback);
    }

    @Override
    public void getCarReportStatus(String orderId, RequestCallback<CheckCarReportStatusBean> callback) {
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        // Uses the shared delegate's queryCheckReportStatus, a different delegate method from the
        // loadCheckReportStatus that checkCarReportStatus calls.
        checkReportModel.queryCheckReportStatus(orderId, callback);
    }

    @Override
    public void getCarReportSkip2(String orderId, RequestCallback<CheckCarReportSkipBean> callback) {
        if (checkReportModel == null) checkReportModel = new CarOrderPresenter();
        // Uses the delegate's queryCheckReportSkip, a different method from the
        // loadCheckReportSkip that getCarReportSkip calls.
        checkReportModel.queryCheckReportSkip(orderId, callback);
    }

    @Override
    public void getOnwayPayInfo(String orderNo, boolean isDirectUserCall, RequestCallback<TsOrderOnwayPayInfoBean> callback) {
        // The flag is forwarded to the on-way pay delegate without being interpreted here.
        if (payModel == null) payModel = new OnWayPayModelImpl();
        payModel.fetchOnWayPayInfo(orderNo, isDirectUserCall, callback);
    }

    @Override
    public void getProvincialCapital(String cityCode, StringErrorCallback<UserCity> callback) {
        // Looks up the provincial capital for a city code. Errors carry both code and message
        // through onExtendedError.
        AppControl.getApiService().getProvincialCapitalByCityCode(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserCity>() {
                    @Override
                    protected void onAttachSuccess(UserCity data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onExtendedError(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }



    @Override
    public void getCarTypeList(RequestCallback<List<CarTypeList.DataBean>> callback) {
        // The city code is read from PrefStore when the call is made, so changing the city later
        // does not affect a request already sent.
        AppControl.getApiService().listAppModels(PrefStore.getSelectedCityCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<CarTypeList.DataBean>>() {
                    @Override
                    protected void onAttachSuccess(List<CarTypeList.DataBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));

    }


    @Override
    public void getHomeAds(String businessId, RequestCallback<List<RL_HomeAdModel>> callback) {
        // Lists adverts for the given business id and passes them through unchanged.
        AppControl.getApiService().listAdverts(businessId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<RL_HomeAdModel>>() {
                    @Override
                    protected void onAttachSuccess(List<RL_HomeAdModel> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void refreshData() {

        // Fetches the advert supplier setting and stores it in MobjeStorage under "ad_settings"
        // with the application context, so the value outlives this presenter.
        AppControl.getApiService().getAdvertSupplier().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Integer>() {
                    @Override
                    protected void onAttachSuccess(Integer integer) {
                        // The instanceof check is false for a null reply, so a missing value never
                        // overwrites the stored setting.
                        if (integer instanceof Integer) {
                            MobjeStorage.putData(AppControl.getApplicationInstance(), "ad_settings", integer);
                            new StringBuilder().append("网络配置：").append(integer);
                        }
                    }

                    // A failed request leaves the stored setting as it was.
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {

                    }
                }));
    }

    @Override
    public void getMemberInfo(RequestCallback<MemberVo> callback) {
        // Fetches the user level info and passes the MemberVo through unchanged.
        AppControl.getApiService().getUserLevelInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<MemberVo>() {
                    @Override
                    protected void onAttachSuccess(MemberVo memberVo) {
                        callback.onSuccess(memberVo);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onError(errorMsg.getErrmsg());
                    }
                }));
    }


    // Stands in for a failed request, since the stream does not accept null values.
    private static final BaseResponseModel<?> FAILED_MODEL = new BaseResponseModel<>();

    /**
     * Ignores the error and returns the shared marker. The cast is safe in practice because the
     * marker carries no data of any type.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseResponseModel<T> fallbackModelOnError(Throwable t) throws Exception {
        return (BaseResponseModel<T>) FAILED_MODEL;
    }

    /**
     * Returns the same marker instance as fallbackModelOnError, which makes the identity check in
     * loadCombinedOrder work for both sources.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseResponseModel<T> fallbackOrderOnError(Throwable t) throws Exception {
        return (BaseResponseModel<T>) FAILED_MODEL;
    }

    // 合并两个订单请求：优先返回用户订单，否则视业务类型返回预约订单
    private static BaseResponseModel<ReservationOrder> combineOrderModels(BaseResponseModel<ReservationOrder> first, BaseResponseModel<ReservationUserOrder> second) throws Exception {
        // Starts out as an empty model. If the user-order request failed (second is null), an
        // empty model is what a business-type DZ process order returns.
        BaseResponseModel<ReservationOrder> nullModel = new BaseResponseModel<>();
        // 处理 getReservationUserOrder
        if (second != null) {
            // A user order takes precedence. When its status passes the ObjectUtils.equals check and it has
            // data, the converted user order is returned and first is not looked at.
            if (ObjectUtils.equals(ApiConfig.RESP_STATUS_SUCCESS, second.getStatus())) {
                // Example: a successful user order with data comes back as a new model whose data
                // is the converted order, while status and errors are copied from second.
                if (second.getData() != null) {
                    BaseResponseModel<ReservationOrder> nextModel = new BaseResponseModel<>();
                    nextModel.setData(ReservationOrder.fromReservationUserOrder(second.getData()));
                    nextModel.setStatus(second.getStatus());
                    nextModel.setErrors(second.getErrors());
                    return nextModel;
                } else {
                    // A successful user order without data keeps only the status. Errors are not
                    // copied in this branch.
                    nullModel = new BaseResponseModel<>();
                    nullModel.setData(null);
                    nullModel.setStatus(second.getStatus());
                }
            } else {
                // A user order that did not succeed keeps its status and errors, so a DZ process
                // order later returns that failure information.
                nullModel = new BaseResponseModel<>();
                nullModel.setData(null);
                nullModel.setStatus(second.getStatus());
                nullModel.setErrors(second.getErrors());
            }
        }
        // 处理 getReservationOrder
        if (first == null) {
            // A failed process-order request ends the combined call with an error, even when the
            // user-order reply was usable but had no data.
            throw new RuntimeException("获取订单异常");
        } else {
            // Only a process order that succeeded and has data is filtered by business type. Any
            // other process-order reply falls through to the final return.
            if (ObjectUtils.equals(ApiConfig.RESP_STATUS_SUCCESS, first.getStatus())) {
                // Process orders that are not business type DZ are returned as they are.
                if (first.getData() != null && !first.getData().isBusinessTypeDZ())
                    return first;
                // A DZ process order is replaced by the model built from the user-order reply, so
                // the caller never receives a DZ order from this merge.
                if (first.getData() != null && first.getData().isBusinessTypeDZ())
                    return nullModel;
            }
        }
        // Reached when the process order failed or succeeded without data. That reply is returned
        // as it is, and the user-order outcome is dropped.
        return first;
    }

    @Override
    public void cancelRequests() {
        // Calls only the ObserverManager destroy. The delegate models are kept, so this presenter
        // can still be used for new requests.
        super.destroy();
    }
}
