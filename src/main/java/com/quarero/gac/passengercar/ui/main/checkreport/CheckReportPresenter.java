/*
 * Drives the check-report screen. It loads a car switch config and the report status, logs in by
 * token, captures and compresses car photos, uploads them and submits comment or replenish forms,
 * and runs face verification. Photo capture runs selectDefaultPic or selectPicType, then a
 * permission step, then either CarCameraActivity (whose result comes back through onActivityResult
 * and is compressed for the view) or ImagePicker. Form submission runs uploadCommentPics or
 * uploadReplenishPics, which start one upload per path and record the returned file keys; each
 * finished upload rechecks the keys, and the upload that fills the last required slot sends the
 * form, with submitMode choosing the endpoint. Face verification runs startFaceAuth, then
 * permissions, the agreement dialog, the face config, the liveness launcher, onLivenessResult,
 * verifyLiveness and getUserInfo. picType, uploadType, the key map and the two form maps are
 * mutable fields shared by these asynchronous callbacks.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.ResultManager;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.face.FaceVerifyApi;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.camera.CarCameraActivity;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.KanNewsManager;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;

import app.prefs.PrefStore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DialogClickListener;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * All network calls go through the CheckReportRepository created in initModel. Most callbacks
 * return early when view is null, so a response that arrives with no view attached is dropped.
 */
public class CheckReportPresenter extends BasePresenter<CheckReportContract.CheckReportView, CheckReportContract.CheckReportApi> implements CheckReportContract.CheckReportPresenter {

    /**
     * Kept next to getActivity() and used for the photo picker, the camera settings guidance, the
     * liveness launcher, the saved phone and the cache directory.
     */
    private Activity activity;
    /**
     * These values are stored in picType. DEFAULT goes through ImagePicker. FIRST to FOURTH open
     * CarCameraActivity, and launchCarCamera turns them into a picture count of 1 to 4.
     */
    public static final int REPORT_TYPE_DEFAULT = 110; //取车报告默认使用
    public static final int REPORT_TYPE_FIRST = 111; //坏车拍摄1张
    public static final int REPORT_TYPE_SECOND = 112; //坏车拍摄2张
    public static final int REPORT_TYPE_THIRD = 113; //坏车拍摄3张
    public static final int REPORT_TYPE_FOURTH = 114; //坏车拍摄4张
    /**
     * The same field is passed when the camera starts and compared when its result returns, so the
     * two always match.
     */
    private final int cameraRequestCode = 115; //启动相机的request code
    /**
     * Only the value 2 is tested. With 2, comments go to postCarReport and replenish data to
     * submitMapData; with any other value they go to submitReport and postOrderData.
     */
    private int submitMode; // 标记不同的提交接口
    private int picType = REPORT_TYPE_DEFAULT;
    /**
     * Set before a batch of uploads starts. Each successful upload reads it at response time to
     * choose collectCommentPics (0) or collectReplenishPics (1).
     */
    private int uploadType = 0; //0-评论图片上传  1-补充图片上传
    private RxPermissions permissionRequester;
    /**
     * Maps slot name to server file key for the current batch. Every slot is seeded with an empty
     * string when its upload starts, so the map size equals the batch's path count and an empty
     * value means that upload has not succeeded yet.
     */
    private Map<String, String> uploadedFileKeys = new HashMap<>();
    /**
     * Slot names by path index: the first four paths fill picLB, picRB, picLA and picRA, and later
     * paths fill the numbered slots. There are eight names, so a batch holds at most eight paths;
     * a ninth index would throw ArrayIndexOutOfBoundsException.
     */
    String[] commentPicKeys = new String[]{"picLB","picRB","picLA","picRA","commentPic1","commentPic2","commentPic3","commentPic4"};
    String[] replenishPicKeys = new String[]{"picLB","picRB","picLA","picRA","replenishPic1","replenishPic2","replenishPic3","replenishPic4"};
    /**
     * Holds the caller's form map by reference. Uploaded file keys are written into this same map,
     * and this map is what gets submitted.
     */
    private Map<String, String> commentPicMap;
    private Map<String, String> replenishPicMap;
    /**
     * Created on first need in checkFaceAccept and reused afterwards, together with its listener.
     */
    private FaceAgreementDialog faceAcceptDialog;
    CommonDialog permissionDialog;
    /**
     * Built once in showCameraPermissionTip and reused on later calls.
     */
    private CommonDialog cameraTipDialog;

