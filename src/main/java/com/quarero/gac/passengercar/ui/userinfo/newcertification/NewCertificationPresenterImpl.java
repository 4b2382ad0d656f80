/*
 * Drives a certification screen where the user fills in a name, an ID number and a driving licence
 * file number, and supplies images of both ID card sides and both licence pages. Each image comes
 * from the camera or the album and is compressed with Luban. It is checked by FaceUtils
 * recognition, then uploaded, and the returned id is kept in a field. commit() requires all text
 * fields and four of the five image ids before sending one ChangeUserInfoRequestBody. Face
 * verification runs either by opening an external app through the alipays URI scheme, with the
 * result coming back in handleIntent, or through the ZMCertification SDK, with the result coming
 * back in onFinish. A passed SDK check then leads to faceAuthCheck. start() must run first,
 * because it loads userInfo and creates rxPermissions.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AliFaceResponse;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.IdCard;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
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
 * The presenter is also the SDK's ZMCertificationListener, but it registers itself only while an
 * SDK check is running: faceCheck sets it as the listener and onFinish clears it.
 */
public class NewCertificationPresenterImpl extends BasePresenter<NewCertificationContract.NewCertificationView, NewCertificationContract.NewCertificationModel> implements NewCertificationContract.NewCertificationPresenter, ZMCertificationListener {

    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PIC = 101;
    /**
     * These request codes are for the text editor screen, and they differ from the image codes
     * 102–106 so that onActivityResult can route each result. An edited value comes back under the
     * "DATA" extra.
     */
    private static final int EDIT_NAME = 1021;
    private static final int EDIT_CARD = 1031;

    private static final int EDIT_NUMBER = 1041;


    private PictureSelecting pictureSelecting;
    private ActionSheetDialog mPicSheetDialog;

    /**
     * Upload ids come from updateFile, or from getPar or the setters. commit needs the front and
     * back ids, while the by-hand id is only passed along and may stay empty.
     */
    private String identityfrontid;
    private String identitybackid;
    private String identitybyhandid;

    /**
     * number holds the driving licence file number. Besides onActivityResult, it is also written
     * by saveData, setNumber and setDriveIdentityNumber, so the last writer wins.
     */
    private String name;
    private String idcard;
    private String number;
    private String drivelicensefirstid;



    /**
     * These licence dates are never checked here; they are copied as they are into the bodies
     * built by commit and faceAuthCheck.
     */
    private String activeYear;
    private String licensingDate;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDrivelicensefirstid(String drivelicensefirstid) {
        this.drivelicensefirstid = drivelicensefirstid;
    }

    public void setmPicSheetDialog(ActionSheetDialog mPicSheetDialog) {
        this.mPicSheetDialog = mPicSheetDialog;
    }

    /**
     * Holds the licence second page id that updateFile sets for any upload code not matched by the
     * earlier branches.
     */
    public String getDrivelicensesecondid() {
        return drivelicensesecondid;
    }

    public void setDrivelicensesecondid(String drivelicensesecondid) {
        this.drivelicensesecondid = drivelicensesecondid;
    }

    /**
     * 驾驶证副页的id
     */
    private String drivelicensesecondid;

    public static final int REQUEST_CODE_CAMERA = 1002;

    /**
     * Each image slot has its own code. It is the request code for the camera or album activity,
     * and analyzePictureResult and updateFile use it again to pick the recognition rule and the
     * field that receives the uploaded id.
     */
    public static final int IDENTITYFRONTIDCODE = 102;
    public static final int IDENTITYBACKIDCODE = 103;
    public static final int IDENTITYBYHANDIDCODE = 104;
    public static final int DRIVELICENSEFIRSTIDCODE = 105;
    public static final int DRIVELICENSESECONDIDCODE = 106;

    /**
     * The user info loaded in start() from the result of clone(). resetData reads it, so resetData
     * needs start() to have found a logged-in user first.
     */
    private UserInfo userInfo;
    /**
     * Starts as "FACE", meaning the external app path. faceCheck switches it to "FACE_SDK" when no
     * installed activity handles the alipays scheme, and the success callback branches on it.
     */
    String bizCode = "FACE";
    private RxPermissions rxPermissions;
    private ZMCertification zmCertification;

    public NewCertificationPresenterImpl(NewCertificationContract.NewCertificationView mainView, Activity context) {
        super(mainView, context);
    }

