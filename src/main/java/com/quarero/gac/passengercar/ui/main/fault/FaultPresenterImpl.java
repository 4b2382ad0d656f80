/*
 * Drives the fault report screen. It checks the entered plate number, fault type and remarks and
 * requires at least one photo. It then uploads each photo and submits the report through
 * FaultModelImpl with the identifiers the uploads return. Photos come from the camera or the
 * album, chosen in select after a runtime permission check, or as a multi-photo batch in
 * onActivityResult. Each photo is compressed with Luban off the main thread before the view
 * receives ImageEntity items. The imagesurl field is shared by faultPreparation and upload and
 * collects identifiers as upload responses arrive.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;

/**
 * 故障申报
 */

public class FaultPresenterImpl extends BasePresenter<FaultContract.FaultView
        , FaultContract.FaultModel> implements FaultContract.FaultPresenter {

    /**
     * Read in start from the launching Intent's "ReservationOrder" extra, and stays null when that
     * extra is absent.
     */
    private ReservationOrder reservationOrder;
    /**
     * Request codes handed to PictureSelecting for the camera and album routes. Their results come
     * back through onActivityResult, which forwards them to the same picker.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PHOTO = 200;
    private List<ImageEntity> tmpurls;
    /**
     * Created lazily by whichever of openSystemAlbum or takePictures runs first and then shared,
     * so both routes report through analyzePictureResult.
     */
    PictureSelecting pictureSelecting;
    /**
     * Prompt shown when camera or storage-write permission is denied. It is built on the first
     * denial and reused afterwards.
     */
    MaterialDialog materialDialog1;
    /**
     * Prompt shown when storage-read permission is denied for the album route, built and reused in
     * the same way.
     */
    MaterialDialog materialDialog2;
    /**
     * Identifiers returned by the upload endpoint, one per successful upload, in the order the
     * responses arrive rather than the order of imgs.
     */
    private List<String> imagesurl=new ArrayList<>();

    public FaultPresenterImpl(FaultContract.FaultView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    protected void initModel() {
        // The model field set here is what faultPreparation uses for the final report submission.
        model = new FaultModelImpl();
    }

    @Override
    public void start() {
        super.start();
        // The null check and hasExtra both guard against a screen opened without an order, leaving
        // reservationOrder untouched in that case.
        if (null != getActivity().getIntent() && getActivity().getIntent().hasExtra("ReservationOrder")) {
            reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }

    @Override
    public void faultPreparation(String plateLicenseNo, String faultDetailType, String remark, List<String> imgs) {
        // A plate number of exactly one character is rejected the same as an empty one. Each
        // failed check shows one message and returns, so only the first problem is reported.
        if (StringHelper.isEmpty(plateLicenseNo) || plateLicenseNo.length() == 1) {
            view.showMessage("车辆编号不能为空");
            return;
        }
        if (StringHelper.isEmpty(faultDetailType)) {
            view.showMessage("请选择故障类型");
            return;
        }
        if (StringHelper.isEmpty(remark)) {
            view.showMessage("请填写备注信息");
            return;
        }
        // With no photos, a single-button notice is shown and nothing is sent. The loading
        // indicator is never started on this path.
        if (imgs.size()==0){
            final NormalDialog dialog = new NormalDialog(getActivity());
            dialog.setOnBtnClickL(() -> dialog.dismiss());
            dialog.btnText("确定")
                    .btnNum(1)
                    .contentGravity(Gravity.CENTER)
                    .content("您至少上传一张障碍情况照片，谢谢您的配合。")
                    .isTitleShow(false)
                    .show();
            return;
        }
        // imagesurl is reused across submissions. Clearing it first keeps the count check in
        // upload from counting identifiers left over from an earlier attempt.
        imagesurl.clear();
        view.showLoading();
        //没有故障照片直接提交
        if (imgs.size()==0) {
            model.faultPreparation(plateLicenseNo, faultDetailType, remark, imagesurl, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean data) {
                    view.dismissLoading();
                    view.attachFaultSubmitSuccess();
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + message);
                }
            });
            return;
        }
        // upload reports true only once every photo has an identifier. Only then is the report
        // itself sent, with imagesurl as its image list.
        upload(imgs, new IDataListener<Boolean>() {
            @Override
            public void attach(Boolean data) {
                // False means an upload was rejected. upload has already shown the server's
                // message, so only the loading indicator is dropped here.
                if (!data) {
                    view.dismissLoading();
                    return;
                }
                model.faultPreparation(plateLicenseNo, faultDetailType, remark, imagesurl, new IDataListener<Boolean>() {
                    @Override
                    public void attach(Boolean data) {
                        view.dismissLoading();
                        view.attachFaultSubmitSuccess();
                    }

                    @Override
                    public void failure(String message) {
                        view.dismissLoading();
                        view.showMessage(getActivity().getString(R.string.checking_submit_failure) + message);
                    }
                });
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                // Reached when compression throws. Rejected uploads arrive through attach(false)
                // instead.
                view.showMessage("当前网络可能不好！");
            }
        });

    }

    private void upload(List<String> imgs, IDataListener<Boolean> iDataListener) {
            // The observeOn before map moves Luban's blocking get() onto the IO scheduler, and the
            // later observeOn returns the compressed files to the main thread before uploads
            // start. Any compression error goes to the throwable handler and then to failure.
            Flowable.just(imgs).observeOn(Schedulers.io())
                    .map(photos -> Luban.with(getActivity()).ignoreBy(500).load(photos).get())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(files -> {
                        // Each compressed file gets its own upload request, so the requests run
                        // independently. Their responses are observed on the main thread, which is
                        // therefore where imagesurl is modified.
                        for (int i = 0; i < files.size(); i++) {
                            final File file = files.get(i);
                                AppControl.getApiControlService()
                                        .upload(RequestBodyFactory.fileCreate(file))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<List<UpLoad>>() {
                                            @Override
                                            protected void onAttachSuccess(List<UpLoad> data) {
                                                if (data.size()>0){
                                                    //以上传的图片地址集合
                                                    String path = data.get(0).getNo();
                                                    imagesurl.add(path);
                                                    // Completion is a count, not a per-file record. With
                                                    // three photos, the third successful response brings
                                                    // imagesurl to size 3, which equals imgs.size(), so
                                                    // attach(true) fires once.
                                                    if (imagesurl.size()==imgs.size()){
                                                        iDataListener.attach(true);
                                                    }
                                                }
                                            }
                                            @Override
                                            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                                // An error reports false to the caller and shows the
                                                // server's message on the view.
                                                iDataListener.attach(false);
                                                view.showMessage(error.getErrmsg());
                                            }
                                        });

                        }
                    }, throwable -> iDataListener.failure(throwable.getMessage()));

    }

    @Override
    public void select(int requestCode) {
        // The tapped item's position picks the route: index 0 is the camera, and any other index
        // is the album.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"相机", "从相册选择"}, null);
        dialog.isTitleShow(false)
                .widthScale(1f)
                .cornerRadius(0f)
                .tvCancelMargin(0f)
                .lvBgColor(Color.WHITE)
                .dividerColor(Color.parseColor("#EDF3FB"))
                .cancelText(Color.parseColor("#e33030"));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
                //相机
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGranted -> {
                    if (isGranted) {
                        takePictures(SYSTEM_TAKE);
                    } else {
                        // The prompt is built once and reused. The isShowing check keeps a
                        // repeated denial from stacking a second copy.
                        if (materialDialog1 == null) {
                            materialDialog1 = new MaterialDialog(getActivity());
                            materialDialog1.setTitle("温馨提示");
                            materialDialog1.setCanceledOnTouchOutside(false);
                            materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                    .btnText("取消", "确定");
                            // The first handler only closes the prompt. The second opens the app's
                            // settings screen through PermissionUtils, so the user can grant the
                            // permission there, and then closes the prompt.
                            materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                                //立即开启
                                PermissionUtils.openAppSettings(getActivity());
                                materialDialog1.dismiss();
                            });
                        }
                        if (!materialDialog1.isShowing()) {
                            materialDialog1.show();
                        }
                    }
                });
            } else {
                //相册
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(isGranted -> {
                    if (isGranted) {
                        openSystemAlbum(SYSTEM_PHOTO);
                    } else {
                        // Same lazy, reused prompt as the camera branch, with its own text for the
                        // read permission.
                        if (materialDialog2 == null) {
                            materialDialog2 = new MaterialDialog(getActivity());
                            materialDialog2.setTitle("温馨提示");
                            materialDialog2.setCanceledOnTouchOutside(false);
                            materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？")
                                    .btnText("取消", "确定");
                            materialDialog2.setOnBtnClickL(() -> materialDialog2.dismiss(), () -> {
                                //立即开启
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
        dialog.show();
    }

    /**
     * 打开系统相册
     */
    private void openSystemAlbum(int requestcode) {
        if (pictureSelecting == null) {
            // The callback sends each file the picker returns to analyzePictureResult for
            // compression and display.
            pictureSelecting = new PictureSelecting(getActivity(), (file, type) -> analyzePictureResult(file, type), false);
        }
        pictureSelecting.openSystemAlbum(requestcode);
    }

    /**
     * 開啟相機
     */
    private void takePictures(int requestCode) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, type) -> analyzePictureResult(file, type), false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    /**
     * Shows the loading indicator, compresses the single returned file through parsePhoto2, and
     * hands the resulting entities to the view. The indicator is dismissed on both success and
     * failure.
     */
    private void analyzePictureResult(File file, Integer idx) {
        view.showLoading();
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> datas) {
                view.attachUrls(datas);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with code 233 that carries a "SELECTED_PHOTOS" string list is compressed as a
        // batch and added to the view.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
            view.showLoading();
            parsePhoto(images, new IDataListener<List<ImageEntity>>() {
                @Override
                public void attach(List<ImageEntity> datas) {
                    view.attachUrls(datas);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                }
            });
        }
        // Every result is then also passed to pictureSelecting, if one exists, because the camera
        // and album requests it started return here too.
        if (pictureSelecting != null) {
            pictureSelecting.handleImageResult(requestCode, resultCode, data);
        }
    }

    /**
     * 解析选择返回的图片
     */
    private void parsePhoto(List<String> photos, final IDataListener<List<ImageEntity>> listener) {
        // Uses the same compression pipeline as upload, but the compressed paths become
        // ImageEntity items, each built with the constant 1, for display instead of being
        // uploaded. A Luban error goes to failure with its message.
        Flowable
                .just(photos)
                .observeOn(Schedulers.io())
                .map(photos1 -> Luban.with(getActivity()).ignoreBy(500).load(photos1).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //获得图片的地址集合后开始分析
                .subscribe(files -> {
                    List<ImageEntity> imageses = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        final File file = files.get(i);
                        ImageEntity images = new ImageEntity(1, file.getPath());
                        imageses.add(images);
                    }
                    listener.attach(imageses);
                }, throwable -> listener.failure(throwable.getMessage()));
    }

    /**
     * 解析拍照或相册返回的单张图片
     */
    private void parsePhoto2(String path, final IDataListener<List<ImageEntity>> listener) {
        // Wraps one path so that Luban's load receives a single source. get() still yields a list,
        // which is turned into entities as in parsePhoto.
        Flowable
                .just(path)
                .observeOn(Schedulers.io())
                .map(photos1 -> Luban.with(getActivity()).ignoreBy(500).load(photos1).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //获得图片的地址集合后开始分析
                .subscribe(files -> {
                    List<ImageEntity> imageses = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        final File file = files.get(i);
                        ImageEntity images = new ImageEntity(1, file.getPath());
                        imageses.add(images);
                    }
                    listener.attach(imageses);
                }, throwable -> listener.failure(throwable.getMessage()));
    }
}
