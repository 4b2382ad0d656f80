/*
 * Sends the certification screen's network requests and reports each outcome to the caller's
 * callback, including face checks, driving-licence and ID-card recognition, file uploads, identity
 * and driver submissions, and profile updates. Most methods follow one pattern: build a body with
 * RequestBodies, call AppControl's API service, run the request on Schedulers.io and deliver it on
 * the Android main thread. Each observer is wrapped with addObserver from the ObserverManager
 * base. Its onAttachSuccess forwards the result and its onAttachError forwards the server's
 * errmsg, so network callbacks arrive on the main thread. getUserInfo and
 * updateUserInfo(IDataListener) hand off to other loaders, and destroy() tears down the base state
 * and the lazily created MainPresenter.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.AliPayAuthRequestBody;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.DriverInfoCommitRequest;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.FileRequestBody;
import com.quarero.gac.passengercar.bean.request.IdentityInfoCommitRequest;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class CertificationModelImpl extends ObserverManager implements CertificationContract.CertificationModel {
    /**
     * Created on the first getUserInfo call and reused afterwards; destroy() destroys it only if
     * it was ever created.
     */
    private MainPresenter userInfoLoader;
    @Override
    public void checkFace(String  data,String  faceCode,String  userId,String  userName, final RequestCallback<FaceCheck> requestCallback) {
        // Only faceCode and userId go through StringCipherUtils.encrypt; data and userName are
        // sent as given. Success passes the parsed FaceCheck through, and failure passes only the
        // error message, without the error code.
        AppControl.getApiService().aliPayAuth(RequestBodies.jsonBody(new AliPayAuthRequestBody(data,StringCipherUtils.encrypt(faceCode),StringCipherUtils.encrypt(userId),userName))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(addObserver(new BaseObserver<FaceCheck>() {
                    @Override
                    protected void onAttachSuccess(FaceCheck faceCheck) {
                        requestCallback.onSuccess(faceCheck);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getUserInfo(final RequestCallback<UserInfo> requestCallback) {
        // Lazy creation means a screen that never asks for user info never builds a MainPresenter,
        // and repeated calls share one instance.
        if(userInfoLoader==null){
            userInfoLoader = new MainPresenter();
        }
        userInfoLoader.getUserInfo2(requestCallback);
    }

    @Override
    public void recognizeDriverLicense(String  driverLicense,String  type,final RequestCallback<DriverBaiduResponse>  idCardResponseRequestCallback) {
        // The first FileRequestBody field is driverLicense, the second is the fixed "USER_DRIVING"
        // tag and the third is the caller's type; the parsed response is forwarded unchanged.
        AppControl.getApiService().identifyDrivingLicense(RequestBodies.jsonBody(new FileRequestBody(driverLicense,"USER_DRIVING",type))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        addObserver(new BaseObserver<DriverBaiduResponse>() {
                            @Override
                            protected void onAttachSuccess(DriverBaiduResponse idCardResponse) {
                                idCardResponseRequestCallback.onSuccess(idCardResponse);
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                                idCardResponseRequestCallback.onError(modeErrorMessage.getErrmsg());
                            }
                        })


                );
    }

    @Override
    public void uploadFile(File file, final RequestCallback<List<UpLoad>> uploadRequestCallback) {
        // The File is wrapped by RequestBodies.fileUploadBody, and the server's list of UpLoad
        // entries is handed over unchanged.
        AppControl.getApiService().uploadFile(RequestBodies.fileUploadBody(file)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<List<UpLoad>>() {
            @Override
            protected void onAttachSuccess(List<UpLoad> upLoad) {
                uploadRequestCallback.onSuccess(upLoad);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                uploadRequestCallback.onError(modeErrorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void uploadImage(String  headUrl,String  type, final    RequestCallback<UploadFileBean> uploadFileBeanRequestCallback) {
        // Builds exactly the same request as uploadFileWithType: headUrl first, type second, third
        // field null, posted to uploadExternal. A change to this request should be made in both
        // methods.
        AppControl.getApiService().uploadExternal(RequestBodies.jsonBody(new FileRequestBody(headUrl,type,null))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(addObserver(new BaseObserver<UploadFileBean>() {
                    @Override
                    protected void onAttachSuccess(UploadFileBean uploadFileBean) {
                        uploadFileBeanRequestCallback.onSuccess(uploadFileBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        uploadFileBeanRequestCallback.onError(modeErrorMessage.getErrmsg());

                    }
                }));
    }

    @Override
    public void uploadFileByKey(String  key,File file, final RequestCallback<UploadFileBean> requestCallback) {
        // Unlike uploadFile, the key travels as its own argument to uploadPrivateResult and the
        // file is wrapped by RequestBodies.keyedFileBody; the result is a single UploadFileBean.
        AppControl.getApiService().uploadPrivateResult(key,RequestBodies.keyedFileBody(file)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<UploadFileBean>() {
            @Override
            protected void onAttachSuccess(UploadFileBean uploadFileBean) {
                requestCallback.onSuccess(uploadFileBean);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                requestCallback.onError(modeErrorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void getFaceConfig(String  type, final RequestCallback<FaceConfigBean> faceConfigRequestCallback) {
        // The type string goes straight to getFaceBalance with no request body; the returned
        // FaceConfigBean is forwarded unchanged.
        AppControl.getApiService().getFaceBalance(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceConfigBean>() {
                    @Override
                    protected void onAttachSuccess(FaceConfigBean faceConfigBean) {
                        faceConfigRequestCallback.onSuccess(faceConfigBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        faceConfigRequestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void recognizeIdCard(String  IdBitmap, final RequestCallback<NewIdCard> idCardCallbackRequestCallback) {
        // Only the first FileRequestBody field is filled, with the IdBitmap string; the other two
        // fields are null.
        AppControl.getApiService().saveIdCardOcr(RequestBodies.jsonBody(new FileRequestBody(IdBitmap,null,null)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<NewIdCard>() {

                    @Override
                    protected void onAttachSuccess(NewIdCard idCardCallback) {
                        idCardCallbackRequestCallback.onSuccess(idCardCallback);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        idCardCallbackRequestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void changeUserInfo(ChangeUserInfoRequestBody userInfoRequestBody, final RequestCallback<String> requestCallback) {
        // Sends the body exactly as the caller built it, with no field passed through
        // StringCipherUtils.encrypt. Compare the updateUserInfo overload below, which posts to the
        // same endpoint after encrypting three fields.
        AppControl.getApiService().updateUserInfo(RequestBodies.jsonBody(userInfoRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                      requestCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The server payload is ignored, and the caller always receives this fixed
                        // success message.
                        requestCallback.onSuccess("提交信息成功");
                    }
                })) ;
    }


    @Override
    public void destroy() {
        // Base teardown runs first, then the MainPresenter if getUserInfo ever created it. The
        // HomeModelImpl built by updateUserInfo(IDataListener) is never stored, so it is not
        // reached here.
        super.destroy();
        if(userInfoLoader!=null){
            userInfoLoader.destroy();
        }
    }

    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody userInfoRequestBody, final ErrorCallback<Object> requestCallback) {
        // A null body is reported synchronously on the calling thread through onError, and no
        // request is made.
        if(userInfoRequestBody==null){
            requestCallback.onError("程序异常，提交失败！");
            return ;
        }
        AppControl.getApiService().verifyFacePlusPlus2(RequestBodies.jsonBody(userInfoRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Server failures go to onWarning with both errcode and errmsg, unlike the
                        // other methods, which pass only the message to onError. The caller can
                        // therefore branch on the code.
                        requestCallback.onWarning(modeErrorMessage.getErrcode(),modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        requestCallback.onSuccess("提交信息成功");
                    }
                })) ;
    }

    @Override
    public void updateUserInfo(ChangeUserInfoRequestBody userInfoRequestBody, final RequestCallback<Object> requestCallback) {
        // Same null guard as submitFaceUserInfo: the error is reported at once and nothing is
        // sent.
        if(userInfoRequestBody==null){
            requestCallback.onError("程序异常，提交失败！");
            return ;
        }
        // The plain values are read before any setter runs, because each setter overwrites the
        // field its getter would return.
        String drivingLicenseNumber = userInfoRequestBody.getDriveIdentityNumber();
        String name = userInfoRequestBody.getName();
        String identityNumber = userInfoRequestBody.getIdentityNumber();
        // These setters change the caller's object in place. After this call its driving-licence
        // number, name and identity number hold encrypt output, so submitting the same instance
        // again would pass already-transformed values through encrypt a second time.
        userInfoRequestBody.setDriveIdentityNumber(StringCipherUtils.encrypt(drivingLicenseNumber));
        userInfoRequestBody.setName(StringCipherUtils.encrypt(name));
        userInfoRequestBody.setIdentityNumber(StringCipherUtils.encrypt(identityNumber));

        AppControl.getApiService().updateUserInfo(RequestBodies.jsonBody(userInfoRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        requestCallback.onSuccess("提交信息成功");
                    }
                })) ;
    }

    @Override
    public void getExpireDate(final RequestCallback<ExpiredBean> requestCallback) {
        // The request has no body; the expiry information comes back as an ExpiredBean and is
        // forwarded unchanged.
        AppControl.getApiService().getEnrolleeExpired()
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ExpiredBean>() {
                    @Override
                    protected void onAttachSuccess(ExpiredBean s) {
                        requestCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void commitIdentityInfo(IdentityInfoCommitRequest commitRequest, final RequestCallback<String> requestCallback) {
        // The server's string result, not a fixed message, is passed to onSuccess.
        AppControl.getApiService().submitIdCard(RequestBodies.jsonBody(commitRequest))
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String   >() {
                    @Override
                    protected void onAttachSuccess(String    s) {
                        requestCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void uploadFileWithType(String  headUrl, final String type, final RequestCallback<UploadFileBean> requestCallback) {
        AppControl.getApiService().uploadExternal(RequestBodies.jsonBody(new FileRequestBody(headUrl,type,null))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(addObserver(new BaseObserver<UploadFileBean>() {
                    @Override
                    protected void onAttachSuccess(UploadFileBean uploadFileBean) {
                        requestCallback.onSuccess(uploadFileBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkFaceWithImages(String faceCode, byte[] faceImage,byte[] imageResult,final    RequestCallback<String> stringRequestCallback) {
        // Both files are written synchronously on the calling thread before the subscription, so
        // only the upload itself runs on Schedulers.io; faceCode is passed to saveBytesToFile
        // alongside each file name.
        File file = BitmapFileUtils.saveBytesToFile(faceImage, faceCode, "imageResult.jpg");
        // faceImage is saved as imageResult.jpg and sent in the faceFile part as faceFile.jpg,
        // while imageResult is saved as livenessFile.jpg and sent in the livenessFile part.
        File file2 = BitmapFileUtils.saveBytesToFile(imageResult, faceCode, "livenessFile.jpg");
        // Each file body is given the multipart/form-data media type.
        RequestBody fileImage = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody livenessImage = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        // The MultipartBody is built only to get its parts, because the API method takes a list of
        // parts; the list keeps the order faceFile then livenessFile.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("faceFile", "faceFile.jpg", fileImage)
                .addFormDataPart("livenessFile", "livenessFile.jpg",livenessImage)
                .setType(MultipartBody.FORM)
                .build();
        List<MultipartBody.Part> files = multipartBody.parts();
        AppControl.getApiService().faceDistinguishActive(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        stringRequestCallback.onSuccess(s  );
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        stringRequestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void commitDriverInfo(DriverInfoCommitRequest commitRequest, final RequestCallback<String> requestCallback) {
        // Mirrors commitIdentityInfo, but posts a DriverInfoCommitRequest to submitDrivingLicense,
        // and the server's string is passed to onSuccess.
        AppControl.getApiService().submitDrivingLicense(RequestBodies.jsonBody(commitRequest))
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String   >() {
                    @Override
                    protected void onAttachSuccess(String    s) {
                        requestCallback.onSuccess(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        requestCallback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void commit(ChangeUserInfoRequestBody requestBody, final CreateOrderIDataListener<String> listener) {
        // Uses getApiControlService and RequestBodyFactory.create rather than getApiService and
        // RequestBodies.jsonBody. It reports to a CreateOrderIDataListener: attach gets the fixed
        // success text, and failure gets both errcode and errmsg.
        AppControl.getApiControlService().changUserInfo(RequestBodyFactory.create(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        listener.failure(modeErrorMessage.getErrcode(), modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateUserInfo(IDataListener<UserInfo> listener) {
        // A new HomeModelImpl is created on every call and not stored, so this class's destroy()
        // never reaches it.
        new HomeModelImpl().getUserInfo(listener);
    }
}