    @Override
    protected void initModel() {
        // The ZMCertification instance is fetched once here and is reused by faceCheck and
        // onFinish to set and clear the listener.
        model = new NewCertificationModelImpl();
        zmCertification = ZMCertification.getInstance();
    }

    @Override
    public void getPar() {
        // Reads values passed in by the launching screen. If this runs after start(), it
        // overwrites the name and ID number taken from userInfo, so the order of calls decides
        // which values are used.
        Intent intent = getActivity().getIntent();
        identityfrontid = intent.getStringExtra("identityfrontid");
        identitybackid = intent.getStringExtra("identitybackid");
        identitybyhandid = intent.getStringExtra("identitybyhandid");
        name = intent.getStringExtra("idcardName");
        idcard = intent.getStringExtra("idcardNumber");
    }

    @Override
    public void editName(String value) {
        Intent intent = getIntent(value, "姓名");
        // Limits the edited name to 1–12 characters, all in the CJK ideograph range U+4E00–U+9FA5.
        // A name containing a Latin letter or a space is rejected.
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, EDIT_NAME);

    }

    @NonNull
    private Intent getIntent(String value, String title) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", value);
        return intent;
    }

    @Override
    public void editIdCard(String value) {
        Intent intent = getIntent(value, "身份证号");
        // Accepts either 17 digits followed by a digit, X or x, or 15 digits, which covers the
        // 18-character and 15-character ID number forms.
        intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
        getActivity().startActivityForResult(intent, EDIT_CARD);
    }

    @Override
    public void editNumber(String value) {

        // No "matcher" extra is added here, so this editor gets no pattern for the licence file
        // number.
        Intent intent = getIntent(value, "驾驶证档案编号");
        getActivity().startActivityForResult(intent, EDIT_NUMBER);
    }

    @Override
    public void selectPhoto(int resultCode, int action) {
        mPicSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"相机", "从相册选择"}, null);
        mPicSheetDialog.isTitleShow(false);
        mPicSheetDialog.widthScale(1f);
        mPicSheetDialog.cornerRadius(0f);
        mPicSheetDialog.tvCancelMargin(0f);
        mPicSheetDialog.lvBgColor(Color.WHITE);
        mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
        mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
        mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            mPicSheetDialog.dismiss();
            // Position 0 is the camera entry and any other position is the album entry. The sheet
            // is dismissed before the permission request starts.
            if (position == 0) {

                // start() normally creates rxPermissions already. This lazy creation only covers a
                // call to selectPhoto before start().
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(getActivity());
                }

                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. RxPermissions emits a
                // single boolean that is true only when every requested permission is granted, so
                // denying either one leads to the prompt dialog.
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                takePictures(resultCode);
                            } else {
                                // The dialog is built on the first denial and then reused. The
                                // isShowing check below stops a second denial from stacking
                                // another window over it.
                                if (materialDialog1 == null) {
                                    materialDialog1 = new MaterialDialog(getActivity());
                                    materialDialog1.setTitle("温馨提示");
                                    materialDialog1.setCanceledOnTouchOutside(false);
                                    materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？").btnText("取消", "确定");

                                    materialDialog1.setOnBtnClickL(
                                            () -> {
                                                materialDialog1.dismiss();
                                            },
                                            () -> {
                                                // The confirm button sends the user to the app
                                                // settings page, so they can grant the permission by
                                                // hand.
                                                PermissionUtils.openAppSettings(getActivity());
                                                materialDialog1.dismiss();
                                            }
                                    );
                                }
                                if (!materialDialog1.isShowing()) {
                                    materialDialog1.show();
                                }
                            }
                        });
            } else {
                // The album path needs only READ_EXTERNAL_STORAGE. A new RxPermissions is built
                // for each request instead of reusing the field.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openSystemAlbum(resultCode);
                            } else {
                                if (materialDialog2 == null) {
                                    materialDialog2 = new MaterialDialog(getActivity());
                                    materialDialog2.setTitle("温馨提示");
                                    materialDialog2.setCanceledOnTouchOutside(false);
                                    materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？").btnText("取消", "确定");

                                    materialDialog2.setOnBtnClickL(
                                            () -> {
                                                materialDialog2.dismiss();
                                            },
                                            () -> {
                                                PermissionUtils.openAppSettings(getActivity());
                                                materialDialog2.dismiss();
                                            }
                                    );
                                }
                                if (!materialDialog2.isShowing()) {
                                    materialDialog2.show();
                                }
                            }
                        });
            }
        });
        mPicSheetDialog.show();
    }

    @Override
    public void saveData(String value) {
        this.number = value;
        commit();
    }

    /**
     * These two prompt dialogs are created lazily, one for a camera or storage denial and one for
     * an album read denial.
     */
    MaterialDialog materialDialog1, materialDialog2;

    @Override
    public void resetData() {
        // Clears the five image ids but keeps the name, ID number and licence number. After a
        // reset, commit stops at the front ID card check first.
        identityfrontid = "";
        identitybackid = "";
        identitybyhandid = "";
        drivelicensefirstid = "";
        drivelicensesecondid = "";
        userInfo.setReviewType("");
        view.resetUi();
    }

    @Override
    public void start() {
        // Loads the logged-in user's details into the fields and the view. If there is no user or
        // clone() throws, the fields keep their earlier values and the view is not filled.
        super.start();

        if (AppControl.getUserInfo() != null) {

            try {
                userInfo = AppControl.getUserInfo().clone();
                name = userInfo.getName();
                idcard = userInfo.getIdentityNumber();
                number = userInfo.getDrivingLicenseNumber();
                view.attachCertificationInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        // Always replaces rxPermissions, including any instance that selectPhoto made earlier.
        rxPermissions = new RxPermissions(getActivity());

    }

    /**
     * 跳转系统相册
     */
    private void openSystemAlbum(int resultCode) {
        // PictureSelecting is created once with analyzePictureResult as its callback. Album picks
        // return through onActivityResult, then handleImageResult, and finally reach that callback
        // with the file and the slot code.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, integer) -> analyzePictureResult(file, integer), false);
        }
        pictureSelecting.openSystemAlbum(resultCode);
    }


    /**
     * 拍照
     */
    private void takePictures(int resultCode) {
        // The camera always writes to the same pic.jpg in the internal files directory, so each
        // capture replaces the previous one. onActivityResult reads from that same path.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                getSaveFile(getActivity()).getAbsolutePath());

        // The content type is set only for the two ID sides and the two licence pages. A by-hand
        // photo, IDENTITYBYHANDIDCODE, starts the camera with no content type.
        if (resultCode == IDENTITYFRONTIDCODE) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        } else if (resultCode == IDENTITYBACKIDCODE) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        } else if (resultCode == DRIVELICENSEFIRSTIDCODE) {

            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        } else if (resultCode == DRIVELICENSESECONDIDCODE) {

            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        }

        getActivity().startActivityForResult(intent, resultCode);
    }


    public File getSaveFile(Context context) {
        // Fixed path shared by takePictures, which writes the file, and onActivityResult, which
        // reads it.
        return new File(context.getFilesDir(), "pic.jpg");
    }


    private String getTime(String dataformatString) {
        // Formats the current time with the given pattern, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dataformatString);
        return dateFormat.format(new Date());
    }

    /**
     * 创建文件夹 和 图片名称随时间命名
     */
    public String newHeadPath() {
        // The file name uses the pattern yyMMddHHmmssSSS, which gives 15 digits: two each for
        // year, month, day, hour, minute and second, then three for milliseconds. Two calls within
        // the same millisecond return the same path.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/idheadimg/");
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String fileName = "/idheadimg/" + getTime("yyMMddHHmmssSSS") + ".jpg";
        return Environment.getExternalStorageDirectory().getPath() + fileName;
    }

    private void analyzePictureResult(File file, Integer integer) {

        // Loading stays visible until a recognition failure, a compression error or updateFile
        // dismisses it.
        view.showLoading();

        // With ignoreBy(500), Luban returns images of 500 KB or less without compressing them.
        // Larger images are compressed before recognition and upload.
        Luban.with(getActivity())
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // The file passed in here is the compressed one, and it is both recognized and
                    // uploaded. Comparing the Integer integer with the int constants unboxes it,
                    // so the comparisons check values rather than references.
                    @Override
                    public void onSuccess(File file) {
                        /**
                         * 1.识别图片，如果不正确回调提示文字 否则继续
                         * 2.上传图片
                         * 3.更新数据 , 附加图片
                         */
                        if (integer == IDENTITYFRONTIDCODE) {
                            // The front side passes only if recognition returns a card number. The
                            // number and name found are written into the view before the upload
                            // starts.
                            FaceUtils.CheckIdCard(file, new IDataListener<IdCard>() {
                                @Override
                                public void attach(IdCard data) {
                                    if (data != null) {
                                        if (!StringHelper.isEmpty(data.getCardNo())) {
                                            if (view != null) {
                                                view.setIdcard(data.getCardNo());
                                                view.setValueName(data.getName());
                                                updateFile(file, integer);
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
                        } else if (integer == IDENTITYBACKIDCODE) {
                            FaceUtils.CheckIdCard(file, new IDataListener<IdCard>() {
                                @Override
                                public void attach(IdCard data) {
                                    if (data != null) {
                                        // The back side needs both the issuing authority and the
                                        // valid period. The valid period is shown through
                                        // view.setNumber.
                                        if (!StringHelper.isEmpty(data.getIssueAuthority()) && !StringHelper.isEmpty(data.getValidPeriod())) {
                                            view.setNumber(data.getValidPeriod());
                                            updateFile(file, integer);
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
                        } else if (integer == DRIVELICENSEFIRSTIDCODE) {

                            // The first licence page passes when recognition returns a driving
                            // type. The recognized data goes to the view before the upload.
                            FaceUtils.driverUpload(file, new IDataListener<Driving>() {
                                @Override
                                public void attach(Driving data) {
                                    if (data != null) {
                                        if (!StringHelper.isEmpty(data.getDrivingType())) {
                                            if (view != null) {
                                                view.attachDriving(data);
                                            }
                                            updateFile(file, integer);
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

                        } else if (integer == DRIVELICENSESECONDIDCODE) {

                            FaceUtils.driverUpload(file, new IDataListener<Driving>() {
                                @Override
                                public void attach(Driving data) {
                                    if (data != null) {
                                        // The second licence page passes only when recognition
                                        // returns a file number.
                                        if (!StringHelper.isEmpty(data.getFileNo())) {
                                            if (view != null) {
                                                view.attachBackDriving(data);
                                            }
                                            updateFile(file, integer);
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
                        if (view != null) {
                            view.showMessage("图片压缩失败！");
                            view.dismissLoading();
                        }
                    }
                }).launch();

    }


    /**
     * 上传图片
     * @param file
     * @param integer
     */
    private void updateFile(File file, Integer integer) {

        /**
         * 请求上传文件
         */
        AppControl.getApiControlService()
                .upload(RequestBodyFactory.fileCreate(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<UpLoad>>() {
                    // Only the first UpLoad's no is used as the id. If the server returns two
                    // entries, the second is ignored. An empty list falls through to the
                    // server-data error message.
                    @Override
                    protected void onAttachSuccess(List<UpLoad> data) {
                        if (data != null && data.size() > 0) {
                            String dataId = data.get(0).getNo();

                            // Branches on the slot code. The final else catches every remaining
                            // code, including any code not listed above, and stores it as the
                            // second licence page id.
                            if (integer == IDENTITYFRONTIDCODE) {
                                //身份证正面上传
                                identityfrontid = dataId;
                                view.attachCertificationIdentityFrontId(dataId);
                            } else if (integer == IDENTITYBACKIDCODE) {
                                //身份证反面上传后
                                identitybackid = dataId;
                                view.attachCertificationIdentityBackId(dataId);

                            } else if (integer == IDENTITYBYHANDIDCODE) {
                                //手持身份证上传后
                                identitybyhandid = dataId;
                                view.attachCertificationIdentityByHandId(dataId);

                            } else if (integer == DRIVELICENSEFIRSTIDCODE) {

                                //驾驶证正面上传后
                                drivelicensefirstid = dataId;
                                view.attachCertificationDriveLicenseFirstId(dataId);
                            } else {
                                //驾驶证副页上传后
                                drivelicensesecondid = dataId;
                                view.attachCertificationDriveLicenseSecondId(dataId);
                            }

                            // Loading is dismissed on every success path after the id has been
                            // stored and shown.
                            view.dismissLoading();
                        } else {
                            view.showMessage("服务器返回数据有错");
                            view.dismissLoading();
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // The server's error message is shown, and loading ends so the user can
                        // retry the upload.
                        view.showMessage(message.getErrmsg());
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the request code is read, so an editor or
        // camera closed without confirming changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The three text editors are matched first. Any other request code is treated as an image
        // result.
        if (requestCode == EDIT_NAME) {
            name = data.getStringExtra("DATA");
            view.setValueName(name);
        } else if (requestCode == EDIT_CARD) {
            idcard = data.getStringExtra("DATA");
            view.setIdcard(idcard);
        } else if (requestCode == EDIT_NUMBER) {
            number = data.getStringExtra("DATA");
            view.setNumber(number);
        } else if (resultCode == Activity.RESULT_OK && data != null) {

            // A returned content type marks a camera result, which is read from the fixed pic.jpg.
            // Otherwise the data goes to PictureSelecting, which is only set up after the album
            // has been opened.
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);

            String filePath = getSaveFile(getActivity()).getAbsolutePath();

            if (!TextUtils.isEmpty(contentType)) {
                analyzePictureResult(new File(filePath), requestCode);
            } else {
                if (pictureSelecting != null) {
                    pictureSelecting.handleImageResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private boolean hasApplication() {
        // Returns true when at least one installed activity can handle a VIEW intent for the
        // alipays scheme. faceCheck uses this to pick the external app path or the SDK path.
        PackageManager manager = getActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void faceCheck(String faceIdCardNo, String faceName, String faceMobile) {
        // This switch happens before the request, so the bizCode sent to the model and the branch
        // taken in attach always match.
        if (!hasApplication()) {
            bizCode = "FACE_SDK";
        }
        view.showLoading();

        model.faceCheck(bizCode, faceIdCardNo, faceName, faceMobile, new IDataListener<FaceCheck>() {
            @Override
            public void attach(FaceCheck data) {
                view.dismissLoading();
                if ("FACE".equals(bizCode)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The verification URL from the server is URL-encoded because it is put inside
                    // another URI's query string. The result comes back later as an intent that
                    // handleIntent reads.
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(data.getUrl())));
                    getActivity().startActivity(intent);
                } else {//sdk认证


                    // The SDK path registers this presenter as the listener and starts the check
                    // with the bizNo and partnerId from the response. The outcome arrives in
                    // onFinish.
                    zmCertification.setZMCertificationListener(NewCertificationPresenterImpl.this);
                    zmCertification.startCertification(getActivity(), data.getBizNo(), data.getPartnerId(), null);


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
        // The checks run in a fixed order and only the first missing item is reported. For
        // example, with every field set except the back ID id, the user sees only the message
        // asking for the ID back side. The by-hand id is never checked.
        if (StringHelper.isEmpty(name)) {
            view.showMessage("姓名不能为空");
            return;
        }
        if (StringHelper.isEmpty(idcard)) {
            view.showMessage("身份证不能为空");
            return;
        }
        if (StringHelper.isEmpty(number)) {
            view.showMessage("驾驶证档案编号不能为空");
            return;
        }
        if (StringHelper.isEmpty(identityfrontid)) {
            view.showMessage("请上传身份证（正面）");
            return;
        }
        if (StringHelper.isEmpty(identitybackid)) {
            view.showMessage("请上传身份证（反面）");
            return;
        }
        if (StringHelper.isEmpty(drivelicensefirstid)) {
            view.showMessage("请上传驾驶证（正页）");
            return;
        }
        if (StringHelper.isEmpty(drivelicensesecondid)) {
            view.showMessage("请上传驾驶证（副页）");
            return;
        }
        view.showLoading();

        ChangeUserInfoRequestBody requestBody = new ChangeUserInfoRequestBody();
        requestBody.setName(name);
        requestBody.setIdentityNumber(idcard);
        requestBody.setDrivingLicenseNumber(number);
        requestBody.setIdentityFrontId(identityfrontid);
        requestBody.setIdentityBackId(identitybackid);
        requestBody.setIdentityByHandId(identitybyhandid);
        requestBody.setDriveLicenseFirstId(drivelicensefirstid);
        requestBody.setDriveLicenseSecondId(drivelicensesecondid);
        // The licence dates, the driver ID number and the driver name are sent without any checks,
        // even if their setters were never called.
        requestBody.setActiveYear(activeYear);
        requestBody.setLicensingDate(licensingDate);
        requestBody.setLicensingStartDate(licensingStartDate);
        requestBody.setDriveIdentityNumber(driveIdentityNumber);
        requestBody.setDriveName(driveName);

        model.commit(requestBody, new IDataListener<String>() {
            @Override
            public void attach(String data) {
                view.attachCommit(data);
                view.dismissLoading();
                //更新个人信息界面认证状态
                getActivity().sendBroadcast(new Intent("changuserinfo"));

                //更新个人信息
                updateUserInfo();
            }

            @Override
            public void failure(String message) {
                // A login-timeout message leads to logout() instead of showing the message.
                // Loading is dismissed in both cases.
                if (CheckLoginTimeOut.checkTimeOut(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }

                view.dismissLoading();
            }
        });

    }

    @Override
    public void updateUserInfo() {
        view.showLoading();
        // Fetches fresh user info from the model and hands it to the view. The presenter's own
        // userInfo and text fields are not updated.
        model.updateUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo data) {
                view.attachCertificationInfo(data);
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
        // The app verification path returns a URI whose biz_content query parameter holds JSON.
        // Without that parameter, Gson gets null and returns null, so the view stays unchanged.
        Uri uri = intent.getData();
        if (uri != null) {


            try {
                String result = uri.getQueryParameter("biz_content");
                Gson gson = new Gson();
                AliFaceResponse response = gson.fromJson(result, AliFaceResponse.class);
                Log.i("handleIntent", "initData: " + result);
                if (response != null) {
                    // Only the exact string "true" in passed counts as success. Any other value
                    // marks the face check as failed and shows a reason if one is present.
                    if ("true".equals(response.getPassed())) {
                        view.attachFace(true);

                    } else {

                        view.attachFace(false);
                        String reason = response.getFailed_reason();
                        if (!StringHelper.isEmpty(reason)) {
                            view.showMessage(reason);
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

        // Posts to the main thread because onFinish, which can call this, may run off it. The view
        // calls inside must run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Builds the same body as commit() but runs none of commit's checks, so empty fields
            // are sent as they are.
            ChangeUserInfoRequestBody requestBody = new ChangeUserInfoRequestBody();
            requestBody.setName(name);
            requestBody.setIdentityNumber(idcard);
            requestBody.setDrivingLicenseNumber(number);
            requestBody.setIdentityFrontId(identityfrontid);
            requestBody.setIdentityBackId(identitybackid);
            requestBody.setIdentityByHandId(identitybyhandid);
            requestBody.setDriveLicenseFirstId(drivelicensefirstid);
            requestBody.setDriveLicenseSecondId(drivelicensesecondid);
            requestBody.setActiveYear(activeYear);
            requestBody.setLicensingDate(licensingDate);
            requestBody.setLicensingStartDate(licensingStartDate);
            requestBody.setDriveIdentityNumber(driveIdentityNumber);
            requestBody.setDriveName(driveName);
            view.showLoading();
            model.faceAuthCheck(requestBody, new IDataListener<Object>() {
                @Override
                public void attach(Object data) {

                    // view.faceAuthCheck runs only when the callback arrives on the main thread.
                    // On any other thread the data is only logged, and loading is not dismissed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {

                        Log.i("getAuthCode", "getMainLooper: " + data);
                        view.dismissLoading();
                        view.faceAuthCheck();
                    } else {
                        Log.i("getAuthCode", "attach: " + data);

                    }
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            });


        });

    }

    private String driveIdentityNumber;
    private String driveName;

    /**
     * Also overwrites number, so a driver ID number set here replaces a licence file number typed
     * earlier, and commit sends it as DrivingLicenseNumber.
     */
    public void setDriveIdentityNumber(String driveIdentityNumber) {
        this.driveIdentityNumber = driveIdentityNumber;
        number = driveIdentityNumber;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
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

    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        // The listener is cleared first, so later SDK callbacks do not reach this presenter. The
        // UI work is posted to the main thread because the thread of this callback is not fixed.
        zmCertification.setZMCertificationListener(null);
        new Handler(Looper.getMainLooper()).post(() -> {
            // A cancelled check and a failed check show the same failure message. Only a check
            // that is both not cancelled and passed goes on to faceAuthCheck.
            if (isCanceled) {
                view.showMessage("验证失败");
            } else {

                if (isPassed) {
                    faceAuthCheck();
                } else {
                    view.showMessage("验证失败");

                }
            }
        });
    }
}
