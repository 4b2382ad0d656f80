/*
 * Drives the certification screen for identity and driving licence data. Images come from the
 * camera, the gallery or IDCardScanActivity after permission checks, are uploaded through the
 * model, and the returned ids reach the view with a side code: 0 licence front, 1 licence back, 2
 * ID front, 3 ID back. Text values and image ids build up in fields through start() and the
 * setters, and commit(), setSubmitEnabled() and submitFaceUserInfo() send them. For the face
 * check, fillIdCardInfo() asks the server first and then opens either the external app for the
 * alipays scheme or ZMCertification. onFinish() brings that result back to the main thread, where
 * a passed check submits the change of user info.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import timber.log.Timber;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.megvii.idcardlib.IDCardScanActivity;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.ResultManager;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ImageItem;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.DriverInfoCommitRequest;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.IdentityInfoCommitRequest;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.face.FaceVerifyApi;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.zmxy.ZMCertificationListener;
import com.zmxy.ZMCertification;

import listener.DialogClickListener;
import com.megvii.idcardlib.util.Util;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import app.prefs.PrefStore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;
import top.zibin.luban.Luban;

/**
 * 证件信息认证Presenter
 */
public class IdentityCertificationPresenter extends BasePresenter<CertificationContract.CertificationResultView, CertificationContract.CertificationModel> implements CertificationContract.CertificationView, ZMCertificationListener {

    /**
     * Request code used to start IDCardScanActivity. handleCameraResult() uploads the scanned card
     * only when an OK result arrives with this request code.
     */
    private static final int REQUEST_CODE_ID_SCAN = 100;
    public static final int REQUEST_CODE_PICK_IMAGE = 1002;
    /**
     * SIDE_FRONT and SIDE_BACK are picker types that send a camera capture to the bordered ID scan
     * screen instead of the cropping camera. startIdCardScan() turns them into side 0 and side 1.
     */
    public static final int SIDE_FRONT = 102;
    public static final int SIDE_BACK = 103;
    /**
     * These four type codes pick the upload key and view side code in uploadPickedImage(): 104
     * goes to USER_ID_CARD as 2, 107 to USER_ID_CARD as 3, 105 to USER_DRIVING as 0 and 106 to
     * USER_DRIVING as 1.
     */
    public static final int TYPE_ID_CARD_FRONT = 104;
    public static final int TYPE_ID_CARD_BACK = 107;
    public static final int TYPE_DRIVING_FRONT = 105;
    public static final int TYPE_DRIVING_BACK = 106;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1021;
    private static final int REQUEST_CODE_GALLERY_PERMISSION = 1041;
    /**
     * Set in initModel(). Its listener is attached right before startCertification() and cleared
     * again in onFinish(), so it points at this presenter only while a check is running.
     */
    private ZMCertification liveVerifier;
    /**
     * Holds the compressed image from compressAndDeliver(). fillDriverInfo() attaches it to the
     * upload result for types 2 and 3, so it has to be set before that upload finishes.
     */
    private File selectedFile; // 当前选中的文件

    public IdentityCertificationPresenter(CertificationContract.CertificationResultView resultView, Activity activity) {
        super(resultView, activity);
    }

    // 个人信息
    private String name;
    /**
     * Filled from the current user in start() or through setIdentityNumber(). commit() requires
     * it, and submitFaceUserInfo() encrypts it before sending.
     */
    private String identityNumber;

    // 驾驶证信息
    private String drivingLicenseNumber; // 驾驶证档案编号

    /**
     * These five ids come back from uploads, not from local files. commit() requires every one
     * except the hand-held ID, and clearCertificationImages() blanks all five, so commit() refuses
     * to send until they are uploaded again.
     */
    private String identityFrontId; // 身份证正面
    private String identityBackId; // 身份证反面
    private String identityByHandId; // 手持身份证
    private String driveLicenseFirstId; // 驾驶证正页
    private String driveLicenseSecondId; // 驾驶证副页

    /**
     * A clone of the current user, set only in start() and only when AppControl has a user.
     * onFaceVerified() and clearCertificationImages() dereference it without a null check.
     */
    private UserInfo userInfo;

    /**
     * Created lazily in requestCameraAndCapture() and created again in every start().
     */
    private RxPermissions permissionRequester;
    /**
     * The three dialogs are built once and reused. Each show path checks isShowing() so a dialog
     * is never shown twice.
     */
    private CommonDialog cameraDialog;
    private CommonDialog galleryDialog;
    private ListDialog photoPickerDialog;