    public CheckReportPresenter(CheckReportContract.CheckReportView view, Activity context) {
        super(view, context);
        this.activity = context;
    }

    /**
     * Wraps each compressed file as an ImageEntity of type 1 with its path, keeping the input
     * order. The whole list is handed to onSuccess in one call, and an empty list is still
     * delivered.
     */
    private static void sendImageEntities(RequestCallback callback, List files) throws Exception {
        List<ImageEntity> models = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file =(File) files.get(i);
            ImageEntity imageEntity = new ImageEntity(1, file.getPath());
            models.add(imageEntity);
        }
        callback.onSuccess(models);

    }

    /**
     * Compression runs in the map step on the io scheduler. The file list is handed to
     * sendImageEntities on the main thread. Any failure, including one thrown by compressImage,
     * reaches callback.onError with the throwable's message.
     */
    private void compressAndSend(String path, RequestCallback<List<ImageEntity>> callback) {
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(filePath -> compressImage(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> CheckReportPresenter.sendImageEntities(callback, files),
                        throwable -> callback.onError(throwable.getMessage()));
    }


    @Override
    protected void initModel() {
        this.model = new CheckReportRepository();
    }

    @Override
    public void start() {

    }

    @Override
    public void onRequestBody(RequestBody requestBody) {

    }

    /**
     * The value is read when the submit request is made, not when uploads start. It must therefore
     * be set before the last upload of a batch completes.
     */
    @Override
    public void setSubmitMode(int type) {
        submitMode = type;
    }

    @Override
    public void loadCarSwitchConfig(String lob, String cityCode) {

        // A failed request still calls showCarSwitchConfig, passing null, so the view must treat
        // null as no config.
        model.getCarSwitchConfig(lob, cityCode, new RequestCallback<CarSwitchConfigBean>() {
            @Override
            public void onSuccess(CarSwitchConfigBean data) {
                if (view == null) {
                    return;
                }
                view.showCarSwitchConfig(data);
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.showCarSwitchConfig(null);
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                // Status errors go to the shared CallbackHelper, not to the view. Every request
                // callback in this class delegates onStatusError the same way.
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    @Override
    public void queryStatus(String billCode) {

        // This method shows no loading itself but dismisses loading on both outcomes. Any loading
        // shown by the caller therefore closes here.
        model.checkReportStatus(billCode, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showQueryStatus(data);
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * Luban runs synchronously through get(), so this method must run off the main thread, as
     * compressAndSend arranges. ignoreBy(500) passes files of 500 KB or less through without
     * compressing them.
     */
    private List compressImage(String path) throws Exception {
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(path)
                .get();
    }

    @Override
    public void loginUser(String phone, String pwd) {

        // A null user ends the call silently, with no message and no success callback.
        model.tokenLogin(phone, pwd, new RequestCallback<User>() {

            @Override
            public void onSuccess(User data) {
                if (data != null) {
                    AppControl.setCurrentUser(data);
                    // Both tokens are saved to preferences. A failure here is only printed, and
                    // onLoginSuccess is still called below.
                    try {
                        String token = data.getToken();
                        String onceToken = data.getOnceToken();
                        PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), onceToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }

                view.showMessage(message);
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * With no paths, the form goes straight to submitReplenish. Otherwise it is sent only from the
     * collect step, after the uploads fill their slots. Example: five paths seed picLB, picRB,
     * picLA, picRA and replenishPic1 with empty keys and start five uploads.
     */
    @Override
    public void uploadReplenishPics(Map<String, String> paramsMap, List<String> paths) {
        view.showLoading();
        if (paths != null && paths.size() > 0) {
            uploadType = 1;
            replenishPicMap = paramsMap;
            // Clearing before seeding makes the map size equal this batch's path count. The
            // collect step uses that size to know how many numbered slots to wait for.
            uploadedFileKeys.clear();
            for (int i = 0; i < paths.size(); i++) {
                // The slot is seeded before its upload starts. A fast response then finds the
                // other slots present but empty and does not submit early.
                uploadedFileKeys.put(replenishPicKeys[i],"");
                uploadPicture(replenishPicKeys[i], paths.get(i));
            }

        } else {
            submitReplenish(paramsMap);
        }

    }

    /**
     * Both branches dismiss loading and call onSubmitSuccess on success, or show the error message
     * on failure. Only the endpoint differs: submitMode 2 uses submitMapData and any other value
     * uses postOrderData.
     */
    private void submitReplenish(Map<String, String> paramsMap) {
        if (submitMode == 2) {
            model.submitMapData(paramsMap, new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.onSubmitSuccess();
                }

                @Override
                public void onError(String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showMessage(message);
                }

                @Override
                public void onStatusError(String errorStatus, String msg) {
                    CallbackHelper.notifyStatusError(this, errorStatus, msg);
                }
            });
        } else {
            model.postOrderData(paramsMap, new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.onSubmitSuccess();
                }

                @Override
                public void onError(String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showMessage(message);
                }

                @Override
                public void onStatusError(String errorStatus, String msg) {
                    CallbackHelper.notifyStatusError(this, errorStatus, msg);
                }
            });
        }
    }

    @Override
    public void passVehicleConditionTs(String orderNo, String type) {
        // Loading shown here is dismissed on both outcomes, and success reports through
        // onSubmitSuccess, the same as a replenish submission.
        view.showLoading();
        model.passVehicleConditionTs(orderNo, type, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.onSubmitSuccess();
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * Follows the same flow as uploadReplenishPics, but uses uploadType 0, commentPicKeys,
     * commentPicMap and submitComment.
     */
    @Override
    public void uploadCommentPics(Map<String, String> paramsMap, List<String> paths) {
        view.showLoading();
        if (paths != null && paths.size() > 0) {
            uploadType = 0;
            commentPicMap = paramsMap;
            uploadedFileKeys.clear();
            for (int i = 0; i < paths.size(); i++) {
                uploadedFileKeys.put(commentPicKeys[i],"");
                uploadPicture(commentPicKeys[i], paths.get(i));
            }

        } else {
            submitComment(paramsMap);
        }
    }

    /**
     * submitMode 2 posts through postCarReport. Any other mode uses submitReport with a
     * CarReportCallback, which can also answer through onResult.
     */
    private void submitComment(Map<String, String> paramsMap) {
        if (submitMode == 2) {
            model.postCarReport(paramsMap, new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.onCommentSubmitted();
                }

                @Override
                public void onError(String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showMessage(message);
                }

                @Override
                public void onStatusError(String errorStatus, String msg) {
                    CallbackHelper.notifyStatusError(this, errorStatus, msg);
                }
            });
        } else {
            // CarReportCallback adds a fourth outcome, onResult, beside success, error and status
            // error.
            model.submitReport(paramsMap, new CarReportCallback<Object>() {

                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.onCommentSubmitted();
                }

                @Override
                public void onError(String message) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showMessage(message);
                }

                @Override
                public void onStatusError(String errorStatus, String msg) {
                    CallbackHelper.notifyStatusError(this, errorStatus, msg);
                }

                // This outcome shows hintMsg and passes strResult to showReportResult instead of
                // calling onCommentSubmitted.
                @Override
                public void onResult(String strResult, String hintMsg) {
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    view.showMessage(hintMsg);
                    view.showReportResult(strResult);
                }
            });
        }
    }

    @Override
    public void passVehicleConditionSr(String orderNo, String type) {
        // This method matches passVehicleConditionTs, except that it calls the model's
        // passVehicleConditionSr.
        view.showLoading();
        model.passVehicleConditionSr(orderNo, type, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.onSubmitSuccess();
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * 启动相机拍摄车况
     */

    private void launchCarCamera() {
        Intent intent = new Intent(getActivity(), CarCameraActivity.class);
        // SECOND gives 2, THIRD gives 3 and FOURTH gives 4. Any other picType, including FIRST and
        // DEFAULT, gives 1. Example: REPORT_TYPE_THIRD (113) puts 3 in the carReportPicType extra.
        int pictureType = picType == REPORT_TYPE_SECOND ? 2 : picType == REPORT_TYPE_THIRD ? 3 : picType == REPORT_TYPE_FOURTH ? 4 : 1;
        intent.putExtra("carReportPicType", pictureType);
        // The result is delivered to the activity. onActivityResult here acts only if the screen
        // forwards that result to it.
        getActivity().startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Fragment中的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this presenter's camera request code together with RESULT_OK is handled; cancelled
        // captures and other request codes are ignored. data must be non-null on this path.
        if (requestCode == cameraRequestCode && resultCode == getActivity().RESULT_OK ) {
            // A missing or empty carReportPicPath extra is ignored, with nothing shown.
            if (!TextUtils.isEmpty(data.getStringExtra("carReportPicPath"))) {
                String picPath = data.getStringExtra("carReportPicPath");
                handlePickedImage(new File(picPath));
            }
        }
    }

    /**
     * 处理拍照图片回调
     * @param mFile 原图
     */
    private void handlePickedImage(File mFile) {
        // Loading is shown first and dismissed on every outcome: a missing file, a compression
        // success or a compression error.
        view.showLoading();
        if (!mFile.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
            return;
        }
        //实例化luban 压缩
        compressAndSend(mFile.getPath(), new RequestCallback<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> mCompressFile) {
                // picType is read when compression finishes, so the view receives the capture mode
                // that is current at that moment.
                view.showCompressedPictures(mCompressFile, picType);
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                // A compression failure only dismisses loading; no message is shown.
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * 上传不同类型的评论或补经图片
     * @param fileKey 必传 uploadType = 0: picLB,picRB,picLA,picRA,commentPic1,commentPic2,commentPic3,commentPic4
     *                    uploadType = 1: picLB,picRB,picLA,picRA,replenishPic1,replenishPic2,replenishPic3,replenishPic4
     * @param filePath 必传 本地图片路径地址
     */
    private void uploadPicture(final String fileKey, final String filePath) {
        // Each call compresses asynchronously through launch(), uploads the result through the
        // shared API service on the io scheduler, and handles the response on the main thread.
        // fileKey is captured per call, so responses that arrive in any order still land in their
        // own slot.
        Luban.with(getActivity())
                .ignoreBy(500)
                .load(filePath)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        AppControl.getApiService()
                                .uploadPublicPicture(RequestBodies.toFilePart(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<PicUpBean>() {

                                    @Override
                                    protected void onAttachSuccess(PicUpBean picUpBean) {
                                        // An upload counts only when the response has a non-empty
                                        // url. A response without one leaves the slot empty, so
                                        // the batch is not submitted.
                                        if (picUpBean != null && !TextUtils.isEmpty(picUpBean.getUrl())) {
                                            // The server's file key is stored in the slot, not the
                                            // url.
                                            uploadedFileKeys.put(fileKey, picUpBean.getFileKey());
                                            // uploadType is read when the response arrives, not
                                            // when the upload started.
                                            if (uploadType == 0) {
                                                collectCommentPics();
                                            } else {
                                                collectReplenishPics();
                                            }

                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                                        // A failed upload shows the server message and dismisses
                                        // loading. Its slot stays empty, so the batch is not submitted.
                                        view.dismissLoading();
                                        view.showMessage(modeErrorMessage.getErrmsg());
                                    }

                                });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A compression failure ends this slot without uploading. Its key stays
                        // empty, so the form is not submitted.
                        view.dismissLoading();
                        view.showMessage("图片格式有问题");
                    }
                }).launch();
    }

    /**
     * Runs after each successful upload. It checks slots in order, copies each ready key into
     * commentPicMap, and returns at the first slot still empty. The four fixed slots must all be
     * filled. The numbered slot at index i (4 to 7) is required only when the key map holds more
     * than i entries. Example: six paths give a size of 6, so picLB to picRA, commentPic1 and
     * commentPic2 must be filled; commentPic3 and commentPic4 are not checked, and the form is
     * then submitted.
     */
    private void collectCommentPics() {
        if (uploadedFileKeys.containsKey(commentPicKeys[0]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[0]))) {
            commentPicMap.put(commentPicKeys[0], uploadedFileKeys.get(commentPicKeys[0]));
            if (uploadedFileKeys.containsKey(commentPicKeys[1]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[1]))) {
                commentPicMap.put(commentPicKeys[1], uploadedFileKeys.get(commentPicKeys[1]));
                if (uploadedFileKeys.containsKey(commentPicKeys[2]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[2]))) {
                    commentPicMap.put(commentPicKeys[2], uploadedFileKeys.get(commentPicKeys[2]));
                    if (uploadedFileKeys.containsKey(commentPicKeys[3]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[3]))) {
                        commentPicMap.put(commentPicKeys[3], uploadedFileKeys.get(commentPicKeys[3]));
                        // The size was fixed by the seeding in uploadCommentPics. Example: with
                        // size 4, all four numbered checks are skipped and the form is sent as
                        // soon as the fixed slots are filled.
                        if (uploadedFileKeys.size()>4) {
                            if (uploadedFileKeys.containsKey(commentPicKeys[4]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[4]))) {
                                commentPicMap.put(commentPicKeys[4], uploadedFileKeys.get(commentPicKeys[4]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>5) {
                            if (uploadedFileKeys.containsKey(commentPicKeys[5]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[5]))) {
                                commentPicMap.put(commentPicKeys[5], uploadedFileKeys.get(commentPicKeys[5]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>6) {
                            if (uploadedFileKeys.containsKey(commentPicKeys[6]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[6]))) {
                                commentPicMap.put(commentPicKeys[6], uploadedFileKeys.get(commentPicKeys[6]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>7) {
                            if (uploadedFileKeys.containsKey(commentPicKeys[7]) && !TextUtils.isEmpty(uploadedFileKeys.get(commentPicKeys[7]))) {
                                commentPicMap.put(commentPicKeys[7], uploadedFileKeys.get(commentPicKeys[7]));
                            } else {
                                return;
                            }
                        }


                        //上传评论
                        submitComment(commentPicMap);
                    }
                }
            }
        }
    }

    /**
     * Uses the same ordered check as collectCommentPics, over replenishPicKeys and
     * replenishPicMap. It ends in submitReplenish rather than submitComment.
     */
    private void collectReplenishPics() {
        if (uploadedFileKeys.containsKey(replenishPicKeys[0]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[0]))) {
            replenishPicMap.put(replenishPicKeys[0], uploadedFileKeys.get(replenishPicKeys[0]));
            if (uploadedFileKeys.containsKey(replenishPicKeys[1]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[1]))) {
                replenishPicMap.put(replenishPicKeys[1], uploadedFileKeys.get(replenishPicKeys[1]));
                if (uploadedFileKeys.containsKey(replenishPicKeys[2]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[2]))) {
                    replenishPicMap.put(replenishPicKeys[2], uploadedFileKeys.get(replenishPicKeys[2]));
                    if (uploadedFileKeys.containsKey(replenishPicKeys[3]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[3]))) {
                        replenishPicMap.put(replenishPicKeys[3], uploadedFileKeys.get(replenishPicKeys[3]));
                        // Each numbered slot is required only when the seeded map has more entries
                        // than its index. Example: a size of 5 requires replenishPic1 only.
                        if (uploadedFileKeys.size()>4) {
                            if (uploadedFileKeys.containsKey(replenishPicKeys[4]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[4]))) {
                                replenishPicMap.put(replenishPicKeys[4], uploadedFileKeys.get(replenishPicKeys[4]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>5) {
                            if (uploadedFileKeys.containsKey(replenishPicKeys[5]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[5]))) {
                                replenishPicMap.put(replenishPicKeys[5], uploadedFileKeys.get(replenishPicKeys[5]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>6) {
                            if (uploadedFileKeys.containsKey(replenishPicKeys[6]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[6]))) {
                                replenishPicMap.put(replenishPicKeys[6], uploadedFileKeys.get(replenishPicKeys[6]));
                            } else {
                                return;
                            }
                        }
                        if (uploadedFileKeys.size()>7) {
                            if (uploadedFileKeys.containsKey(replenishPicKeys[7]) && !TextUtils.isEmpty(uploadedFileKeys.get(replenishPicKeys[7]))) {
                                replenishPicMap.put(replenishPicKeys[7], uploadedFileKeys.get(replenishPicKeys[7]));
                            } else {
                                return;
                            }
                        }


                        //提交补充信息
                        submitReplenish(replenishPicMap);
                    }
                }
            }
        }
    }

    /**
     * 点击默认拍照按钮
     * @param type 未使用
     */
    @Override
    public void selectDefaultPic(int type) {
        // When both camera and storage are already granted, requestCameraPermissions still runs
        // and reports through onCameraPermissionResult. Otherwise the tip dialog appears first,
        // and its confirm button makes the same request.
        picType = REPORT_TYPE_DEFAULT;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermissions();
        } else {
            showCameraPermissionTip();
        }
    }

    /**
     * 点击坏车拍照按钮
     * @param type 区分拍摄张数
     */
    @Override
    public void selectPicType(int type) {
        // type is stored as picType. Only REPORT_TYPE_FIRST to FOURTH open the car camera; any
        // other value goes to the photo picker.
        picType = type;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermissions();
        } else {
            showCameraPermissionTip();
        }
    }

    /**
     * 请求相机权限
     */

    private void requestCameraPermissions() {
        // A new RxPermissions is created on each call. request emits a single true only when both
        // permissions are granted.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onCameraPermissionResult);
    }

    /**
     * 相机权限申请回调
     *
     * @param granted
     * @throws Exception
     */
    private void onCameraPermissionResult(Boolean granted) throws Exception {

        if (granted) {
            // The four damaged-car modes open CarCameraActivity. Every other picType, including
            // DEFAULT, uses ImagePicker.
            if (picType == REPORT_TYPE_FIRST || picType == REPORT_TYPE_SECOND ||picType == REPORT_TYPE_THIRD || picType == REPORT_TYPE_FOURTH) {
                launchCarCamera();
            } else {
                // The photo reaches the view through showPickedImages without compression. It
                // arrives either as one originPath wrapped in an ImageEntity of type 1 or as a
                // ready list.
                com.quarero.gac.passengercar.utils.ImagePicker.getInstance().takePhoto(activity, new ImagePicker.PickResultListener() {

                    @Override
                    public void onPathReady(String originPath) {
                        List<ImageEntity> models = new ArrayList<>();
                        models.add(new ImageEntity(1, originPath));
                        view.showPickedImages(models);
                    }

                    @Override
                    public void onFileReady(File file) {
                        ImagePicker.PickResultListener.super.onFileReady(file);
                    }

                    @Override
                    public void onListReady(List<ImageEntity> imageEntities) {
                        view.showPickedImages(imageEntities);
                    }
                });
            }
        } else {
            // When permission is refused, the camera settings guidance is shown and no capture
            // starts.
            KanNewsManager.getInstance().showCameraClosedSettings(activity);
        }

    }

    /**
     * 取车报告提示开启相机权限dialog
     */
    private void showCameraPermissionTip() {
        // The dialog is built once. The confirm listener is set again on each call, and show is
        // skipped when the dialog is already visible, so repeated taps do not stack dialogs.
        if (cameraTipDialog == null) {
            cameraTipDialog = new CommonDialog(getActivity());
            cameraTipDialog.setButtonCount(1)
                    .setConfirmText("确定")
                    .setMessage(getActivity().getString(R.string.str_camera_point));
            cameraTipDialog.setCanceledOnTouchOutside(false);
        }

        cameraTipDialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                // The permission request starts before the dialog closes. The result still returns
                // through onCameraPermissionResult.
                requestCameraPermissions();
                cameraTipDialog.dismiss();
            }
        });//设置点击监听
        if (!cameraTipDialog.isShowing()) {
            cameraTipDialog.show();//显示弹框
        }
    }

    /**
     * 启动人脸识别
     */
    @Override
    public void startFaceAuth() {
        // The view is notified here, and again inside requestFacePermissions when a view is
        // attached.
        view.onFaceAuthStart();
        requestFacePermissions();

    }

    /**
     * 启动人脸识别权限申请
     */
    private void requestFacePermissions() {

        // The requester is created on the first face start and reused by later starts.
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }

        if (view == null) {
            return;
        }

        view.onFaceAuthStart();

        // requestEachCombined emits one combined Permission, whose granted field is true only when
        // both permissions are granted.
        permissionRequester
                .requestEachCombined(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onFacePermissionResult);

    }

    private void fetchFaceConfig() {
        view.showLoading();
        // The config is requested for the ORDER_CREATE scene, the same scene that onLivenessResult
        // later submits.
        model.getFaceConfig(FaceConfigType.ORDER_CREATE.getValue(), new RequestCallback<FaceConfigBean>() {
            @Override
            public void onSuccess(FaceConfigBean faceConfigBean) {
                // The view receives the config first, even when it is null. A null config ends the
                // flow with loading dismissed.
                view.onFaceConfigLoaded(faceConfigBean, FaceConfigType.ORDER_CREATE);
                if (faceConfigBean == null) {
                    view.dismissLoading();
                    return;
                }
                // Loading stays shown while the launcher checks its own permissions and starts the
                // liveness check with the config's scenes. Its outcome comes back through
                // onLivenessResult.
                LivenessLauncher launcher = new LivenessLauncher(activity, faceConfigBean.getScenes());
                launcher.checkPermissionsAndStart();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    private void checkFaceAccept() {
        UserInfo userInfo = AppControl.getUserInfo();
        // When ObjectUtils.isEmpty holds for the user info, or the user has already accepted, the face config
        // is fetched directly. Otherwise the agreement dialog must be accepted first.
        if (ObjectUtils.isEmpty(userInfo) || userInfo.isFaceAccept()) {
            fetchFaceConfig();
        } else {
            if (ObjectUtils.isEmpty(faceAcceptDialog)) {
                faceAcceptDialog = new FaceAgreementDialog(getActivity());
                // The dialog and its listener are created once and reused. Agreeing fetches the
                // config and stores the accepted flag on the cached user info of that moment.
                faceAcceptDialog.setListener((result, position) -> {
                    //保存状态
                    boolean isFaceAccept = (Boolean) result;
                    // Declining the agreement leaves the face flow stopped, without calling
                    // onFaceAuthFailed.
                    if (isFaceAccept) {
                        fetchFaceConfig();
                        UserInfo currentInfo = AppControl.getUserInfo();
                        if (!ObjectUtils.isEmpty(currentInfo)) {
                            currentInfo.setFaceAccept(true);
                            AppControl.setCurrentUserInfo(currentInfo);
                        }
                    }
                });
            }
            // show is called on every check that needs agreement, whether the dialog was just
            // built or reused.
            faceAcceptDialog.show();
        }
    }

    /**
     * 人脸识别权限回调结果
     *
     * @param permission
     * @throws Exception
     */
    private void onFacePermissionResult(Permission permission) throws Exception {

        // When permission.granted is set, the flow moves on to the agreement check. Otherwise the view
        // is told that face auth failed and the camera settings guidance is shown.
        if (permission.granted) {
            checkFaceAccept();
        } else {
            view.onFaceAuthFailed();
            KanNewsManager.getInstance().showCameraClosedSettings(activity);
        }
    }

    /**
     * 用于验证启动的人脸识别成功后将人脸识别信息回传给服务器
     *
     * @param bizToken
     * @param meglive_data
     */
    private void submitFaceLiveness(String bizToken, byte[] meglive_data) {
        FaceUserInfoRequestBody faceParamsBean = new FaceUserInfoRequestBody();
        faceParamsBean.setBiz_token(bizToken);
        faceParamsBean.setMeglive_data(new String(meglive_data));
        if (view == null) {
            return;
        }
        view.showLoading();

        // The request carries bizToken, the cached user's id and meglive_data decoded with the
        // platform default charset. AppControl.getUserInfo() must be non-null here.
        HashMap<String, String> params = new HashMap<>();
        params.put("bizToken", bizToken);
        params.put("enrolleeId", AppControl.getUserInfo().getId() + "");
        params.put("megliveData", new String(meglive_data));
        FaceVerifyApi verifyApi = new FaceVerifyApi();//进行请求接口
        verifyApi.submitFaceInfo(params, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Success is acted on only when the callback runs on the main thread: the view
                // gets onFaceVerifySuccess and the user info is refreshed. On any other thread,
                // only dismissLoading is called. verifyLiveness and submitFaceUserInfo use the
                // same pattern.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (view == null) {
                        return;
                    }
                    view.onFaceVerifySuccess();
                    getUserInfo();
                } else {
                    view.dismissLoading();
                }

            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
                view.onFaceAuthFailed();
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }


    @Override
    public void getUserInfo() {
        // The cached user info is marked as face-validated at once, before the request runs and
        // regardless of its result. The cached info must be non-null.
        UserInfo userInfo = AppControl.getUserInfo();
        userInfo.setFaceValidate(true);
        // The refreshed user info is discarded on success, and errors are ignored.
        model.getUserInfo2(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * 处理活体检测结果，成功后将检测数据回传给服务器
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @param cacheFileDir
     */
    @Override
    public void onLivenessResult(int requestCode, int resultCode, Intent data, String cacheFileDir) {
        // resultCode 257 only shows the detection-canceled string. Any other result is handled
        // only when data exists and its result_deal_error_inner flag is false. The toast reports
        // success, failure with the SDK error code, or, when result_cloud_internal_error is
        // non-zero, failure with the code and the cloud message. Example: a failure with internal
        // error 0 and SDK code 5 shows the fail label followed by a line ResultCode:5.
        int internalErrorCode;
        if (resultCode == 257) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));
        } else if (data != null && !data.getBooleanExtra("result_deal_error_inner", false)) {
            boolean isSuccess = resultCode == Activity.RESULT_OK;
            internalErrorCode = data.getIntExtra("result_cloud_internal_error", 0);
            String message;
            if (isSuccess) {
                message = getActivity().getResources().getString(R.string.label_interactive_liveness_success);
            } else if (internalErrorCode == 0) {
                message = getActivity().getResources().getString(R.string.label_interactive_liveness_fail)
                        + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0);
            } else {
                message = getActivity().getResources().getString(R.string.label_interactive_liveness_fail)
                        + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0) + "\n"
                        + data.getStringExtra("result_cloud_internal_message");
            }
            ToastUtil.show(getActivity(), message);

            // The captured frames and the liveness result are read from the liveness module's
            // singletons, not from the intent.
            ImageManager manager = ImageManager.getInstance();
            List<byte[]> images = manager.getImageResult();
            ResultManager resultManager = ResultManager.getInstance();
            LivenessResult livenessResult = resultManager.getLivenessResult();

            // Verification is submitted only after a passed check with a liveness result and at
            // least one captured image. Only the first captured image is sent, along with the
            // signed protobuf content. Otherwise the loading left from fetchFaceConfig ends here.
            if (isSuccess && livenessResult != null && images != null && !images.isEmpty()) {
                SignedObject signedObject = livenessResult.getProtobufData();
                String phone = PrefStore.getPhone(activity);
                String filePath = activity.getCacheDir().getAbsolutePath();
                // The phone comes from preferences and the directory is the activity's cache
                // directory. The scene is ORDER_CREATE, matching the config fetched in
                // fetchFaceConfig.
                verifyLiveness(filePath, phone, images.get(0), signedObject.getContent(), FaceConfigType.ORDER_CREATE.getValue());
            } else {
                view.dismissLoading();
            }
        }
    }

    /**
     * 提交活体检测数据
     *
     * @param cacheDir
     * @param phone
     * @param frames
     * @param protobuf
     * @param scene
     */
    @Override
    public void verifyLiveness(String cacheDir, String phone, byte[] frames, byte[] protobuf, String scene) {
        // Uploads the frame and the signed content through the model. Success follows the
        // main-thread check described in submitFaceLiveness. A failure dismisses loading, shows
        // the message and calls onFaceAuthFailed.
        view.showLoading();
        model.uploadFacePhotos(cacheDir, phone, frames, protobuf, scene, new RequestCallback<String>() {
            @Override
            public void onSuccess(String o) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Timber.e("getAuthCodegetMainLooper: " + o);
                    if (view == null) {
                        return;
                    }
                    view.onFaceVerifySuccess();
                    getUserInfo();
                } else {
                    view.dismissLoading();
                    Timber.e("getAuthCodeattach: " + o);
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
                view.onFaceAuthFailed();
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }

    /**
     * 提交人脸识别信息
     *
     * @param body
     */
    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body) {
        // When no view is attached, the method returns before any request. Otherwise it sends the
        // given body through model.submitFaceUserInfo, and success and failure are handled as in
        // verifyLiveness.
        if (view == null) {
            return;
        }
        view.showLoading();
        model.submitFaceUserInfo(body, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Timber.e("getAuthCodegetMainLooper: " + o);
                    if (view == null) {
                        return;
                    }
                    view.onFaceVerifySuccess();
                    getUserInfo();
                } else {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(message);
                view.onFaceAuthFailed();
            }

            @Override
            public void onStatusError(String errorStatus, String msg) {
                CallbackHelper.notifyStatusError(this, errorStatus, msg);
            }
        });
    }
}
