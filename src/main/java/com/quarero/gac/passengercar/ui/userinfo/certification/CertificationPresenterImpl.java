/*
 * Gathers a name, an ID number, a driving licence file number and five uploaded image ids, checks
 * them and submits them through the model. Text values are edited in ChangeUserDetailInfoActivity
 * and return through onActivityResult. Images come from an action sheet that checks permissions
 * and opens the camera or album through PictureSelecting. The chosen image is compressed with
 * Luban and uploaded, and the returned number is stored in the field picked by the request code.
 * All values live in fields shared by these callbacks and commit(). After a successful commit the
 * presenter broadcasts a change and reloads the profile for the view.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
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

public class CertificationPresenterImpl extends BasePresenter<CertificationContract.CertificationInfoView, CertificationContract.CertificationModel> implements CertificationContract.CertificationPresenter {
    /**
     * Created on the first camera or album choice; onActivityResult hands image results on only
     * once it exists.
     */
    private PictureSelecting pictureSelecting;
    private ActionSheetDialog mPicSheetDialog;
    private UserInfo userInfo;
    /**
     * Dialogs for denied permissions, built once and reused on later denials.
     */
    MaterialDialog materialDialog1;
    MaterialDialog materialDialog2;
    private final static int SYSTEM_TAKE = 100;
    private final static int SYSTEM_PIC = 101;
    /**
     * Request codes for the three text editors, matched in onActivityResult.
     */
    private static final int EDIT_NAME = 1021;
    private static final int EDIT_CARD = 1031;
    private static final int EDIT_NUMBER = 1041;
    /**
     * Image slot codes, passed as the request code to selectPhoto and carried through
     * PictureSelecting to analyzePictureResult. There they pick which id field receives the upload
     * number.
     */
    public static final int IDENTITYFRONTIDCODE = 102;
    public static final int IDENTITYBACKIDCODE = 103;
    public static final int IDENTITYBYHANDIDCODE = 104;
    public static final int DRIVELICENSEFIRSTIDCODE = 105;
    public static final int DRIVELICENSESECONDIDCODE = 106;

    /**
     * Form state shared by the edit callbacks, the upload callback and commit(). An empty or null
     * value in any of the first eight blocks commit().
     */
    private String name,idcard,number,identityfrontid,identitybackid,identitybyhandid,drivelicensefirstid,drivelicensesecondid,licensingStartDate,licensingDate,activeYear;

    public void setDrivelicensefirstid(String drivelicensefirstid) {
        this.drivelicensefirstid = drivelicensefirstid;
    }
    public void setmPicSheetDialog(ActionSheetDialog dialog){
        mPicSheetDialog=dialog;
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

    public CertificationPresenterImpl(CertificationContract.CertificationInfoView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // commit() and updateUserInfo() are sent to this model.
        model = new CertificationModelImpl();
    }

    @Override
    public void getPar() {
        // Fills the three identity image ids, the name and the ID number from the launching
        // intent; an extra missing from the intent leaves its field null.
        Intent intent = getActivity().getIntent();
        identityfrontid = intent.getStringExtra("identityfrontid");
        identitybackid = intent.getStringExtra("identitybackid");
        identitybyhandid = intent.getStringExtra("identitybyhandid");
        name = intent.getStringExtra("idcardName");
        idcard = intent.getStringExtra("idcardNumber");
    }

    @Override
    public void editName(String name) {
        // The editor gets a pattern of one to twelve CJK characters under the "matcher" extra.
        Intent intent = getIntent(name,"姓名");
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, EDIT_NAME);
    }

    @NonNull
    private Intent getIntent(String currentValue,String title) {
        Intent intent=new Intent(getActivity(),ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", currentValue);
        return intent;
    }

    @Override
    public void editIdCard(String idCard) {
        Intent intent = getIntent(idCard,"身份证号");
        // The pattern accepts 17 digits followed by a digit or X/x, or 15 digits; for example, 17
        // digits followed by "x" fits the first branch.
        intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
        getActivity().startActivityForResult(intent, EDIT_CARD);
    }

    @Override
    public void editNumber(String number) {
        // No "matcher" extra is added for the file number.
        Intent intent = getIntent(number,"驾驶证档案编号");
        getActivity().startActivityForResult(intent, EDIT_NUMBER);
    }

    @Override
    public void selectPhoto(int requestCode,int imageRes) {
        String[] pics = new String[]{"相机", "从相册选择"};
        mPicSheetDialog = new ActionSheetDialog(getActivity(), pics, null);
        mPicSheetDialog.isTitleShow(false);
        mPicSheetDialog.scrImage(imageRes);
        mPicSheetDialog.widthScale(1);
        mPicSheetDialog.cornerRadius(0);
        mPicSheetDialog.tvCancelMargin(0);
        mPicSheetDialog.lvBgColor(Color.WHITE);
        mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
        mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
        mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Position 0 is the camera; any other position is treated as the album.
            mPicSheetDialog.dismiss();
            if (position == 0) {
                RxPermissions permissions = new RxPermissions(getActivity());
                // The camera path also asks for write storage. RxPermissions emits a single true
                // only when every requested permission is granted, and false otherwise.
                permissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isPass -> {
                    if (isPass) {
                        takePictures(requestCode);
                    }else {
                        // Built on the first denial and reused after that; its confirm button
                        // opens the app's settings page.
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
                        // Shown only when it is not already visible.
                        if (!materialDialog1.isShowing()) {
                            materialDialog1.show();
                        }
                    }
                });
            } else {
                RxPermissions permissions = new RxPermissions(getActivity());
                // The album path asks only for read storage.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(isPass -> {
                    if (isPass) {
                        openSystemAlbum(requestCode);
                    } else {
                        if (materialDialog2 == null) {
                            materialDialog2 = new MaterialDialog(getActivity());
                            materialDialog2.setTitle("温馨提示");
                            materialDialog2.setCanceledOnTouchOutside(false);
                            materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？").btnText("取消", "确定");
                            materialDialog2.setOnBtnClickL(() -> materialDialog2.dismiss(), () -> {
                                PermissionUtils.openAppSettings(getActivity());
                                materialDialog2.dismiss();
                            });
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
    public void saveData(String number,String activeyear,String licensingDate,String licensingstartdate) {
            this.number=number;
            commit();
    }

    @Override
    public void resetData() {
        identityfrontid="";
        identitybackid = "";
        identitybyhandid = "";
        drivelicensefirstid = "";
        drivelicensesecondid = "";
        userInfo.setReviewType("");
        view.resetUi();
    }

    @Override
    public void start() {
        super.start();
        // Without a stored profile nothing is filled in and the view gets no
        // attachCertificationInfo call.
        if (AppControl.getUserInfo() != null) {
            try {
                // Keeps the result of clone() rather than the stored object and takes the name, ID
                // and file number from it. If cloning throws, the stack trace is printed and those
                // fields keep their values.
                userInfo=AppControl.getUserInfo().clone();
                name = userInfo.getName();
                idcard = userInfo.getIdentityNumber();
                number = userInfo.getDrivingLicenseNumber();
                view.attachCertificationInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void openSystemAlbum(int requestCode) {
        if (pictureSelecting == null) {
            // Both picker entry points share one PictureSelecting whose callback is
            // analyzePictureResult.
            pictureSelecting = new PictureSelecting(getActivity(), this::analyzePictureResult, false);
        }
        pictureSelecting.openSystemAlbum(requestCode);
    }

    private void takePictures(int requestCode) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), this::analyzePictureResult, false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    private void analyzePictureResult(File file, Integer requestCode) {
        // The loading indicator stays up until an upload callback or the compression error handler
        // dismisses it.
        view.showLoading();
        // ignoreBy is in kilobytes, so smaller files skip compression; the resulting file reaches
        // onSuccess.
        Luban.with(getActivity())
                //最小开始压缩的大小
                .ignoreBy(500)
                //准备压缩的文件
                .load(file)
                //压缩的监听事件
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File certificationInfoFile) {
                        // Uploads on an IO thread and handles the result on the main thread, where
                        // the view is called.
                        AppControl.getApiControlService()
                                .upload(RequestBodyFactory.fileCreate(certificationInfoFile))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> models) {
                                        // The view may be gone by the time the response arrives;
                                        // return without touching it then.
                                        if(view==null){
                                            return;
                                        }
                                        if (models != null && models.size() > 0) {
                                            // Only the number of the first returned entry is used.
                                            String no = models.get(0).getNo();
                                            // For example, requestCode 103 stores into
                                            // identitybackid and updates the back-side image. Any
                                            // code other than 102 to 105 falls through to the
                                            // licence second page.
                                            if (requestCode == IDENTITYFRONTIDCODE) {
                                                identityfrontid = no;
                                                view.attachCertificationIdentityFrontId(no);
                                            } else if (requestCode == IDENTITYBACKIDCODE) {
                                                identitybackid = no;
                                                view.attachCertificationIdentityBackId(no);
                                            } else if (requestCode == IDENTITYBYHANDIDCODE) {
                                                identitybyhandid = no;
                                                view.attachCertificationIdentityByHandId(no);
                                            } else if (requestCode == DRIVELICENSEFIRSTIDCODE) {
                                                drivelicensefirstid = no;
                                                view.attachCertificationDriveLicenseFirstId(no);
                                            } else {
                                                drivelicensesecondid = no;
                                                view.attachCertificationDriveLicenseSecondId(no);
                                            }
                                            view.dismissLoading();
                                        } else {
                                            if(view==null){
                                                return;
                                            }
                                            // A null or empty list is reported as a bad server
                                            // reply.
                                            view.showMessage("服务器返回数据有错");
                                            view.dismissLoading();
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorData) {
                                        if(view==null){
                                            return;
                                        }
                                        view.showMessage(errorData.getErrmsg());
                                        view.dismissLoading();
                                    }
                                });
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(view==null){
                            return;
                        }
                        view.showMessage("压缩图片失败！");
                        view.dismissLoading();
                    }
                }).launch();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, cancel included, are ignored, so the fields keep their
        // previous values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_NAME) {
                name = data.getStringExtra("DATA");
                view.setValueName(name);
            } else if (requestCode == EDIT_CARD) {
                idcard = data.getStringExtra("DATA");
                view.setIdcard(idcard);
            } else if (requestCode == EDIT_NUMBER) {
                number = data.getStringExtra("DATA");
                view.setNumber(number);
            } else if (pictureSelecting != null) {
                pictureSelecting.handleImageResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void commit() {
        // Checks the fields in a fixed order and shows only the message for the first missing one.
        // For example, with the name and ID set but an empty file number, only the file-number
        // message appears and nothing is sent.
        if (StringHelper.isEmpty(name)) {
            view.showMessage("姓名不能为空");
        } else if (StringHelper.isEmpty(idcard)) {
            view.showMessage("身份证不能为空");
        } else if (StringHelper.isEmpty(number)) {
            view.showMessage("驾驶证档案编号不能为空");
        } else if (StringHelper.isEmpty(identityfrontid)) {
            view.showMessage("请上传身份证（正面）");
        } else if (StringHelper.isEmpty(identitybackid)) {
            view.showMessage("请上传身份证（反面）");
        } else if (StringHelper.isEmpty(identitybyhandid)) {
            view.showMessage("请上传手持身份证");
        } else if (StringHelper.isEmpty(drivelicensefirstid)) {
            view.showMessage("请上传驾驶证（正页）");
        } else if (StringHelper.isEmpty(drivelicensesecondid)) {
            view.showMessage("请上传驾驶证（副页）");
        } else {
            // All eight checks passed. The year and date fields are sent as stored and may be null
            // if their setters were never called.
            view.showLoading();
            ChangeUserInfoRequestBody model = new ChangeUserInfoRequestBody();
            model.setName(name);
            model.setIdentityNumber(idcard);
            model.setDrivingLicenseNumber(number);
            model.setIdentityFrontId(identityfrontid);
            model.setIdentityBackId(identitybackid);
            model.setIdentityByHandId(identitybyhandid);
            model.setDriveLicenseFirstId(drivelicensefirstid);
            model.setDriveLicenseSecondId(drivelicensesecondid);
            model.setActiveYear(activeYear);
            model.setLicensingDate(licensingDate);
            model.setLicensingStartDate(licensingStartDate);
            this.model.commit(model, new CreateOrderIDataListener<String>() {
                @Override
                public void attach(String s) {
                    if(view==null){
                        return;
                    }
                    // On success the view gets the server string, a "changuserinfo" broadcast
                    // tells receivers the profile changed, and the profile is reloaded.
                    view.attachCommit(s);
                    view.dismissLoading();
                    getActivity().sendBroadcast(new Intent("changuserinfo"));
                    updateUserInfo();
                }

                @Override
                public void failure(String s) {
                    // A login-timeout message leads to logout instead of a message.
                    if(CheckLoginTimeOut.checkTimeOut(s)){
                        logout();
                    }else {
                        if(view==null){
                            return;
                        }
                        view.showMessage(s);
                    }
                    view.dismissLoading();
                }

                @Override
                public void failure(String code,String s) {
                    // A "promptMessage" code shows the text in a notice dialog instead of a short
                    // message.
                    if("promptMessage".equals(code)){
                        DialogShowUtil.showNotice(getActivity(), "提示", s, "知道了");
                        view.dismissLoading();
                    }else{
                        if(CheckLoginTimeOut.checkTimeOut(s)){
                            logout();
                        }else {
                            if(view==null){
                                return;
                            }
                            view.showMessage(s);
                        }
                        view.dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void updateUserInfo() {
        // view is null-checked here and in the callbacks because it may already be detached.
        if(view!=null){
            view.showLoading();
        }
        model.updateUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo userInfo) {
                if(view!=null){
                    view.attachCertificationInfo(userInfo);
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String s) {
                if(view!=null){
                    view.showMessage(s);
                    view.dismissLoading();
                }
            }
        });
    }
}