    // 请求权限后拍照
    @SuppressLint("CheckResult")
    private void requestCameraAndCapture(int typeRequest) {
        // After an earlier recorded denial, with camera permission still missing, the user is
        // offered the settings dialog instead of another permission request.
        if (shouldRequestCamera(getActivity())) {
            showPermissionSettingsDialog();
            return;
        }

        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }
        // The grant result goes to onCameraPermissionResult(), which also stores the CAMERA_ID
        // flag that shouldRequestCamera() reads on the next call.
        permissionRequester.request(Manifest.permission.CAMERA).subscribe(
                granted -> onCameraPermissionResult(typeRequest, granted));
    }

    @SuppressLint("CheckResult")
    private void requestGalleryAndPick(int type) {
        // A fresh RxPermissions instance is used on each call here, unlike the shared one on the
        // camera path.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                granted -> onStoragePermissionResult(type, granted));
    }

    /**
     * Returns true only when the stored CAMERA_ID flag is exactly "false" and the camera
     * permission is not granted. A missing flag defaults to "true" and counts as never denied.
     * Example: flag "false" and permission denied gives true, while flag "false" and permission
     * granted gives false.
     */
    public boolean shouldRequestCamera(Activity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        String camera_id = MobjeStorage.getString(activity, "CAMERA_ID", "true");
        // 用户曾拒绝相机权限，并且权限没被授予
        return camera_id.equals("false") && permissionCheck != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The number is stored as the driving licence file number, then commit() validates every
     * field and submits.
     */
    @Override
    public void commitDrivingLicenseNumber(String licenseNumber) {
        drivingLicenseNumber = licenseNumber;
        commit();
    }

    /**
     * bizToken and megliveData must be set before submitFaceUserInfoOnMainThread(), because
     * submitFaceUserInfo reads both. userInfo must be non-null here; it is only set in start()
     * when a current user exists.
     */
    private void onFaceVerified(String bizToken, byte[] megliveData) {
        Timber.d("setBiz_Token :" + bizToken);
        setBizToken(bizToken);
        setMegliveData(megliveData);
        // Copies the phone from the cloned user so that submitFaceUserInfo() can encrypt it with
        // the other fields.
        setPhone(userInfo.getPhone());
        submitFaceUserInfoOnMainThread();
    }

    /**
     * Writes the bytes to filePath and truncates any existing file, because append is false. Only
     * an IOException is caught; it turns the result into null, and uploadScannedIdCard() then
     * skips the upload.
     */
    public static File writeBytesToFile(byte[] bytes, String filePath) {

        File file = new File(filePath);

        try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {

            fileOutputStream.write(bytes);

            System.out.println("Byte array successfully written to file.");
        } catch (IOException e) {
            System.err.println("Error writing byte array to file: " + e.getMessage());
            file = null;
        }

        return file;
    }

    @Override
    public void onDateSet(int type, int requestCode) {

        // Stops when the host is a BaseActivity that reports itself destroyed, so no dialog is
        // attached to a finished screen.
        if (activityRef.get() instanceof BaseActivity && ((BaseActivity) activityRef.get()).isDestroy())
            return;
        // The order of these items is the contract with onPickerItemClick(): position 0 is the
        // camera and any other position is the gallery.
        String[] strings = {"相机", "从相册选择"};
        photoPickerDialog = new ListDialog(getActivity(), strings, null);
        photoPickerDialog.setTitleVisible(false);
        photoPickerDialog.setWidthScale(1.f);
        photoPickerDialog.setCornerRadius(0f);
        photoPickerDialog.setDividerHeight(0f);
        // -1 is the ARGB int for opaque white.
        photoPickerDialog.setItemBackgroundColor(-1);
        photoPickerDialog.setListBackgroundColor(Color.parseColor("#EDF3FB"));
        photoPickerDialog.setCancelTextColor(Color.parseColor("#e33030"));
        // The type is captured here and carried through the click into the permission and capture
        // path. It ends up as the pick type in uploadPickedImage().
        photoPickerDialog.setOnItemClickListener(
                (parent, itemView, position, id) -> onPickerItemClick(type, parent, itemView, position, id));
        photoPickerDialog.show();
    }

    /**
     * The confirm listener is set again on every call, even when the dialog is reused, so
     * confirming always requests the type of the latest click and not the one the dialog was first
     * built for.
     */
    private void showCameraPermissionDialog(int type) {
        if (null == cameraDialog) {
            cameraDialog = new CommonDialog(getActivity());
            cameraDialog.setButtonCount(1).setButtonTexts("确定").setContent(getActivity().getString(R.string.str_camera_point));
            cameraDialog.setCanceledOnTouchOutside(false);
        }
        cameraDialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                requestCameraAndCapture(type);
                cameraDialog.dismiss();
            }
        });
        // Prevents a second show when the picker is tapped again while the explanation dialog is
        // already on screen.
        if (!cameraDialog.isShowing()) {
            cameraDialog.show();
        }
    }

    /**
     * Mirrors the camera explanation dialog but leads to the storage request and the gallery. The
     * listener is set again on each call for the same reason.
     */
    private void showGalleryPermissionDialog(int type) {
        if (null == galleryDialog) {
            galleryDialog = new CommonDialog(getActivity());
            galleryDialog.setButtonCount(1).setButtonTexts("确定").setContent(getActivity().getString(R.string.str_gallery_point));
            galleryDialog.setCanceledOnTouchOutside(false);
        }
        galleryDialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                requestGalleryAndPick(type);
                galleryDialog.dismiss();
            }
        });
        if (!galleryDialog.isShowing()) {
            galleryDialog.show();
        }
    }

    @Override
    public void submitFaceUserInfoOnMainThread() {
        // Posting to the main looper keeps the view calls in submitFaceUserInfo() on the UI
        // thread, whatever thread onFaceVerified() was called from.
        new Handler(Looper.getMainLooper()).post(() -> submitFaceUserInfo());
    }


    @Override
    public void submitChangeUserInfoOnMainThread() {
        // onFaceVerifyResult() calls this after a passed check, so the actual submission is always
        // queued on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            submitChangeUserInfo();
        });
    }

    /**
     * Builds the same body as commit(), but without its blank-field checks, and sends it through
     * updateUserInfo() instead of changeUserInfo(). The only caller is the passed face
     * verification path.
     */
    private void submitChangeUserInfo() {
        ChangeUserInfoRequestBody body = new ChangeUserInfoRequestBody();
        body.setName(name);
        body.setIdentityNumber(identityNumber);
        body.setDrivingLicenseNumber(drivingLicenseNumber);
        body.setIdentityFrontId(identityFrontId);
        body.setIdentityBackId(identityBackId);
        body.setIdentityByHandId(identityByHandId);
        body.setDriveLicenseFirstId(driveLicenseFirstId);
        body.setDriveLicenseSecondId(driveLicenseSecondId);
        body.setActiveYear(activeYear);
        body.setLicensingDate(licensingDate);
        body.setLicensingStartDate(licensingStartDate);
        body.setDriveIdentityNumber(driveIdentityNumber);
        body.setDriveName(driveName);
        view.showLoading();
        model.updateUserInfo(body, new RequestCallback<Object>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
                view.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                // Loading is dismissed and onComplete() runs only when the success arrives on the
                // main thread. A success on any other thread is only logged, and loading stays
                // visible.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Timber.d("getAuthCode getMainLooper: " + result);
                    view.dismissLoading();
                    view.onComplete();
                } else {
                    Timber.d("getAuthCode attach: " + result);
                }
            }
        });
    }

    /**
     * Built once. The left button only dismisses it, and the right button opens the app settings
     * page and then dismisses it.
     */
    private void showStorageDeniedDialog() {
        if (null == storageDialog) {
            storageDialog = new CommonDialog(getActivity());
            storageDialog.setTitleText(getActivity().getString(R.string.str_storage_has_closed));
            storageDialog.setCanceledOnTouchOutside(false);
            storageDialog.setContent(getActivity().getString(R.string.str_user_permission_phone_storage)).setButtonTexts("取消", "设置")
                    .setButtonTextColors(getActivity().getResources().getColor(R.color.color_666666),
                            getActivity().getResources().getColor(R.color.color_038AE6));
            storageDialog.setOnButtonClickListeners(this::dismissStorageDialogWithoutPermission, this::onStorageSettingsClick);
        }
        if (!storageDialog.isShowing()) {
            storageDialog.show();
        }
    }

    private void dismissStorageDialogWithoutPermission() {
        storageDialog.dismiss();
    }

    private void onStorageSettingsClick() {
        PermissionUtils.openAppSettings(getActivity());
        storageDialog.dismiss();
    }

    /**
     * Created lazily by showStorageDeniedDialog() and dismissed by its two button handlers.
     */
    CommonDialog storageDialog;
    CommonDialog pointDialog;

    /**
     * 初始化证件鉴别license授权
     */
    private void initIdCardLicense() {
        // The registration id is read on the calling thread. The license fetch then runs on a new
        // thread so that start() does not wait for it.
        final String registration = Util.getUUIDString(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(getActivity());
                IDCardQualityLicenseManager idcard = new IDCardQualityLicenseManager(getActivity());
                manager.registerLicenseManager(idcard);
                manager.takeLicenseFromNetwork(registration);
                // A cached license value above zero counts as success. Both outcomes are only
                // logged and nothing blocks scanning afterwards.
                if (idcard.checkCachedLicense() > 0L) {
                    Timber.d("授权: 授权成功");
                } else {
                    Timber.d("授权: 授权失败");
                }
            }
        }).start();
    }


    @Override
    public void loadFaceConfig(String mMessage) {
        // On success the loaded config goes straight to the view. Both outcomes dismiss the
        // loading indicator.
        view.showLoading();
        model.getFaceConfig(mMessage, new RequestCallback<FaceConfigBean>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(FaceConfigBean result) {
                view.dismissLoading();
                view.onFaceConfigLoaded(result);
            }
        });
    }

    /**
     * 判断是否安装支付宝 APP
     */
    private boolean isAlipayInstalled() {
        // Returns true when at least one activity can handle a VIEW intent for the alipays scheme.
        // A null or empty query result counts as not installed.
        PackageManager pm = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        final int flags = PackageManager.GET_RESOLVED_FILTER;
        List<ResolveInfo> list = pm.queryIntentActivities(intent, flags);
        return list != null && list.size() > 0;
    }

    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        // The listener is cleared before the result is posted, so no later callback from the
        // shared verifier instance reaches this presenter. errorCode is not used.
        liveVerifier.setZMCertificationListener(null);
        new Handler(Looper.getMainLooper()).post(() -> onFaceVerifyResult(isCanceled, isPassed));
    }

    @Override
    public void handleCameraResult(final int requestCode, final int resultCode, final Intent data, String msg) {
        // The "SHANGTANG" message marks a result from the interactive liveness screen. Any other
        // message is handled by resultCode alone.
        if ("SHANGTANG".equals(msg)) {
            // Result code 257 only shows the canceled toast and uploads nothing.
            if (resultCode == 257) {
                ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));
            } else if (data != null && !data.getBooleanExtra("result_deal_error_inner", false)) {
                boolean success = resultCode == Activity.RESULT_OK;
                int interactionState = data.getIntExtra("result_cloud_internal_error", 0);
                // On success the toast shows the success label. On failure it shows the fail label
                // plus the SDK error code, and also the cloud message when
                // result_cloud_internal_error is non-zero.
                ToastUtil.show(getActivity(), success ? getActivity().getResources().getString(R.string.label_interactive_liveness_success) : (interactionState == 0 ? (getActivity().getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0)) : (getActivity().getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0) + "\n" + data.getStringExtra("result_cloud_internal_message"))));
                List<byte[]> imageList = ImageManager.getInstance().getImageResult();
                // Nothing is uploaded unless the check passed and at least one image was captured.
                if (!success || imageList == null || imageList.isEmpty()) {
                    return;
                }
                SignedObject protobufData = ResultManager.getInstance().getLivenessResult().getProtobufData();
                // An upload happens only after a passed check with a captured image and a signed
                // liveness result. Its first captured image is sent.
                if (protobufData != null) {
                    uploadLivenessResult(activityRef.get().getCacheDir().getAbsolutePath(), imageList.get(0), protobufData.getContent());
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // An OK result is acted on only for the ID scan request code. Other OK results fall
            // through without effect.
            if (requestCode == REQUEST_CODE_ID_SCAN) {
                uploadScannedIdCard(data);
            }
        } else if (1004 == resultCode) {
            try {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
                            .getSerializableExtra("extra_result_items");
                    String drivingLicenseSide = data.getStringExtra("drivingLicenseSide");
                    // When the OSS status is "1" and a licence side is given, the upload goes by
                    // file name: "front" maps to side 0 and any other side to 1. Without a side,
                    // the first image is compressed and then uploaded by name. With any other OSS
                    // status, the file is uploaded directly and requestCode is used as the pick
                    // type.
                    if (PrefStore.getOssStatus(getActivity()).equals("1")) {
                        if (!TextUtils.isEmpty(drivingLicenseSide)) {
                            if (drivingLicenseSide.equals("front")) {
                                fillDriverInfo("fileNameAndroid.png", "USER_DRIVING", 0);
                            } else {
                                fillDriverInfo("fileNameAndroid.png", "USER_DRIVING", 1);
                            }
                        } else {
                            view.showLoading();
                            compressAndDeliver(images.get(0).path, new RequestCallback<File>() {
                                @Override
                                public void onStatusError(String errorCode, String errorMessage) {
                                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    view.dismissLoading();
                                    selectedFile = file;
                                    // selectedFile is stored before fillDriverInfo() runs so that
                                    // its success handler can attach the file. Request codes other
                                    // than the two ID card types compress and store the file but
                                    // upload nothing.
                                    if (requestCode == TYPE_ID_CARD_FRONT) {
                                        fillDriverInfo("fileNameAndroid.png", "USER_ID_CARD", 2);
                                    } else if (requestCode == TYPE_ID_CARD_BACK) {
                                        fillDriverInfo("fileNameAndroid.png", "USER_ID_CARD", 3);
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    view.dismissLoading();
                                }
                            });
                        }
                    } else {
                        // If toFileOrNull() returns null, uploadPickedImage() throws on exists(),
                        // and the catch below shows the image error message.
                        uploadPickedImage(BitmapFileUtils.toFileOrNull(images.get(0).path), requestCode);
                    }
                } else {
                    view.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                view.showMessage("图片数据异常，请重试");
            }
        }
    }

    /**
     * The side extra defaults to 0. The scanned bytes are written to sfz.jpeg in the cache
     * directory, so each scan overwrites the previous one. A failed write uploads nothing and
     * shows no message.
     */
    private void uploadScannedIdCard(Intent data) {
        int type = data.getIntExtra("side", 0);
        File file = writeBytesToFile(data.getByteArrayExtra("idcardImg"), getActivity().getCacheDir().getPath() + "/sfz.jpeg");
        if (file != null) {
            model.uploadFileByKey("USER_ID_CARD", file, new RequestCallback<UploadFileBean>() {
                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(UploadFileBean result) {
                    // The local file is attached so the view can display the image next to the
                    // returned upload info.
                    result.setFile(file);
                    view.onReverseImageUploaded(result, type);
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Maps SIDE_FRONT to 0 and SIDE_BACK to 1, and passes any other value through unchanged.
     * Example: 103 becomes side 1. The result returns to handleCameraResult() under the scan
     * request code.
     */
    private void startIdCardScan(int side) {
        if (side == SIDE_FRONT) {
            side = 0;
        } else if (side == SIDE_BACK) {
            side = 1;
        }
        Intent intent = new Intent(getActivity(), IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", false);
        getActivity().startActivityForResult(intent, REQUEST_CODE_ID_SCAN);
    }

    /**
     * Sends the first captured image and the signed liveness content, using the cache path from
     * the caller. On success it broadcasts the user update before onComplete(), so listeners
     * refresh first.
     */
    private void uploadLivenessResult(String cachePath, byte[] image, byte[] livenessData) {
        view.showLoading();
        model.checkFaceWithImages(cachePath, image, livenessData, new RequestCallback<String>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                view.dismissLoading();
                notifyUserInfoChanged();
                view.onComplete();
            }
        });
    }

    /**
     * 设置驾驶证档案编号
     *
     * @param licenseNumber 驾驶证档案编号
     */
    public void setDrivingLicenseNumber(String licenseNumber) {
        this.drivingLicenseNumber = licenseNumber;
    }

    @Override
    public void showIdCardImage(String imageFilePath, String type) {
    }

    /**
     * 设置证件失效期
     *
     * @param endDate 证件失效期
     */
    public void setIdentityEndDate(String endDate) {
        // getIdentityEndDate() returns "" for a null date, and setSubmitEnabled() sends this value
        // as the identity end date.
        this.identityEndDate = endDate;
    }

    public void setPhotoPickerDialog(ListDialog dialog) {
        this.photoPickerDialog = dialog;
    }

    /**
     * 提交证件信息
     */
    @Override
    public void setSubmitEnabled(boolean isManualAudit) {
        // Collects the identity fields gathered so far into one commit request. isManualAudit true
        // sends "0" and false sends "1". Example: setSubmitEnabled(true) sends
        // isManualIdentityReview "0".
        IdentityInfoCommitRequest request = new IdentityInfoCommitRequest();
        request.setFaceNo(faceNo);
        request.setName(name);
        request.setIdentityNumber(identityNumber);
        request.setIdentityEndDate(identityEndDate);
        request.setIdentityFrontId(identityFrontId);
        request.setIdentityBackId(identityBackId);
        request.setIdentityByHandId(identityByHandId);
        request.setSelfieId(selfieId);
        request.setIsManualIdentityReview(isManualAudit ? "0" : "1");
        view.showLoading();
        model.commitIdentityInfo(request, new RequestCallback<String>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The user update broadcast goes out before the view is told the submission
                // succeeded.
                notifyUserInfoChanged();
                view.onSubmitSuccess();
            }
        });
    }


    @Override
    public void openCamera() {
        view.showLoading();
        model.getUserInfo(new RequestCallback<UserInfo>() {

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(UserInfo result) {
                view.dismissLoading();
                AppControl.setCurrentUserInfo(result);
                view.showUserInfo(result);
            }
        });
    }

    /**
     * 发起人脸核验
     */
    @Override
    public void fillIdCardInfo(String name, String identityNumber, String extInfo) {
        // faceCheckType starts as "FACE" and changes to "FACE_SDK" when no app handles the alipays
        // scheme. No shown code sets it back, so after one miss this presenter stays on the SDK
        // path.
        if (!isAlipayInstalled()) {
            faceCheckType = "FACE_SDK";
        }
        view.showLoading();
        model.checkFace(faceCheckType, name, identityNumber, extInfo, new RequestCallback<FaceCheck>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(FaceCheck result) {
                view.dismissLoading();
                if ("FACE".equals(faceCheckType)) {
                    // 跳转支付宝进行核验
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The server URL is URL-encoded and passed as the url parameter of the
                    // external app link.
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(result.getUrl())));
                    getActivity().startActivity(intent);
                } else {
                    // The listener has to be attached before startCertification(), because
                    // onFinish() is how the result comes back. onFinish() removes it again.
                    liveVerifier.setZMCertificationListener(IdentityCertificationPresenter.this);
                    liveVerifier.startCertification(getActivity(), result.getBizNo(), result.getPartnerId(), null);
                }
            }
        });
    }

    /**
     * 提交驾驶证档案编号
     */
    @Override
    public void commit() {

        // Checks run in this order, and only the first blank field is reported. isBlank also
        // catches null. Example: a set name with an empty identityNumber shows "身份证不能为空" and sends
        // nothing.
        if (StringUtils.isBlank(name)) {
            view.showMessage("姓名不能为空");
        } else if (StringUtils.isBlank(identityNumber)) {
            view.showMessage("身份证不能为空");
        } else if (StringUtils.isBlank(drivingLicenseNumber)) {
            view.showMessage("驾驶证档案编号不能为空");
        } else if (StringUtils.isBlank(identityFrontId)) {
            view.showMessage("请上传身份证（正面）");
        } else if (StringUtils.isBlank(identityBackId)) {
            view.showMessage("请上传身份证（反面）");
        } else if (StringUtils.isBlank(driveLicenseFirstId)) {
            view.showMessage("请上传驾驶证（正页）");
        } else if (StringUtils.isBlank(driveLicenseSecondId)) {
            view.showMessage("请上传驾驶证（副页）");
        } else {
            view.showLoading();
            ChangeUserInfoRequestBody body = new ChangeUserInfoRequestBody();
            body.setName(name);
            body.setIdentityNumber(identityNumber);
            body.setDrivingLicenseNumber(drivingLicenseNumber);
            body.setIdentityFrontId(identityFrontId);
            body.setIdentityBackId(identityBackId);
            body.setIdentityByHandId(identityByHandId);
            body.setDriveLicenseFirstId(driveLicenseFirstId);
            body.setDriveLicenseSecondId(driveLicenseSecondId);
            body.setActiveYear(activeYear);
            body.setLicensingDate(licensingDate);
            body.setLicensingStartDate(licensingStartDate);
            body.setDriveIdentityNumber(driveIdentityNumber);
            body.setDriveName(driveName);
            // Sends the same body as submitChangeUserInfo(), but through changeUserInfo().
            model.changeUserInfo(body, new RequestCallback<String>() {

                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    // A 401 error logs the user out instead of showing a message. In both error
                    // cases the change and update broadcasts still go out, the same as on success.
                    if (CodeUtils.isType401(errorMessage)) {
                        logout();
                    } else {
                        view.showMessage(errorMessage);
                    }
                    // Only receivers that hold this permission receive the broadcast.
                    getActivity().sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
                    notifyUserInfoChanged();
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(String result) {
                    view.dismissLoading();
                    getActivity().sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
                    notifyUserInfoChanged();
                }
            });
        }
    }

    /**
     * 通知用户信息发生了改变
     */
    private void notifyUserInfoChanged() {
        // Every successful submission and liveness upload in this class ends with this broadcast,
        // protected by the same receiver permission as the change broadcast.
        getActivity().sendBroadcast(new Intent("UPDATE_USER_INFO"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }

    @Override
    public void clearCertificationImages() {
        // Blanking the ids makes commit() reject until the images are uploaded again. userInfo has
        // to be non-null here.
        identityFrontId = "";
        identityBackId = "";
        identityByHandId = "";
        driveLicenseFirstId = "";
        driveLicenseSecondId = "";
        userInfo.setReviewType("");
    }

    /**
     * 按文件名上传证件图片
     *
     * @param fileName  文件名
     * @param imageType 类别
     * @param type      类别
     */

    @Override
    public void fillDriverInfo(String fileName, String imageType, final int type) {
        // Uploads by file name with the given imageType key. Type 0 and 1 are licence sides and 2
        // and 3 are ID sides, as chosen in handleCameraResult(). Only types 2 and 3 get
        // selectedFile attached.
        view.showLoading();
        model.uploadFileWithType(fileName, imageType, new RequestCallback<UploadFileBean>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(UploadFileBean result) {
                if (type == 2 || type == 3) {
                    result.setFile(selectedFile);
                }
                view.onReverseImageUploaded(result, type);
            }
        });
    }


    /**
     * 识别驾驶证
     */
    @Override
    public void recognizeDriverLicense(String imageType, final String recognizedType) {
        // Loading is not shown here, but both outcomes dismiss it.
        model.recognizeDriverLicense(imageType, recognizedType, new RequestCallback<DriverBaiduResponse>() {

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(DriverBaiduResponse result) {
                view.dismissLoading();
                view.onDriverLicenseResult(result);
            }
        });
    }

    @Override
    public void updateDrivingInfo(String imageType, String recognizedType, int type) {
        // Unlike the file uploads, the result goes to onFrontImageUploaded() with the caller's
        // type unchanged.
        view.showLoading();
        model.uploadImage(imageType, recognizedType, new RequestCallback<UploadFileBean>() {

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(UploadFileBean resp) {
                view.dismissLoading();
                UploadFileBean result = resp;
                view.onFrontImageUploaded(result, type);
            }

        });
    }

    /**
     * 提交驾驶证档案编号提交
     */
    @Override
    public void submitDriverInfo(DriverInfoCommitRequest request) {
        // The request is built by the caller. On success the update broadcast goes out before
        // onSubmitSuccess().
        view.showLoading();
        model.commitDriverInfo(request, new RequestCallback<String>() {

            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                view.dismissLoading();
                notifyUserInfoChanged();
                view.onSubmitSuccess();
            }
        });
    }

    @Override
    public void recognizeIdCard(String imageUrl) {
        // Loading is not shown here. Success passes the recognized card to the view, and both
        // outcomes dismiss loading.
        model.recognizeIdCard(imageUrl, new RequestCallback<NewIdCard>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage(errorMessage);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(NewIdCard result) {
                view.dismissLoading();
                view.onIdCardRecognized(result);
            }
        });
    }


    /**
     * The picker is dismissed first. The camera needs both camera and external write permission;
     * when either is missing, the explanation dialog comes before the request. The gallery needs
     * only read permission.
     */
    private void onPickerItemClick(final int rs, AdapterView parent, View view, int position, long id) {
        photoPickerDialog.dismiss();
        if (position == 0) {
            // 需要 相机权限 和 存储空间权限
            boolean cameraGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            boolean storageGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (cameraGranted && storageGranted) {
                // Even with both permissions held, this still passes through shouldRequestCamera()
                // and RxPermissions, so the grant is recorded in CAMERA_ID.
                requestCameraAndCapture(rs);
            } else {
                showCameraPermissionDialog(rs);
            }

        } else {
            // 不需要 相机权限 但需要 存储空间权限
            boolean granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                showGalleryPermissionDialog(rs);
            } else {
                requestGalleryAndPick(rs);
            }
        }
    }

    /**
     * A grant stores "true". An ID side goes to the scan screen, and any other type takes a
     * cropped photo and uploads it with that type. A denial stores "false", so the next camera
     * request shows the settings dialog while the permission is still missing, and it also signals
     * dismissDialogEvent.
     */
    private void onCameraPermissionResult(int typeRequest, Boolean granted) throws Exception {
        if (granted) {
            MobjeStorage.putString(getActivity(), "CAMERA_ID", "true");
            // 拍摄身份证图片时使用身份证带边框UI
            if (typeRequest == SIDE_FRONT || typeRequest == SIDE_BACK) {
                startIdCardScan(typeRequest);
            } else {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.takePhotoWithCrop(activityRef.get(), new ImagePicker.PickResultListener() {
                    @Override
                    public void onPathReady(String path) {
                        // Both list and path callbacks only delegate to the interface defaults.
                        // The file callback is the only one that uploads.
                        ImagePicker.PickResultListener.super.onPathReady(path);
                    }

                    @Override
                    public void onListReady(List list) {
                        ImagePicker.PickResultListener.super.onListReady(list);
                    }

                    @Override
                    public void onFileReady(final File file) {
                        uploadPickedImage(file, (Integer) typeRequest);
                    }
                });
            }
        } else {
            // Signals CertificationAutoIdActivity to close its dialog, just as the cancel button
            // of the settings dialog does.
            CertificationAutoIdActivity.dismissDialogEvent.setValue(true);
            MobjeStorage.putString(getActivity(), "CAMERA_ID", "false");
        }
    }

    /**
     * A grant opens the gallery and uploads the chosen file with the picker type. A denial shows
     * the settings dialog only when no rationale is to be shown and the screen is still alive.
     */
    private void onStoragePermissionResult(int type, Boolean granted) throws Exception {
        if (granted) {
            ImagePicker imagePicker1 = ImagePicker.getInstance();
            imagePicker1.selectFromGallery(activityRef.get(), new ImagePicker.PickResultListener() {
                @Override
                public void onPathReady(String path) {
                    ImagePicker.PickResultListener.super.onPathReady(path);
                }

                @Override
                public void onListReady(List list) {
                    ImagePicker.PickResultListener.super.onListReady(list);
                }


                @Override
                public void onFileReady(final File file) {
                    uploadPickedImage(file, type);
                }
            });
        } else {
            // No dialog is shown on a destroyed BaseActivity.
            if (activityRef.get() instanceof BaseActivity) {
                if (((BaseActivity) activityRef.get()).isDestroy()) {
                    return;
                }
            }
            // 已经禁止弹出权限申请对话框
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showStorageDeniedDialog();
            }
        }
    }

    /**
     * megliveData and bizToken must already be set, and AppControl must hold a user, because the
     * map reads them without null checks. The request sent carries bizToken, the user id as
     * enrolleeId and the liveness bytes, decoded as a string with the platform charset.
     */
    private void submitFaceUserInfo() {
        if (null != view) {
            view.showLoading();
        }

        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
        body.setAddress(StringCipherUtils.encrypt(address));
        body.setFaceNo(faceNo);
        body.setIdentityFrontId(identityFrontId);
        body.setIdentityBackId(identityBackId);
        body.setMeglive_data(new String(megliveData));
        body.setName(StringCipherUtils.encrypt(name));
        body.setIdentityNumber(StringCipherUtils.encrypt(identityNumber));
        body.setPhone(StringCipherUtils.encrypt(phone));
        body.setBiz_token(bizToken);

        HashMap<String, String> map = new HashMap<>();
        map.put("bizToken", bizToken);
        map.put("enrolleeId", "" + AppControl.getUserInfo().getId());
        map.put("megliveData", new String(megliveData));
        FaceVerifyApi faceVerifyApi = new FaceVerifyApi();
        faceVerifyApi.submitFaceInfoWithCallback(map, new ErrorCallback<Object>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
                view.showMessage(errorMessage);
            }

            @Override
            public void onWarning(String errorCode, String errorMessage) {
                // The warning code "promptMessage" opens a modal alert. Any other warning is shown
                // as a normal message, and loading is dismissed in both cases.
                if ("promptMessage".equals(errorCode)) {
                    DialogHelper.showAlert(getActivity(), "提示", errorMessage, "知道了");
                } else {
                    view.showMessage(errorMessage);
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Object result) {
                // On success the update broadcast goes out before onComplete().
                Timber.d("getAuthCode getMainLooper: " + result);
                view.dismissLoading();
                notifyUserInfoChanged();
                view.onComplete();
            }
        });
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void setSelfieId(String selfieId) {
        this.selfieId = selfieId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    /**
     * The ID side ids set through these setters are the ones commit() and the request builders
     * read, so setting them counts as an upload for validation.
     */
    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    /**
     * A canceled check and a failed check show the same message. Only a passed, uncanceled check
     * submits the change of user info. This runs on the main thread through the post in
     * onFinish().
     */
    private void onFaceVerifyResult(boolean isCanceled, boolean isPassed) {
        if (isCanceled) {
            view.showMessage("验证失败");
        } else if (isPassed) {
            submitChangeUserInfoOnMainThread();
        } else {
            view.showMessage("验证失败");
        }
    }

    /**
     * 从相机或相册获取图片后上传服务器
     *
     * @param selectFile 图片文件
     * @param pickType 请求类型，身份证、驾驶证
     */

    public void uploadPickedImage(final File selectFile, final Integer pickType) {
        // A missing file shows the format message and stops. The four type codes pick the upload
        // key and view code; any other type goes to uploadIdImage(). pickType is unboxed for each
        // comparison, so a null value throws.
        view.showLoading();
        if (!selectFile.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
            return;
        }
        if (pickType == TYPE_DRIVING_FRONT) {
            view.showLoading();
            model.uploadFileByKey("USER_DRIVING", selectFile, new RequestCallback<UploadFileBean>() {
                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(UploadFileBean info) {
                    UploadFileBean result = info;
                    // Each of the four upload branches attaches the local file and reports its
                    // fixed view code, so the view can show the image it already has.
                    result.setFile(selectFile);
                    view.onReverseImageUploaded(result, 0);
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            });
        } else if (pickType == TYPE_DRIVING_BACK) {
            view.showLoading();
            model.uploadFileByKey("USER_DRIVING", selectFile, new RequestCallback<UploadFileBean>() {

                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(UploadFileBean info) {
                    UploadFileBean result = info;
                    result.setFile(selectFile);
                    view.onReverseImageUploaded(result, 1);
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            });
        } else if (pickType == TYPE_ID_CARD_FRONT) {
            view.showLoading();
            model.uploadFileByKey("USER_ID_CARD", selectFile, new RequestCallback<UploadFileBean>() {
                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(UploadFileBean info) {
                    UploadFileBean result = info;
                    result.setFile(selectFile);
                    view.onReverseImageUploaded(result, 2);
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            });
        } else if (pickType == TYPE_ID_CARD_BACK) {
            view.showLoading();
            model.uploadFileByKey("USER_ID_CARD", selectFile, new RequestCallback<UploadFileBean>() {

                @Override
                public void onStatusError(String errorCode, String errorMessage) {
                    CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    view.showMessage(errorMessage);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(UploadFileBean info) {
                    UploadFileBean result = info;
                    result.setFile(selectFile);
                    view.onReverseImageUploaded(result, 3);
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            });
        } else {
            // Every other type code uses the generic upload, which returns a list of records
            // instead of a single upload result.
            uploadIdImage(selectFile, pickType);
        }
    }

    /**
     * Only the first returned record's number is used as the image id. A null or empty list shows
     * the server data error. Both callbacks return early when the view is null.
     */
    private void uploadIdImage(File selectFile, Integer pickType) {
        model.uploadFile(selectFile, new RequestCallback<List<UpLoad>>() {
            @Override
            public void onStatusError(String errorCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, errorCode, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                if (null == view) {
                    return;
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showMessage(errorMessage);
                } else {
                    view.showMessage("图片错误");
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(List<UpLoad> result) {
                if (null == view) {
                    return;
                }

                if (null != result && result.size() > 0) {
                    // 拿到id
                    String id = result.get(0).getNo();
                    // The id is stored in the field for its type and passed to the matching view
                    // method. The licence back side is wrapped in a DriverBaiduResponse that
                    // carries only the image id.
                    if (pickType == TYPE_ID_CARD_FRONT) {
                        identityByHandId = id;
                        view.onUploadError(id);
                    } else if (pickType == TYPE_ID_CARD_BACK) {
                        selfieId = id;
                        view.onFaceCheckFailed(id);
                    } else if (pickType == TYPE_DRIVING_BACK) {
                        driveLicenseSecondId = id;

                        DriverBaiduResponse response = new DriverBaiduResponse();
                        response.setImageId(id);
                        view.onDriverLicenseRecognized(response, pickType);
                    }

                    view.dismissLoading();
                } else {
                    view.showMessage("服务器返回数据异常");
                    view.dismissLoading();
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    private void compressAndDeliver(
            String picFileList, final RequestCallback<File> callback) {
        // The compression runs on the io scheduler and the first compressed file is delivered to
        // the callback on the main thread. An error goes to onError with the throwable's message.
        Flowable.just(picFileList)
                .observeOn(Schedulers.io())
                .map(list -> compressFile(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    new ImageEntity(1, files.get(0).getPath());
                    callback.onSuccess(files.get(0));
                }, throwable -> callback.onError(throwable.getMessage()));
    }

    /**
     * Luban get() compresses synchronously, which is why compressAndDeliver() runs it on the io
     * scheduler. ignoreBy(500) sets the size in KB under which a file is left as it is.
     */
    private List<File> compressFile(String picFileList) throws Exception {
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(picFileList)
                .get();
    }

    @Override
    public void finishPage() {
    }

    @Override
    public void requestCamera(int type, int position) {
        // Goes through the same permission path as a picker camera click, with the same CAMERA_ID
        // bookkeeping. position is not used.
        requestCameraAndCapture(type);
    }

    @Override
    protected void initModel() {
        // liveVerifier comes from ZMCertification.getInstance(), and fillIdCardInfo() and
        // onFinish() use it, so initModel() has to run before a face check.
        model = new CertificationModelImpl();
        liveVerifier = ZMCertification.getInstance();
    }

    @Override
    public void start() {
        super.start();
        // The license fetch starts on its own thread, and start() continues without waiting for
        // it.
        initIdCardLicense();

        // userInfo, name, identity number and licence number are filled only when a current user
        // exists. If clone() throws, userInfo stays null, and onFaceVerified() and
        // clearCertificationImages() would fail.
        if (AppControl.getUserInfo() != null) {
            try {
                userInfo = AppControl.getUserInfo().clone();
                name = userInfo.getName();
                identityNumber = userInfo.getIdentityNumber();
                drivingLicenseNumber = userInfo.getDrivingLicenseNumber();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        // Replaces any earlier instance, so each start binds permission requests to the current
        // activity.
        permissionRequester = new RxPermissions(getActivity());
    }

    @Override
    public void onNewIntentData(Intent data) {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMegliveData(byte[] megliveData) {
        // Raw liveness bytes that submitFaceUserInfo() turns into a string. They must be set
        // before that call, because a null array throws.
        this.megliveData = megliveData;
    }

    private String identityEndDate;
    /**
     * Package-private and starts as "FACE". fillIdCardInfo() changes it to "FACE_SDK" when no app
     * handles the alipays scheme.
     */
    String faceCheckType = "FACE";
    private String faceNo;
    private String selfieId;
    private String address;
    private byte[] megliveData;
    private String phone;
    private String bizToken;

    public void setName(String name) {
        this.name = name;
    }

    public void setDrivingLicenseFirstId(String drivingLicenseFirstId) {
        this.driveLicenseFirstId = drivingLicenseFirstId;
    }

    public void setDrivingLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    /**
     * Both getters return "" instead of null, so callers can use the value directly.
     */
    public String getSelfieId() {
        String id = selfieId;
        return id == null ? "" : id;
    }

    public String getIdentityEndDate() {
        String endDate = identityEndDate;
        return endDate == null ? "" : endDate;
    }

    public void setActiveYear(String activeYear) {
        this.activeYear = activeYear;
    }

    public void setLicensingDate(String licensingDate) {
        this.licensingDate = licensingDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    /**
     * Writes both fields, so this value also satisfies the licence number check in commit() and
     * overwrites any number set by setDrivingLicenseNumber() or start().
     */
    public void setDriveIdentityNumber(String driverIdentityNumber) {
        this.driveIdentityNumber = driverIdentityNumber;
        this.drivingLicenseNumber = driverIdentityNumber;
    }

    public void setDriveName(String driverName) {
        this.driveName = driverName;
    }

    private String activeYear;
    private String licensingDate;
    private String licensingStartDate;
    private String driveIdentityNumber;
    private String driveName;

    private void showPermissionSettingsDialog() {
        // The left button signals dismissDialogEvent, as a camera denial does. The right button
        // opens the app settings page so the camera permission can be turned on there.
        DialogHelper.showTwoButtonDialog(getActivity(), "权限申请",
                "请到“设置”-“隐私”-“相机”中开启《示例应用》拍照服务，以便为您提供更好的用车服务",
                "取消", "设置",
                new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        CertificationAutoIdActivity.dismissDialogEvent.setValue(true);
                    }

                    @Override
                    public void right() {
                        PermissionUtils.openAppSettings(getActivity());
                    }
                });
    }
}
