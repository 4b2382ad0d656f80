/*
 * Runs the car report screen: it uploads the photos for pickup and return inspections and submits
 * the report, and it runs a face-liveness check and uploads its result. Each report photo is
 * compressed and uploaded, and the returned URL goes into uploadedUrls under a key from
 * commentPicKeys or replenishPicKeys; the form is submitted only once every placeholder there
 * holds a URL, and uploadMode decides which form that is. The liveness path goes from
 * checkUserStatus through the agreement dialog, fetchFaceConfig and the liveness launcher, then
 * back through onActivityResult to uploadFaceImages and getUserInfo. picType, set by pickPhoto or
 * selectImages, decides whether the car camera or the image picker opens once permissions are
 * granted. The remaining methods each wrap one model call and pass its result to the view.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.face.FaceVerifyApi;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.camera.CarCameraActivity;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.KanNewsManager;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;

import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;

import app.prefs.PrefStore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import top.zibin.luban.Luban;

public class ReserveReportPresenter extends BasePresenter<CheckCarReportContract.View2, CheckCarReportContract.ReportModel> implements CheckCarReportContract.Presenter{

    /**
     * Built lazily on the first refusal in verifyFaceAccept and reused afterwards, so its listener
     * is attached only once.
     */
    private FaceAgreementDialog faceAcceptDialog;

    /**
     * Request code for the car camera activity; onActivityResult sends results with this code to
     * the photo path and treats every other code as a liveness result.
     */
    private final int cameraRequestCode = 115;
    /**
     * Created on the first call to checkUserStatus and reused by later calls;
     * requestCameraPermission builds its own instance instead.
     */
    private RxPermissions rxPermissions;
    private CommonDialog cameraTipDialog;
    CommonDialog commonDialog;

    /**
     * The four values from 111 to 114 select the car camera with a fixed shot type, mapped to 1
     * through 4 in openCarCamera.
     */
    public static final int PIC_TYPE_1 = 111;
    public static final int PIC_TYPE_2 = 112;
    public static final int PIC_TYPE_3 = 113;
    public static final int PIC_TYPE_4 = 114;
    /**
     * 110 matches none of the PIC_TYPE constants, so with this value requestCameraPermission opens
     * the general image picker instead of the car camera; selectImages resets the field to it.
     */
    private int picType = 110;

    /**
     * The form maps handed to submitReturnReport and submitTakeCarReport; photo URLs are written
     * into them as uploads finish, and then the whole map is submitted.
     */
    private Map<String, String> replenishParams ;
    private Map<String, String> commentParams ;

    private int uploadMode = 0; // 0 评论， 1 补充订单
    /**
     * Holds one entry per photo in the current batch, first with an empty placeholder and later
     * with the uploaded URL; its size therefore equals the number of photos, which tells the
     * collectors how many optional keys to expect.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * The first four keys are the same in both arrays and the last four differ by form; index i
     * belongs to the i-th photo path, so a batch can hold at most eight photos.
     */
    String[] commentPicKeys = new String[]{"picLB", "picRB", "picLA", "picRA", "commentPic1", "commentPic2", "commentPic3", "commentPic4"};
    String[] replenishPicKeys = new String[]{"picLB", "picRB", "picLA", "picRA", "replenishPic1", "replenishPic2", "replenishPic3", "replenishPic4"};

    public ReserveReportPresenter(CheckCarReportContract.View2 view, Activity context) {
        super(view, context);
    }



    @Override
    public void start() {

    }

    /**
     * Called after every successful upload in replenish mode and returns early while any expected
     * key still has an empty or missing URL, so only the upload that completes the batch submits.
     * The four fixed keys are always required. The optional keys 4 to 7 are checked only while
     * uploadedUrls.size() is above that index: with 6 photos the size is 6, so keys 4 and 5 are
     * checked and keys 6 and 7 are skipped.
     */
    private void onReplenishPicsUploaded(){
        if (!uploadedUrls.containsKey(replenishPicKeys[0]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[0]))) return;
        replenishParams.put(replenishPicKeys[0], uploadedUrls.get(replenishPicKeys[0]));
        if (!uploadedUrls.containsKey(replenishPicKeys[1]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[1]))) return;
        replenishParams.put(replenishPicKeys[1], uploadedUrls.get(replenishPicKeys[1]));
        if (!uploadedUrls.containsKey(replenishPicKeys[2]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[2]))) return;
        replenishParams.put(replenishPicKeys[2], uploadedUrls.get(replenishPicKeys[2]));
        if (!uploadedUrls.containsKey(replenishPicKeys[3]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[3]))) return;

        // URLs written into replenishParams on earlier calls are written again with the same
        // values, so calling this repeatedly is harmless.
        replenishParams.put(replenishPicKeys[3], uploadedUrls.get(replenishPicKeys[3]));

        // The placeholders written in submitReturnReport keep the map size equal to the photo
        // count even before any upload returns, so these size checks hold from the start.
        if (uploadedUrls.size()>4){
            if (!uploadedUrls.containsKey(replenishPicKeys[4]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[4]))) return;
            replenishParams.put(replenishPicKeys[4], uploadedUrls.get(replenishPicKeys[4]));
        }
        if (uploadedUrls.size()>5){
            if (!uploadedUrls.containsKey(replenishPicKeys[5]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[5]))) return;
            replenishParams.put(replenishPicKeys[5], uploadedUrls.get(replenishPicKeys[5]));
        }
        if (uploadedUrls.size()>6){
            if (!uploadedUrls.containsKey(replenishPicKeys[6]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[6]))) return;
            replenishParams.put(replenishPicKeys[6], uploadedUrls.get(replenishPicKeys[6]));
        }
        if (uploadedUrls.size()>7){
            if (!uploadedUrls.containsKey(replenishPicKeys[7]) || TextUtils.isEmpty(uploadedUrls.get(replenishPicKeys[7]))) return;
            replenishParams.put(replenishPicKeys[7], uploadedUrls.get(replenishPicKeys[7]));
        }

        submitReplenishData(replenishParams);
    }
    /**
     * Same gathering rule as onReplenishPicsUploaded, but for the comment keys and commentParams;
     * it ends in submitCommentData. Uploads report back on the main thread, so calls run one after
     * another, and only the call that finds every key filled reaches the submit.
     */
    private void onCommentPicsUploaded(){
        if (!uploadedUrls.containsKey(commentPicKeys[0]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[0]))) return;
        commentParams.put(commentPicKeys[0], uploadedUrls.get(commentPicKeys[0]));
        if (!uploadedUrls.containsKey(commentPicKeys[1]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[1]))) return;
        commentParams.put(commentPicKeys[1], uploadedUrls.get(commentPicKeys[1]));
        if (!uploadedUrls.containsKey(commentPicKeys[2]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[2]))) return;
        commentParams.put(commentPicKeys[2], uploadedUrls.get(commentPicKeys[2]));
        if (!uploadedUrls.containsKey(commentPicKeys[3]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[3]))) return;

        commentParams.put(commentPicKeys[3], uploadedUrls.get(commentPicKeys[3]));

        if (uploadedUrls.size()>4){
            if (!uploadedUrls.containsKey(commentPicKeys[4]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[4]))) return;
            commentParams.put(commentPicKeys[4], uploadedUrls.get(commentPicKeys[4]));
        }
        if (uploadedUrls.size()>5){
            if (!uploadedUrls.containsKey(commentPicKeys[5]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[5]))) return;
            commentParams.put(commentPicKeys[5], uploadedUrls.get(commentPicKeys[5]));
        }
        if (uploadedUrls.size()>6){
            if (!uploadedUrls.containsKey(commentPicKeys[6]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[6]))) return;
            commentParams.put(commentPicKeys[6], uploadedUrls.get(commentPicKeys[6]));
        }
        if (uploadedUrls.size()>7){
            if (!uploadedUrls.containsKey(commentPicKeys[7]) || TextUtils.isEmpty(uploadedUrls.get(commentPicKeys[7]))) return;
            commentParams.put(commentPicKeys[7], uploadedUrls.get(commentPicKeys[7]));
        }

        submitCommentData(commentParams);
    }
    @Override
    protected void initModel() {
        model = new ReportModelImpl();
    }

    @Override
    public void submitReturnReport(Map<String, String> params, List<String> pics) {
        view.showLoading();
        if (pics!=null && pics.size()>0) {
            uploadMode = 1;
            replenishParams = params;
            // Clearing here drops URLs left from an earlier batch; without it, old keys would
            // raise the size and could satisfy the checks with stale links.
            uploadedUrls.clear();
            for (int i = 0; i < pics.size(); i++) {
                uploadedUrls.put(replenishPicKeys[i], "");
                compressAndUpload(replenishPicKeys[i], pics.get(i));
            }
        }else {
            submitReplenishData(params);
        }

    }

    @Override
    public void submitTakeCarReport(Map<String, String> params, List<String> pics) {
        view.showLoading();
        if (pics!=null && pics.size()>0) {
            uploadMode = 0;
            commentParams = params;
            uploadedUrls.clear();
            for (int i = 0; i < pics.size(); i++) {
                uploadedUrls.put(commentPicKeys[i], "");
                compressAndUpload(commentPicKeys[i], pics.get(i));

            }
        }else {
            submitCommentData(params);
        }
    }

    /**
     * Sends the return report through submitReportInfo. On success the view moves to the
     * evaluation page, and the order number read from params is stored through
     * MobjeStorage.putAllowEggDialog.
     */
    private void submitReplenishData(Map<String, String> params){
        model.submitReportInfo(params, new PairCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {

                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.navigateToEvaluate();
                MobjeStorage.putAllowEggDialog(getActivity(), params.get("orderNo"));

            }

            @Override
            public void onFailureDetail(String errorCode, String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);
                // When the error code is exactly 14004, the view still moves to the evaluation
                // page after the message; any other error code leaves the user on this screen.
                if ("14004".equals(errorCode)){
                    view.navigateToEvaluate();
                }

            }
        });
    }

    /**
     * Sends the pickup report through submitReportMap and tells the view through onSubmitSuccess,
     * or shows the error message; status errors go to CallbackHelper.
     */
    private void submitCommentData(Map<String, String> params){
        model.submitReportMap(params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {

                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.onSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void uploadFaceImages(final String cacheDir, final String account, final byte[] bestImageData, final byte[] flashImageData, final String bizType) {
        view.showLoading();
        model.uploadFaceImages(cacheDir, account, bestImageData, flashImageData, bizType, new ResultCallback<String>() {
            @Override
            public void onSuccess(String obj) {

                // The view is used in the worker-thread branch before any null check; the null
                // check guards only the main-thread branch.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    //子线程
                    view.dismissLoading();
                } else {
                    //主线程
                    if (view == null) {
                        return;
                    }
                    view.finishWithSuccess();
                    getUserInfo();
                }

            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void getUserInfo() {
        AppControl.getUserInfo().setFaceValidate(true);
        model.loadUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo obj) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body) {
        if (view == null) {
            return;
        }
        view.showLoading();
        model.uploadFaceUserInfo(body, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    //子线程
                    view.dismissLoading();
                } else {
                    //主线程
                    if (view == null) {
                        return;
                    }
                    view.finishWithSuccess();
                    getUserInfo();
                }

            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void getAllowCancelCount(String cityCode, String seriesCode) {
        model.getAllowCancelCount(cityCode, seriesCode, new ResultCallback<AllowCancelCountBean>() {
            @Override
            public void onSuccess(AllowCancelCountBean obj) {

                if (view == null) {
                    return;
                }
                if (obj == null){
                    return;
                }
                view.showCancelOrderInfo(obj.getUsedCount(), obj.getRemainingCount());
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void login(final String phone, final String smsCode) {
        model.tokenLogin(phone, smsCode, new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    AppControl.setCurrentUser(user);
                    // Errors while saving the tokens are only printed, so the view is told even
                    // when storing them failed.
                    try {
                        String token = user.getToken();
                        String onceToken = user.getOnceToken();
                        PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(),onceToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view == null) {
                        return;
                    }
                    view.onWhiteListChecked();
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void pickPhoto(int index) {
        picType = index;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                requestCameraPermission();

        } else {
            showCameraPermissionTip();
        }
    }

    @Override
    public void selectImages(int index) {
        picType = 110;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                requestCameraPermission();

        } else {
            showCameraPermissionTip();
        }
    }

    /**
     * Both outcomes depend on picType as it is when permission is granted: a value from 111 to 114
     * opens the car camera, and anything else opens ImagePicker. If permission is refused, the
     * camera settings prompt from KanNewsManager is shown.
     */
    private void requestCameraPermission(){
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {

                    if (granted) {
                        if (this.picType == PIC_TYPE_1 || this.picType == PIC_TYPE_2 || this.picType == PIC_TYPE_3 || this.picType == PIC_TYPE_4) {
                            openCarCamera();
                        } else {
                            ImagePicker.getInstance().takePhoto(activityRef.get(), new ImagePicker.PickResultListener() {
                                @Override
                                public void onPathReady(String path) {
                                    List<ImageEntity> showList = new ArrayList<ImageEntity>();
                                    // A path from the picker is wrapped as an ImageEntity of type
                                    // 1 in a one-element list and passed to onImagesAdded, while a
                                    // list result goes to onPicSelected tagged with picType.
                                    ImageEntity entity = new ImageEntity(1, path);
                                    showList.add(entity);
                                    view.onImagesAdded(showList);
                                }

                                @Override
                                public void onFileReady(File file) {
                                    ImagePicker.PickResultListener.super.onFileReady(file);
                                }

                                @Override
                                public void onListReady(final List<ImageEntity> list) {
                                    view.onPicSelected(list, picType);
                                }
                            });
                        }
                    } else {

                        KanNewsManager.getInstance().showCameraClosedSettings(activityRef.get());
                    }
                });
    }

    /**
     * Maps picType to the camera's shot type: 112 gives 2, 113 gives 3, 114 gives 4, and 111 or
     * any other value keeps the default of 1.
     */
    private void openCarCamera(){
        Intent intent = new Intent(getActivity(), CarCameraActivity.class);
        int carReportPicType = 1;
        if (this.picType ==PIC_TYPE_2) carReportPicType = 2;
        if (this.picType ==PIC_TYPE_3) carReportPicType = 3;
        if (this.picType ==PIC_TYPE_4) carReportPicType = 4;
        intent.putExtra("carReportPicType", carReportPicType);
        getActivity().startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Result code that the liveness screen returns on cancel; it is compared before any extras are
     * read.
     */
    private final static int RESULT_CANCEL = 257;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == cameraRequestCode) {
            // data is read here without a null check; on a cancelled result the path is empty, and
            // the method returns without changing anything.
            if (resultCode == getActivity().RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("carReportPicPath"))) {
                String path = data.getStringExtra("carReportPicPath");
                handlePickedImage(new File(path));
            }
            return;
        }

        // Other request codes carry the liveness detection result
        if (resultCode == RESULT_CANCEL) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));
            return;
        }

        // Returns without dismissing loading when data is missing or the SDK reports an internal
        // handling error.
        if (data == null || data.getBooleanExtra("result_deal_error_inner", false)) {
            return;
        }

        final boolean detectionResult = resultCode == Activity.RESULT_OK;
        int cloudError = data.getIntExtra("result_cloud_internal_error", 0);
        String toast;
        if (detectionResult) {
            toast = getActivity().getResources().getString(R.string.label_interactive_liveness_success);
        } else {
            // A cloud error code of 0 adds only the SDK result code to the failure toast; a
            // nonzero one also appends the cloud message from the extras.
            if (cloudError == 0){
                toast = getActivity().getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0);
            }else {
                toast = getActivity().getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0)+"\n"+data.getStringExtra("result_cloud_internal_message");
            }
        }

        ToastUtil.show(getActivity(), toast);

        // Reads the images and the result from the SDK's singleton managers, which the liveness
        // screen filled before it returned.
        List<byte[]> images = ImageManager.getInstance().getImageResult();

        final LivenessResult livenessResult = ResultManager.getInstance().getLivenessResult();
        // Uploading needs a passed check, a liveness result and at least one captured image;
        // otherwise the loading left from fetchFaceConfig ends here. The phone number from
        // PrefStore is sent as the account, and the signed content goes in the flashImageData
        // position.
        if (detectionResult && livenessResult != null && images != null && !images.isEmpty()) {
            final SignedObject signedObject = livenessResult.getProtobufData();
            String account = PrefStore.getPhone(getActivity());
            uploadFaceImages(getActivity().getCacheDir().getAbsolutePath(), account,
                    images.get(0), signedObject.getContent(), FaceConfigType.ORDER_CREATE.getValue());
        } else {
            view.dismissLoading();
        }
    }
    /**
     * Shows the agreement dialog only when user info exists and face use has not been accepted
     * yet. With no cached user info the config is fetched directly. Declining does nothing, so the
     * user stays on the screen until they accept.
     */
    private void verifyFaceAccept() {
        UserInfo userInfo = AppControl.getUserInfo();
        if (ObjectUtils.isEmpty(userInfo) || userInfo.isFaceAccept()) {
            fetchFaceConfig();
        } else {
            if (ObjectUtils.isEmpty(faceAcceptDialog)) {
                faceAcceptDialog = new FaceAgreementDialog(getActivity());
                faceAcceptDialog.setListener(new ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object o, Integer result) {
                        // The listener casts the result object to Boolean, so the dialog must send
                        // a Boolean. Accepting starts the fetch and saves the acceptance into the
                        // cached user info.
                        if ((Boolean) o) {
                            fetchFaceConfig();
                            UserInfo currentInfo = AppControl.getUserInfo();
                            if (!ObjectUtils.isEmpty(currentInfo)) {
                                currentInfo.setFaceAccept(true);
                                AppControl.setCurrentUserInfo(currentInfo);
                            }
                        }
                    }
                });
            }
            faceAcceptDialog.show();
        }
    }

    /**
     * Compresses the photo from the car camera and passes it to onPicSelected under the current
     * picType; a missing file shows a format message instead.
     */
    private void handlePickedImage(File file){
        view.showLoading();
        if (file.exists()) {
            compressImages(file.getPath(), new RequestCallback<List<ImageEntity>>() {
                @Override
                public void onSuccess(List<ImageEntity> images) {
                    view.onPicSelected(images, picType);
                    view.dismissLoading();
                }

                @Override
                public void onError(String msg) {
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String method, String msg) {
                    CallbackHelper.notifyStatusError(this, method, msg);
                }
            });

        } else {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
        }
    }
    @Override
    public void checkUserStatus() {
        if (rxPermissions == null){
            rxPermissions = new RxPermissions(getActivity());
        }
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        verifyFaceAccept();
                    } else {
                        KanNewsManager.getInstance().showCameraClosedSettings(activityRef.get());
                    }
                });
    }

    /**
     * Loads the liveness configuration for order creation and starts the liveness launcher with
     * its scenes. The loading shown here stays on through the detection, and onActivityResult
     * dismisses it on failure. A null bean dismisses it at once.
     */
    private void fetchFaceConfig(){
        view.showLoading();
        model.getFaceConfig(FaceConfigType.ORDER_CREATE.getValue(), new ResultCallback<FaceConfigBean>() {
            @Override
            public void onSuccess(FaceConfigBean bean) {
                if (bean==null) {
                    view.dismissLoading();
                    return;
                }
                new LivenessLauncher(getActivity(), bean.getScenes()).checkPermissionsAndStart();

            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }


    @Override
    public void checkEarlyReturn(String orderNo) {
        model.checkEarlyReturn(orderNo, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean canRefund) {

                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.onBackReasonVisible(canRefund);
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    @Override
    public void loadReturnCalculate(String orderNo) {
        if (view != null) {
            view.showLoading();
        }
        model.calculateReturnOrder(orderNo, new ResultCallback<ReturnOrderCalculateBean>() {
            @Override
            public void onSuccess(ReturnOrderCalculateBean bean) {
                if (view != null) {
                    view.dismissLoading();
                    if (bean != null && bean.isNeedPay()) {
                        view.navigateToShortPayBack(bean);
                    } else {
                        view.requestOrderInfo();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(msg);
                }
            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }

    /**
     * The dialog is built once with one button, and touching outside does not close it. The
     * confirm listener is set again on every call, and the dialog is shown only when it is not
     * already visible, so repeated taps do not stack dialogs.
     */
    private void showCameraPermissionTip() {
        if (cameraTipDialog == null) {
            cameraTipDialog = new CommonDialog(getActivity());
            cameraTipDialog
                    .setButtonCount(1)
                    .setConfirmText("确定")
                    .setContent(getActivity().getString(R.string.str_camera_point));
            cameraTipDialog.setCanceledOnTouchOutside(false);
        }
        cameraTipDialog.setOnConfirmListener(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                requestCameraPermission();
                cameraTipDialog.dismiss();
            }
        });
        if (!cameraTipDialog.isShowing()) {
            cameraTipDialog.show();
        }
    }


    /**
     * Compresses one photo and uploads it; the URL is stored under its key, and the collector
     * picked by uploadMode runs next. ignoreBy(500) leaves files below that size in kilobytes
     * uncompressed. A compression or upload error dismisses loading and shows a message, and the
     * rest of the batch goes on.
     */
    private void compressAndUpload(final String key, String path){
        Luban.with(getActivity()).ignoreBy(500).load(path).setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onError(Throwable error) {
                view.dismissLoading();
                view.showMessage("图片格式有问题");
            }

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(File file) {
                // The upload runs on the IO scheduler and its result comes back on the main
                // thread, so the collectors and uploadedUrls are always touched from that single
                // thread.
                AppControl.getApiService().uploadPublicPicture(RequestBodies.toFilePart(file)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<PicUpBean>() {
                            @Override
                            protected void onAttachSuccess(PicUpBean bean) {
                                // A response without a URL is dropped silently: the placeholder
                                // stays empty, that batch can never submit, and the loading is
                                // left showing.
                                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                    uploadedUrls.put(key, bean.getUrl());
                                    if (uploadMode == 0){
                                        onCommentPicsUploaded();
                                    }else {
                                        onReplenishPicsUploaded();
                                    }
                                }
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                view.dismissLoading();
                                view.showMessage(error.getErrmsg());
                            }
                        });
            }
        }).launch();
    }

    /**
     * Compresses off the main thread and calls the callback on the main thread. An exception from
     * compressFile or collectImageEntities reaches the error consumer and becomes callback.onError
     * with the exception's message.
     */
    private void compressImages(final String imagePath, final RequestCallback<List<ImageEntity>> callback) {
        Flowable.just(imagePath)
                .observeOn(Schedulers.io())
                .map(path -> compressFile(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressFiles -> collectImageEntities(callback, compressFiles),
                        throwable -> callback.onError(throwable.getMessage()));
    }

    /**
     * Blocking compression with the same 500 threshold as compressAndUpload; it must run on a
     * worker thread, as compressImages arranges.
     */
    private List<File> compressFile(String path) throws Exception {
        return Luban.with(getActivity()).ignoreBy(500)
                .load(path).get();
    }

    /**
     * Turns every compressed file into an ImageEntity of type 1, keeping the input order, and
     * hands the list to the callback.
     */
    private static void collectImageEntities(final RequestCallback callback,
                                             List<File> compressFiles) throws Exception {
        final List<ImageEntity> images = new ArrayList<>();
        for (int i = 0; i < compressFiles.size(); i++) {
            File compressFile = compressFiles.get(i);
            ImageEntity entity = new ImageEntity(1, compressFile.getPath());
            images.add(entity);
        }
        callback.onSuccess(images);
    }

    /**
     * Sends the liveness token and data to FaceVerifyApi along with the current user's id as
     * enrolleeId. The bytes are turned into a String with the platform's default charset. On
     * success it takes the same thread-dependent steps as uploadFaceImages.
     */
    private void submitLivenessData(String bizToken, byte[] meglive_data){
        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
        body.setBiz_token(bizToken);
        body.setMeglive_data(new String(meglive_data));
        if (view == null) {
            return;
        }
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("bizToken", bizToken);
        params.put("megliveData", new String(meglive_data));
        // Reads the user info from AppControl without a null check, so it needs cached user info
        // to be present.
        params.put("enrolleeId", AppControl.getUserInfo().getId()+"");

        FaceVerifyApi api = new FaceVerifyApi();
        api.submitFaceInfo(params, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    //子线程
                    view.dismissLoading();
                } else {
                    //主线程
                    if (view == null) {
                        return;
                    }
                    view.finishWithSuccess();
                    getUserInfo();
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String method, String msg) {
                CallbackHelper.notifyStatusError(this, method, msg);
            }
        });
    }
}
