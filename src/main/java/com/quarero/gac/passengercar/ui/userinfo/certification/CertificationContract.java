/*
 * Groups the interfaces of the certification screens: one model, three view-side interfaces and
 * one presenter. The model interface makes the network-facing calls, such as file and image
 * uploads, ID-card and driving-licence recognition, face checks and profile submit and reload.
 * None of its methods returns a value; each reports back through the callback or listener passed
 * as its last argument. The view interfaces receive those results, and the presenter holds the
 * form state between them.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.DriverInfoCommitRequest;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.IdentityInfoCommitRequest;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.io.File;
import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CertificationContract {

  /**
   * Extends Destroyable, so whoever owns the model can release it when the screen goes away.
   */
  interface CertificationModel extends Destroyable {

    /**
     * Four upload methods differ in input: a typed path here, a path with an id, a File under a
     * key, and a bare File in uploadFile. All but uploadFile report an UploadFileBean.
     */
    void uploadFileWithType(String type, String path, RequestCallback<UploadFileBean> resultCallback);

    void getFaceConfig(String type, RequestCallback<FaceConfigBean> resultCallback);

    void uploadImage(String imagePath, String id, RequestCallback<UploadFileBean> resultCallback);

    void uploadFileByKey(String key, File file, RequestCallback<UploadFileBean> callback);

    /**
     * Overloaded: this form sends a ChangeUserInfoRequestBody and reports an Object. The
     * IDataListener form further down sends nothing and delivers a UserInfo.
     */
    void updateUserInfo(ChangeUserInfoRequestBody requestBody, RequestCallback<Object> callback);

    void getUserInfo(RequestCallback<UserInfo> callback);

    void recognizeIdCard(String idCardPath, RequestCallback<NewIdCard> resultCallback);

    /**
     * Takes the id, the name and two image URLs as plain strings. checkFaceWithImages, by
     * contrast, takes the two images as raw bytes and one URL.
     */
    void checkFace(String id, String name,String id_url,String face_url, RequestCallback<FaceCheck> resultCallback);

    void getExpireDate(RequestCallback<ExpiredBean> resultCallback);

    void commitIdentityInfo(
            IdentityInfoCommitRequest identityInfoCommitRequest,
            RequestCallback<String> resultCallback);

    /**
     * Takes the front and rear licence images as two separate paths, and returns one
     * DriverBaiduResponse for the pair.
     */
    void recognizeDriverLicense(
            String driverFrontPath, String driverRearPath,
            RequestCallback<DriverBaiduResponse> resultCallback);

    void commitDriverInfo(DriverInfoCommitRequest driverInfoCommitRequest,
                          RequestCallback<String> resultCallback);

    /**
     * Sends the same body type as updateUserInfo(ChangeUserInfoRequestBody, ...), but its callback
     * is typed to String instead of Object.
     */
    void changeUserInfo(ChangeUserInfoRequestBody requestBody, RequestCallback<String> resultCallback);

    /**
     * Unlike the other uploads, this one reports a list of UpLoad entries rather than a single
     * UploadFileBean.
     */
    void uploadFile(File file, RequestCallback<List<UpLoad>> resultCallback);

    /**
     * The only model method that takes an ErrorCallback rather than a RequestCallback.
     */
    void submitFaceUserInfo(FaceUserInfoRequestBody requestBody, ErrorCallback<Object> callback);

    void checkFaceWithImages(String oldUserInfoUrl, byte[] faceUrlBytes, byte[] faceIdUrlBytes, RequestCallback<String> callback);

    /**
     * Submits the certification form of the ID-card and licence screens; a failure carries the
     * server's error code too.
     */
    void commit(ChangeUserInfoRequestBody requestBody, CreateOrderIDataListener<String> listener);

    /**
     * Reloads the signed-in user's profile.
     */
    void updateUserInfo(IDataListener<UserInfo> listener);
  }

  /**
   * View side of the ID-card and driving-licence certification screens (CertificationActivity,
   * IdcardCertificationActivity, DriversLicenseCertificationActivity).
   */
  interface CertificationInfoView extends BaseView {

    void attachCertificationInfo(UserInfo userInfo);

    void setValueName(String name);

    void setNumber(String number);

    void setIdcard(String idcard);

    void attachCommit(String result);

    void resetUi();

    void attachCertificationIdentityFrontId(String identityFrontId);

    void attachCertificationIdentityBackId(String identityBackId);

    void attachCertificationIdentityByHandId(String identityByHandId);

    void attachCertificationDriveLicenseFirstId(String driveLicenseFirstId);

    void attachCertificationDriveLicenseSecondId(String driveLicenseSecondId);
  }

  /**
   * Presenter of those screens: it holds the form's values and the uploaded photo numbers.
   */
  interface CertificationPresenter extends Presenter {

    void getPar();

    void editName(String name);

    void editIdCard(String idCard);

    void editNumber(String number);

    void selectPhoto(int requestCode, int imageRes);

    void saveData(String number, String activeYear, String licensingDate, String licensingStartDate);

    void resetData();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void commit();

    void updateUserInfo();
  }

  /**
   * Result side of the newer screens: upload, recognition, face-check and config outcomes arrive
   * here as separate callbacks.
   */
  interface CertificationResultView extends BaseView {

    void onUploadError(String msg);

    void onIdCardResult(int action, NewIdCard result, byte[] uploadByte);

    /**
     * Front and reverse uploads report separately, each with an errorSize count.
     * onDriverLicenseRecognized below has the same pair of arguments.
     */
    void onFrontImageUploaded(UploadFileBean result, int errorSize);

    void onReverseImageUploaded(UploadFileBean result, int errorSize);

    void onIdCardRecognized(NewIdCard result);

    void showUserInfo(UserInfo result);

    void onSubmitSuccess();

    void onFaceCheckFailed(String msg);

    void onExpireDateLoaded(ExpiredBean result);

    void onFaceConfigLoaded(FaceConfigBean result);

    void onDriverLicenseResult(DriverBaiduResponse result);

    void onComplete();

    void onDriverLicenseRecognized(DriverBaiduResponse result, int errorSize);

  }

  /**
   * Declared as a Presenter, not a view, so it follows the Presenter lifecycle rather than
   * BaseView's.
   */
  interface CertificationView extends Presenter {

    void commit();

    void onDateSet(int chosenYear, int chosenMonth);

    void updateDrivingInfo(String drivingType, String drivingNo, int drivingTypePosition);

    void finishPage();

    void clearCertificationImages();

    void fillDriverInfo(String drivingType, String drivingNo, int drivingTypePosition);

    /**
     * Both submit steps are named for the main thread, so callers on a background thread must hop
     * to it before any view work happens.
     */
    void submitFaceUserInfoOnMainThread();

      void submitChangeUserInfoOnMainThread();

      void showIdCardImage(String compressFrontPath, String compressRearPath);

    void recognizeDriverLicense(String imageType, String recognizedType);

    void requestCamera(int type, int position);

    void loadFaceConfig(String notice);

    void onNewIntentData(Intent data);

    void commitDrivingLicenseNumber(String licenseNumber);

    void openCamera();

    void setSubmitEnabled(boolean enabled);

    void recognizeIdCard(String imageUrl);

    void fillIdCardInfo(String name, String idCardNo, String expireDate);

    /**
     * Receives the activity result together with the compressed image path, which the raw
     * onActivityResult of CertificationPresenter does not take.
     */
    void handleCameraResult(int requestCode, int resultCode, Intent data, String compressPath);

    void submitDriverInfo(DriverInfoCommitRequest driverInfoCommitRequest);
  }
}
