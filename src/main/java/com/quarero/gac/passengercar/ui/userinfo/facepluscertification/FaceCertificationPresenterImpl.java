/*
 * Runs a certification screen that gathers a user's identity-card and driving-licence details, has
 * each photo recognised and uploaded, submits the result, and drives face verification. Photos
 * come back through onActivityResult. Card-scan results go to checkIdCard. Camera or album images
 * go through analyzePictureResult, which compresses them, runs an OCR helper, then calls
 * updateFile to store the returned file number in the matching id field. Those id fields, together
 * with name, idcard and number, are the shared state that commit, faceAuthCheck and
 * facePlusAuthCheck copy into request bodies. start must run before the face paths, since it
 * creates megLiveManager and userInfo; faceCheck ends in an external app or a ZMCertification
 * session and onFinish, while facePlusCheck runs preDetect, startDetect, onDetectFinish and
 * verify.
 */
package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardlib.util.Util;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AliFaceResponse;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.IdCard;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.FaceCheckErrorUtils;
import com.quarero.gac.passengercar.utils.FaceUtils;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the three SDK listener interfaces so that the presenter instance itself can be passed
 * as the callback to ZMCertification, preDetect and startDetect; their results return through
 * onFinish, onPreFinish and onDetectFinish.
 */
public class FaceCertificationPresenterImpl extends BasePresenter<FaceCertificationContract.FaceCertificationView, FaceCertificationContract.FaceCertificationModel>
        implements FaceCertificationContract.FaceCertificationPresenter, ZMCertificationListener, PreCallback, DetectCallback {
    /**
     * The document-type codes serve twice: as request codes when takePictures starts the camera,
     * and as the type tag that onActivityResult hands to analyzePictureResult and then to
     * updateFile to pick which id field receives the uploaded file number.
     */
    public static final int IDENTITYFRONTIDCODE = 102;
    /**
     * onActivityResult tests this code first, so a RESULT_OK result carrying it goes to the
     * card-scan path in checkIdCard(Intent) and never reaches the generic photo branch.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;
    public static final int IDENTITYBACKIDCODE = 103;
    public static final int IDENTITYBYHANDIDCODE = 104;
    public static final int DRIVELICENSEFIRSTIDCODE = 105;
    public static final int DRIVELICENSESECONDIDCODE = 106;
    public static final int REQUEST_CODE_CAMERA = 1002;
    /**
     * Created lazily in openSystemAlbum; onActivityResult forwards album results to it only when
     * it exists.
     */
    private PictureSelecting pictureSelecting;
    private static final int SYSTEM_PIC = 101;
    private static final int SYSTEM_TAKE = 100;
    /**
     * Request codes for ChangeUserDetailInfoActivity; on RESULT_OK the "DATA" extra of the reply
     * replaces name, idcard or number respectively and is echoed to the view.
     */
    private static final int EDIT_NAME = 1021;
    private static final int EDIT_CARD = 1031;
    private static final int EDIT_NUMBER = 1041;
    private ActionSheetDialog mPicSheetDialog;
    /**
     * A clone of AppControl's user info made in start; it stays null when AppControl has none or
     * cloning throws, yet resetData and verify both dereference it.
     */
    private UserInfo userInfo;
    private ZMCertification zmCertification;
    private String idcard;
    /**
     * Driving-licence file number that commit requires; it is set by start, editNumber results,
     * saveData, setNumber and also by setDriveIdentityNumber.
     */
    private String number;
    /**
     * The identity and licence id fields hold file numbers returned by the upload in updateFile;
     * resetData sets them to empty strings, and commit demands all of them except
     * identitybyhandid.
     */
    private String identityfrontid;
    private String identitybackid;
    private String identitybyhandid;
    private String drivelicensefirstid;
    private String drivelicensesecondid;
    private String address;
    /**
     * address and faceNo are filled only through their setters and are read only by
     * facePlusAuthCheck.
     */
    private String faceNo;
    /**
     * Set by verify from the detection result string; facePlusAuthCheck turns it back into a
     * String with the platform default charset, so it must be non-null by then.
     */
    private byte[] megLiveData;
    private String phone;
    private String name;
    String bizCode = "FACE";
    /**
     * Token from the face detection session, stored by verify and sent in facePlusAuthCheck.
     */
    private String biz_Token;
    /**
     * These licence fields are set only through setters and are copied into the request bodies of
     * commit and faceAuthCheck, possibly as null.
     */
    private String activeYear;
    private String licensingDate;
    private String driveName;
    private String driveIdentityNumber;
    private String licensingStartDate;

    public void setIdentityfrontid(String identityfrontid) {
        this.identityfrontid = identityfrontid;
    }

    public void setIdentitybackid(String identitybackid) {
        this.identitybackid = identitybackid;
    }

    public void setIdentitybyhandid(String identitybyhandid) {
        this.identitybyhandid = identitybyhandid;
    }

    /**
     * Also overwrites number, so the driving-licence number that commit sends becomes this value
     * until editNumber, saveData or setNumber replace it.
     */
    public void setDriveIdentityNumber(String driveIdentityNumber) {
        this.driveIdentityNumber = driveIdentityNumber;
        this.number = driveIdentityNumber;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public void setMegLiveData(byte[] megLiveData) {
        this.megLiveData = megLiveData;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBiz_Token(String biz_Token) {
        this.biz_Token = biz_Token;
    }


    public void setDrivelicensefirstid(String drivelicensefirstid) {
        this.drivelicensefirstid =drivelicensefirstid;
    }

    public void setmPicSheetDialog(ActionSheetDialog mPicSheetDialog) {
        this.mPicSheetDialog = mPicSheetDialog;
    }


    public String getDrivelicensesecondid() {
        return drivelicensesecondid;
    }

    public void setDrivelicensesecondid(String drivelicensesecondid) {
        this.drivelicensesecondid = drivelicensesecondid;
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

    public FaceCertificationPresenterImpl(FaceCertificationContract.FaceCertificationView view, Activity context) {
        super(view, context);
    }
    @Override
    protected void initModel() {
        // Binds the concrete model and takes the ZMCertification singleton that faceCheck and
        // onFinish attach this presenter to and detach it from.
        model = new FaceCertificationModelImpl();
        zmCertification = ZMCertification.getInstance();
    }
    @Override
    public void getPar() {
        Intent intent = getActivity().getIntent();
        identityfrontid=intent.getStringExtra("identityfrontid");
        identitybackid=intent.getStringExtra("identitybackid");
        identitybyhandid=intent.getStringExtra("identitybyhandid");
        name=intent.getStringExtra("idcardName");
        idcard=intent.getStringExtra("idcardNumber");
    }

    //编辑姓名
    @Override
    public void editName(String data) {
        Intent intent = getIntent(data, "姓名");
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, EDIT_NAME);
    }

    @NonNull
    private Intent getIntent(String data, String title) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", data);
        return intent;
    }

    //编辑身份证号
    @Override
    public void editIdCard(String data) {
        Intent intent = getIntent(data, "身份证号");
        // The pattern accepts 17 digits followed by a digit, X or x (18 characters), or exactly 15
        // digits.
        intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
        getActivity().startActivityForResult(intent, EDIT_CARD);
    }
    //编辑驾驶证档案编号
    @Override
    public void editNumber(String data) {
        // No "matcher" extra is added here, unlike for the name and card number.
        Intent intent = getIntent(data, "驾驶证档案编号");
        getActivity().startActivityForResult(intent, EDIT_NUMBER);
    }

    @Override
    public void selectPhoto(int type,int idCode) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        rxPermissions
                //添加权限申请
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                //发起订阅
                .subscribe(aBoolean -> {
                    //申请成功
                    if (aBoolean) {
                        enterNextPage(type);
                    } else {
                        // The denial dialog is built once and reused; the isShowing check stops a
                        // second denial from stacking another show call, and its confirm button
                        // opens the app settings page.
                        if (materialDialog1 == null) {
                            materialDialog1 = new MaterialDialog(getActivity());
                            materialDialog1.setTitle("温馨提示");
                            materialDialog1.setCanceledOnTouchOutside(false);
                            materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？").btnText("取消", "确定");
                            materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                                PermissionUtils.openAppSettings(getActivity());
                                materialDialog1.dismiss();
                            });
                        }
                        if (!materialDialog1.isShowing()) {
                            materialDialog1.show();
                        }
                    }
                });
    }


    /**
     * Holds the permission-denial dialog across calls to selectPhoto.
     */
    MaterialDialog materialDialog1,materialDialog2;

    //进入下个页面
    private void enterNextPage(int idCode) {
            int type = idCode;
            if (idCode == IDENTITYFRONTIDCODE) {
                type = 0;
            }else if (idCode == IDENTITYBACKIDCODE){
                type = 1;
            }
            Intent intent = new Intent(getActivity(), IDCardScanActivity.class);
            intent.putExtra("side", type);
            intent.putExtra("isvertical", false);
            getActivity().startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
    }

    @Override
    public void saveData(String number) {
        this.number = number;
        commit();
    }

    @Override
    public void resetData() {
        identityfrontid="";
        identitybackid="";
        identitybyhandid="";
        drivelicensefirstid="";
        drivelicensesecondid="";
        userInfo.setReviewType("");
        view.resetUi();
    }

    @Override
    public void start() {
        super.start();
        network();
        megLiveManager = MegLiveManager.getInstance();

        UserInfo origin = AppControl.getUserInfo();

        // Works on a clone instead of the object AppControl returns, and seeds name, idcard and
        // number from it so commit has values before the user edits anything; if clone throws, the
        // fields and view are left untouched.
        if (origin != null) {
            try {
                userInfo = origin.clone();
                this.name = userInfo.getName();
                this.idcard = userInfo.getIdentityNumber();
                this.number = userInfo.getDrivingLicenseNumber();
                view.attachCertificationInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        // A fresh RxPermissions is created on each start; selectPhoto creates one only if this has
        // not yet run.
        rxPermissions = new RxPermissions(getActivity());
    }

    private void network() {
        // The UUID is read on the calling thread, and only the license download runs on the new
        // thread.
        final String uuid = Util.getUUIDString(getActivity());

        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(FaceCertificationPresenterImpl.this.getActivity());
                IDCardQualityLicenseManager idLicenseManager = new IDCardQualityLicenseManager(FaceCertificationPresenterImpl.this.getActivity());
                manager.registerLicenseManager(idLicenseManager);
                manager.takeLicenseFromNetwork(uuid);
                // A cached-license value above zero counts as success; the outcome is only logged
                // and nothing in this class waits for it.
                if (idLicenseManager.checkCachedLicense() > 0)
                    Log.d("授权", "授权成功");
                else
                    Log.d("授权", "授权失败");
            }
        }).start();
    }

    private void openSystemAlbum(int codeValue) {
        // Built once with analyzePictureResult as its result callback, so album picks go through
        // the same compress, recognise and upload path as camera shots.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), this::analyzePictureResult, false);
        }
        pictureSelecting.openSystemAlbum(codeValue);
    }
    private void takePictures(int type) {
        // The camera writes to the single file from getSaveFile, and the document code is used as
        // the request code so onActivityResult can pass it on as the type.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                getSaveFile(getActivity()).getAbsolutePath());
        // Both licence pages use the "bankCard" content type; a code outside the four listed, such
        // as IDENTITYBYHANDIDCODE, adds no contentType extra.
        if (type == IDENTITYFRONTIDCODE) {
            intent.putExtra("contentType", "IDCardFront");
        }else if (type == IDENTITYBACKIDCODE){
            intent.putExtra("contentType", "IDCardBack");
        }else if (type == DRIVELICENSEFIRSTIDCODE){
            intent.putExtra("contentType", "bankCard");
        }else if (type == DRIVELICENSESECONDIDCODE){
            intent.putExtra("contentType", "bankCard");
        }
        getActivity().startActivityForResult(intent, type);
    }
    public File getSaveFile(Context context) {
        // A fixed name inside the app's internal files directory, so each capture replaces the
        // previous one and onActivityResult can find it without the path being returned.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    private String getTime(String pattern) {
        // Formats the current time with the default locale.
        return new SimpleDateFormat(pattern).format(new Date());
    }
    public String newHeadPath() {
        // Creates the folder when missing, then returns a path whose name is a 15-digit timestamp
        // down to milliseconds, so two calls within the same millisecond return the same path.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/idheadimg/");
        if (!f.exists()) {
            f.mkdirs();
        }
        return Environment.getExternalStorageDirectory().getPath() + "/idheadimg/"
                + getTime("yyMMddHHmmssSSS") + ".jpg";
    }

    /**
     * 分析图片返回结果，处理OCR识别结果
     */
    private void analyzePictureResult(File imageFile, Integer aBoolean) {
        // The loading indicator stays up across compression, recognition and upload; each failure
        // branch and updateFile's callbacks dismiss it.
        view.showLoading();
        Luban.with(getActivity())
                .ignoreBy(500)
                .load(imageFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (aBoolean == IDENTITYFRONTIDCODE) {
                            FaceUtils.CheckIdCard(file, new IDataListener<IdCard>() {
                                @Override
                                public void attach(IdCard idCard) {
                                    if (idCard != null) {
                                        if (!StringHelper.isEmpty(idCard.getCardNo())) {
                                            if (view != null) {
                                                view.setIdcard(idCard.getCardNo());
                                                view.setValueName(idCard.getName());
                                                updateFile(file,aBoolean);
                                            }
                                        } else {
                                            if (view != null) {
                                                view.showMessage("身份证人像面图片不合格，请重新上传");
                                                view.dismissLoading();
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void failure(String message) {
                                    if (view != null) {
                                        view.showMessage(message);
                                        view.dismissLoading();
                                    }
                                }
                            });

                        } else if (aBoolean == IDENTITYBACKIDCODE) {
                            FaceUtils.CheckIdCard(file, new IDataListener<IdCard>() {
                                @Override
                                public void attach(IdCard idCard) {
                                    if (idCard != null) {
                                        if (!StringHelper.isEmpty(idCard.getIssueAuthority()) && !StringHelper.isEmpty(idCard.getValidPeriod())) {
                                            // The back side's validity period is shown through
                                            // setNumber, the same view slot the licence number
                                            // uses.
                                            view.setNumber(idCard.getValidPeriod());
                                                updateFile(file, aBoolean);
                                        } else {
                                            if (view != null) {
                                                view.showMessage("身份证国徽面图片不合格，请重新上传");
                                                view.dismissLoading();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failure(String message) {
                                    if (view != null) {
                                        view.showMessage(message);
                                        view.dismissLoading();
                                    }

                                }
                            });

                        } else if(aBoolean == DRIVELICENSEFIRSTIDCODE){
                            FaceUtils.driverUpload(file, new IDataListener<Driving>() {
                                @Override
                                public void attach(Driving driving) {
                                    if (driving != null){
                                        if (!StringHelper.isEmpty(driving.getDrivingType())) {
                                            if (view != null) {
                                                view.attachDriving(driving);
                                            }
                                            updateFile(file,aBoolean);

                                        } else {
                                            if (view != null) {
                                                view.showMessage("驾驶证正页质量不合格，请重新上传");
                                                view.dismissLoading();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failure(String message) {
                                    if (view != null) {
                                        view.showMessage(message);
                                        view.dismissLoading();
                                    }
                                }
                            });
                        }else if (aBoolean == DRIVELICENSESECONDIDCODE) {
                            FaceUtils.driverUpload(file, new IDataListener<Driving>() {
                                @Override
                                public void attach(Driving driving) {
                                    if (driving != null){
                                        if (!StringHelper.isEmpty(driving.getFileNo())) {
                                            if (view != null) {
                                                view.attachBackDriving(driving);
                                            }
                                            updateFile(file,aBoolean);
                                        } else {
                                            if (view != null) {
                                                view.showMessage("驾驶证副页质量不合格，请重新上传");
                                                view.dismissLoading();
                                            }

                                        }
                                    }
                                }
                                @Override
                                public void failure(String message) {
                                    if (view != null) {
                                        view.showMessage(message);
                                        view.dismissLoading();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (view != null) {
                            view.showMessage("图片压缩失败！");
                            view.dismissLoading();
                        }
                    }
                }).launch();
    }

    /**
     * Uploads on the io scheduler and handles the reply on the main thread; only the first
     * returned element's number is kept.
     */
    private void updateFile(File file, Integer aBoolean) {
        AppControl.getApiControlService()
                .upload(RequestBodyFactory.fileCreate(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<UpLoad>>() {
                    @Override
                    protected void onAttachSuccess(List<UpLoad> upLoads) {
                        if (upLoads != null && upLoads.size() > 0) {
                            String no = upLoads.get(0).getNo();
                            // Any code other than the first four falls into the final branch, so
                            // 106 (DRIVELICENSESECONDIDCODE) fills drivelicensesecondid.
                            if (aBoolean == IDENTITYFRONTIDCODE){
                                identityfrontid=no;
                                view.attachCertificationIdentityFrontId(no);
                            }else if (aBoolean == IDENTITYBACKIDCODE){
                                identitybackid=no;
                                view.attachCertificationIdentityBackId(no);
                            }else if (aBoolean == IDENTITYBYHANDIDCODE){
                                identitybyhandid=no;
                                view.attachCertificationIdentityByHandId(no);
                            }else if (aBoolean == DRIVELICENSEFIRSTIDCODE){
                                drivelicensefirstid=no;
                                view.attachCertificationDriveLicenseFirstId(no);
                            }else{
                                drivelicensesecondid = no;
                                view.attachCertificationDriveLicenseSecondId(no);
                            }
                            view.dismissLoading();
                        } else {
                            view.showMessage("服务器返回数据有错");
                            view.dismissLoading();
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        view.showMessage(msg.getErrmsg());
                        view.dismissLoading();
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == INTO_IDCARDSCAN_PAGE) {
                    checkIdCard(data);
                }  else if (requestCode == EDIT_NAME) {
                    name = data.getStringExtra("DATA");
                    view.setValueName(name);
                } else if (requestCode == EDIT_CARD) {
                    idcard = data.getStringExtra("DATA");
                    view.setIdcard(idcard);
                } else if (requestCode == EDIT_NUMBER) {
                    number = data.getStringExtra("DATA");
                    view.setNumber(number);
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    // A non-empty contentType marks a reply from the camera started in
                    // takePictures; the image is then read from getSaveFile and the requestCode
                    // doubles as the document type. Other replies go to pictureSelecting when it
                    // exists.
                    String contentType = data.getStringExtra("contentType");
                    String filePath = getSaveFile(getActivity()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        analyzePictureResult(new File(filePath),requestCode);
                    } else {
                        if (pictureSelecting != null) {
                            pictureSelecting.handleImageResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
    }

    private void checkIdCard(Intent data) {
        // A missing side extra defaults to 0, the portrait side, and the card image bytes are
        // passed on together with it.
        int side = data.getIntExtra("side", 0);
        byte[] bytes = data.getByteArrayExtra("idcardImg");
        byte[] portrait = null;
        if (side == 0) {
            portrait = data.getByteArrayExtra("portraitImg");
        }
        checkIdCard(bytes,side);
    }

    private boolean hasApplication() {
        PackageManager manager = getActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void faceCheck(String name, String identity, String license) {
        boolean application = hasApplication();
        if (!application) {
            bizCode = "FACE_SDK";
        }
        view.showLoading();
        model.faceCheck(bizCode, name, identity, license, new IDataListener<FaceCheck>() {
            @Override
            public void attach(FaceCheck faceCheck) {
                view.dismissLoading();
                if ("FACE".equals(bizCode)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(faceCheck.getUrl())));
                    getActivity().startActivity(intent);
                } else {
                    zmCertification.setZMCertificationListener(FaceCertificationPresenterImpl.this);
                    zmCertification.startCertification(getActivity(), faceCheck.getBizNo(), faceCheck.getPartnerId(), null);
                }
            }

            @Override
            public void failure(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }
        });
    }


    @Override
    public void commit() {
        if (StringHelper.isEmpty(name)) {
            view.showMessage("姓名不能为空");
        } else if (StringHelper.isEmpty(idcard)) {
            view.showMessage("身份证不能为空");
        } else if (StringHelper.isEmpty(number)) {
            view.showMessage("驾驶证档案编号不能为空");
        }  else if (StringHelper.isEmpty(identityfrontid)) {
            view.showMessage("请上传身份证（正面）");
        } else if (StringHelper.isEmpty(identitybackid)) {
            view.showMessage("请上传身份证（反面）");
        } else if (StringHelper.isEmpty(drivelicensefirstid)) {
            view.showMessage("请上传驾驶证（正页）");
        } else if (StringHelper.isEmpty(drivelicensesecondid)) {
            view.showMessage("请上传驾驶证（副页）");
        }else {
            view.showLoading();
            ChangeUserInfoRequestBody request = new ChangeUserInfoRequestBody();
            request.setName(name);
            request.setIdentityNumber(idcard);
            request.setDrivingLicenseNumber(number);
            request.setIdentityFrontId(identityfrontid);
            request.setIdentityBackId(identitybackid);
            request.setIdentityByHandId(identitybyhandid);
            request.setDriveLicenseFirstId(drivelicensefirstid);
            request.setDriveLicenseSecondId(drivelicensesecondid);
            request.setActiveYear(activeYear);
            request.setLicensingDate(licensingDate);
            request.setLicensingStartDate(licensingStartDate);
            request.setDriveIdentityNumber(driveIdentityNumber);
            request.setDriveName(driveName);
            model.commit(request, new IDataListener<String>() {
                @Override
                public void attach(String status) {
                    // After success the view is updated, a "changuserinfo" broadcast goes out, and
                    // updateUserInfo reloads the profile from the server.
                    view.attachCommit(status);
                    view.dismissLoading();
                    getActivity().sendBroadcast(new Intent("changuserinfo"));
                    updateUserInfo();
                }

                @Override
                public void failure(String message) {
                    // A failure message that CheckLoginTimeOut recognises logs the user out
                    // instead of being shown.
                    if (CheckLoginTimeOut.checkTimeOut(message)) {
                        logout();
                    } else {
                        view.showMessage(message);
                    }
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void updateUserInfo() {
        view.showLoading();
        model.updateUserInfo(
                new IDataListener<UserInfo>() {
                    @Override
                    public void attach(UserInfo t) {
                        view.attachCertificationInfo(t);
                        view.dismissLoading();
                    }

                    @Override
                    public void failure(String message) {
                        view.showMessage(message);
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void handleIntent(Intent intent) {
        // Reads the JSON in the biz_content query parameter; verification counts as passed only
        // when passed equals the string "true", and any parse exception is caught and printed. A
        // missing parameter makes Gson return null, so nothing happens.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String biz_content = uri.getQueryParameter("biz_content");
                Gson gson = new Gson();
                AliFaceResponse response = gson.fromJson(biz_content, AliFaceResponse.class);
                Log.i("handleIntent", "initData: " + biz_content);
                if (response != null) {
                    if ("true".equals(response.getPassed())) {
                        view.attachFace(true);
                    } else {
                        view.attachFace(false);
                        String status = response.getFailed_reason();
                        if (!StringHelper.isEmpty(status)) {
                            view.showMessage(status);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void faceAuthCheck() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChangeUserInfoRequestBody request = new ChangeUserInfoRequestBody();
                request.setName(name);
                request.setIdentityNumber(idcard);
                request.setDrivingLicenseNumber(number);
                request.setIdentityFrontId(identityfrontid);
                request.setIdentityBackId(identitybackid);
                request.setIdentityByHandId(identitybyhandid);
                request.setDriveLicenseFirstId(drivelicensefirstid);
                request.setDriveLicenseSecondId(drivelicensesecondid);
                request.setActiveYear(activeYear);
                request.setLicensingDate(licensingDate);
                request.setLicensingStartDate(licensingStartDate);
                request.setDriveIdentityNumber(driveIdentityNumber);
                request.setDriveName(driveName);
                view.showLoading();
                model.faceAuthCheck(request, new IDataListener<Object>() {
                    @Override
                    public void attach(Object o) {
                        // The view is updated only when attach runs on the main thread; on any
                        // other thread the response is just logged.
                        Looper mainLooper = Looper.getMainLooper();
                        if (mainLooper == Looper.myLooper()) {
                            Log.i("getAuthCode", "getMainLooper: " + o);
                            view.dismissLoading();
                            view.faceAuthCheck();
                        } else {
                            Log.i("getAuthCode", "attach: " + o);
                        }
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            }
        });
    }

    @Override
    public void checkIdCard(byte[] bytes, int side) {
        // Null or empty image bytes are ignored without showing loading.
        if (bytes != null && bytes.length > 0) {
            view.showLoading();
            model.checkIdCard(bytes, new IDataListener<NewIdCard>() {
                @Override
                public void attach(NewIdCard idCard) {
                    view.dismissLoading();
                    if (idCard != null) {
                        // 0 为人像面，1 为国徽面
                        if (side == 0) {
                            view.setIdcard(idCard.getCardNo());
                            view.setValueName(idCard.getName());
                            view.attachIdCardSide(side, idCard, bytes);
                        } else if (side == 1) {
                            view.setNumber(idCard.getValidPeriod());
                            view.attachIdCardSide(side, idCard, bytes);
                        }
                    }
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            });
        }
    }

    @Override
    public void facePlusCheck(String name, String identity) {
        view.showLoading();
        model.facePlusCheck(name,identity, new CreateOrderIDataListener<FacePlusCheck>() {
            @Override
            public void failure(String code, String message) {
                if ("promptMessage".equals(code)) {
                    DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                    view.dismissLoading();
                } else {
                    view.showMessage(message);
                    view.dismissLoading();
                }
            }

            @Override
            public void attach(FacePlusCheck facePlusCheck) {
                // On success the loading indicator stays up; onPreFinish dismisses it after
                // preDetect with the returned biz_token reports back to this presenter.
                if (facePlusCheck != null) {
                    String biz_token = facePlusCheck.getBiz_token();
                    megLiveManager.preDetect(getActivity(),biz_token,FaceCertificationPresenterImpl.this);
                } else {
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String message) {
                view.showMessage(message);
                view.dismissLoading();
            }
        });
    }
    @Override
    public void facePlusAuthCheck() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FaceUserInfoRequestBody request = new FaceUserInfoRequestBody();
                request.setAddress(address);
                request.setFaceNo(faceNo);
                request.setIdentityFrontId(identityfrontid);
                request.setIdentityBackId(identitybackid);
                request.setMeglive_data(new String(megLiveData));
                request.setName(name);
                request.setIdentityNumber(idcard);
                request.setPhone(phone);
                request.setBiz_token(biz_Token);
                view.showLoading();
                model.facePlusAuthCheck(request, new CreateOrderIDataListener<Object>() {
                    @Override
                    public void attach(Object o) {
                        // As in faceAuthCheck, attach only updates the view when it runs on the
                        // main thread.
                        Looper mainLooper = Looper.getMainLooper();
                        if (mainLooper == Looper.myLooper()) {
                            Log.i("getAuthCode", "getMainLooper: " + o);
                            view.dismissLoading();
                            view.faceAuthCheck();
                        } else {
                            Log.i("getAuthCode", "attach: " + o);
                        }
                    }

                    @Override
                    public void failure(String code, String message) {
                        if ("promptMessage".equals(code)) {
                            DialogShowUtil.showNotice(getActivity(), "提示", message, "知道了");
                            view.dismissLoading();
                        } else {
                            view.showMessage(message);
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                });
            }
        });
    }
    /**
     * Obtained in start; facePlusCheck and onPreFinish both use it.
     */
    private MegLiveManager megLiveManager;

    /**
     * Shared by start and selectPhoto, so the permission helper is bound to the current activity.
     */
    private RxPermissions rxPermissions;
    /**
     * Stores the token, detection data and the phone from userInfo before calling
     * facePlusAuthCheck, because that method reads these fields when its posted runnable executes;
     * userInfo must have been set by start.
     */
    private void verify(String bizToken, byte[] contentBytes) {
        Log.d("setBiz_Token",bizToken);
        setBiz_Token(bizToken);
        setMegLiveData(contentBytes);
        setPhone(userInfo.getPhone());
        facePlusAuthCheck();
    }

    @Override
    public void onFinish(boolean isCancel, boolean isSuc, int error) {
        // Detaches this presenter from the singleton first so that a later session does not call
        // back into it.
        zmCertification.setZMCertificationListener(null);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->{
            // A cancelled session or an unsuccessful one shows the same failure message; only a
            // successful one continues to faceAuthCheck on the main thread.
            if (isCancel) {
                view.showMessage("验证失败");
            } else {
                if (isSuc) {
                    faceAuthCheck();
                } else {
                    view.showMessage("验证失败");
                }
            }
        });
    }

    @Override
    public void onDetectFinish(String bizToken, int errorCode,String failedmsg, String result) {
        // Only error code 1000 continues to verify, with the result string's bytes as the
        // detection data; any other code posts a failure message to the main thread.
        if (errorCode == 1000){
            verify(bizToken,result.getBytes());
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                view.showMessage("人脸识别失败");
            });
        }

    }

    @Override
    public void onPreStart() {
    }

    @Override
    public void onPreFinish(String bizToken, int errorCode, String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->{
            view.dismissLoading();
        });
        if (1000 == errorCode) {
            megLiveManager.startDetect(this);
        } else {
            handler.post(()-> {
                String errorMsg = FaceCheckErrorUtils.getErrorMsg(message);
                DialogShowUtil.showNotice(getActivity(), "提示", errorMsg, "确定");
            });
        }
    }
}
