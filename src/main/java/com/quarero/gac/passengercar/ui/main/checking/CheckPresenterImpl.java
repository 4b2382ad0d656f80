/*
 * Drives the vehicle check screen for one reservation order. start() reads the order from the
 * launching intent, and later actions use its number, plate and location. Photos come from the
 * camera helper or a picker result; they are compressed off the main thread and handed to the view
 * as ImageEntity items. On submit, the chosen paths are compressed and uploaded file by file, and
 * the returned numbers collect in imagesurl. The check report goes to the model only once every
 * upload has come back. Key pickup, cancel and history pictures pass straight to the model, and
 * their callbacks are mapped to view updates.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;

public class CheckPresenterImpl extends BasePresenter<CheckingContract.CheckingView, CheckingContract.CheckingModel> implements CheckingContract.CheckingPresenter {

    /**
     * Server numbers of the uploaded photos for the current submission. checking() clears it and
     * upload() fills it, so its size shows when every file has come back.
     */
    private List<String> imagesurl = new ArrayList<>();
    /**
     * Created by the first takePictures() call and kept, so onActivityResult can route camera
     * results back to the same instance.
     */
    PictureSelecting pictureSelecting;
    /**
     * Set by start() from the intent extra and left null if the extra is missing, which checking,
     * pickupKey and cancelOrder test before use.
     */
    private ReservationOrder reservationOrder;
    private List<ImageEntity> tmpurls;
    /**
     * Take mode that select() passes to the picture helper.
     */
    private static final int SYSTEM_TAKE = 100;
    /**
     * Dialog shown when permissions are denied; it is built on the first denial and reused after
     * that.
     */
    MaterialDialog materialDialog1;
    /**
     * Plate of the order, which stays empty until start() finds an order with a plate;
     * getHistoryPic sends it as it is.
     */
    private String plateLicenseNo="";

    public CheckPresenterImpl(CheckingContract.CheckingView view, Activity context) {

        super(view, context);

    }

    @Override
    protected void initModel() {
        this.model = new CheckingModelImpl();

    }

    @Override
    public void start() {
        super.start();
        // start() must run before the actions below, because they all rely on the order read here.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("ReservationOrder")) {
                reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
                if(reservationOrder!=null){
                    plateLicenseNo = reservationOrder.getPlateLicenseNo();
                }
            }
        }
    }

    @Override
    public void checking(String scratch, String sanitaryState, final boolean goingWell, final List<String> imagePaths) {
        // A missing order or a blank order number stops the submit before any dialog or upload
        // happens.
        if (reservationOrder == null || StringHelper.isEmpty(reservationOrder.getNo())) {
            view.showMessage(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }
        // A photo is optional only when everything is reported normal: sanitary state CLEAN,
        // scratch "正常" and goingWell true. For example, DIRTY with an empty image list falls
        // through to the dialog and returns without submitting, while any non-empty image list
        // passes.
        if (("CLEAN".equals(sanitaryState) && "正常".equals(scratch) && goingWell) || imagePaths.size() != 0) {

        } else {
            // Single-button notice asking for at least one related photo; its button only closes
            // the dialog.
            final CommonDialog dialog = new CommonDialog(getActivity());
            dialog.title("温馨提示").titleTextSize(16)
                    .content("您选择的车况上报请至少上传一张相关照片，谢谢！").contentTextSize(14).contentTextColor(Color.parseColor("#FF000000")).btnText("确定")
                    .btnNum(1).btnTextColor(Color.parseColor("#2d9efc")).btnTextSize(14);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBtnClickL(() -> {
                dialog.dismiss();
            });
            dialog.show();
            return;
        }
        // Clears numbers left from an earlier attempt so they are not sent again with this one.
        imagesurl.clear();
        view.showLoading();
        // With no photos, the report is sent at once with the empty imagesurl list.
        if (imagePaths.size() == 0) {

            model.checking(reservationOrder.getNo(), scratch, sanitaryState, goingWell, imagesurl, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean data) {
                    view.dismissLoading();
                    view.attachCheckingSubmitSuccess();
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + message);

                }
            });
        } else {

            // Uploads first. The report is sent only after upload calls attach(true), which means
            // every file returned a number.
            upload(imagePaths, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean data) {
                    // false comes from an upload error whose message upload() has already shown,
                    // so only the spinner is closed here.
                    if (!data) {
                        view.dismissLoading();
                        return;
                    }
                    model.checking(reservationOrder.getNo(), scratch, sanitaryState, goingWell, imagesurl, new IDataListener<Boolean>() {
                        @Override
                        public void attach(Boolean data) {
                            view.dismissLoading();
                            view.attachCheckingSubmitSuccess();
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
                    view.showMessage("当前网络可能不好！");
                }
            });
        }


    }


    /**
     * Compresses all paths in one batch on an io thread, then starts one upload request per file,
     * all in parallel. Each success appends the first returned number to imagesurl, so the list
     * follows completion order rather than input order. When its size reaches the number of input
     * paths, attach(true) fires; with three paths, it fires on the third success. Each failed
     * request calls attach(false) on its own.
     */
    private void upload(final List<String> list, final IDataListener<Boolean> iDataListener) {
        // Luban leaves images under 500 KB uncompressed, and get() blocks, so the map runs on an
        // io thread.
        Flowable.just(list).observeOn(Schedulers.io()).map(paths -> Luban.with(getActivity()).ignoreBy(500).load(paths).get()).subscribeOn(Schedulers.io()).subscribe(files -> {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<UpLoad>>() {
                            @Override
                            protected void onAttachSuccess(List<UpLoad> data) {
                                // An empty result adds nothing to imagesurl, so the count cannot
                                // reach list.size() and attach(true) is not called for that batch.
                                if (data.size() > 0) {
                                    String no = data.get(0).getNo();
                                    imagesurl.add(no);
                                    if (imagesurl.size() == list.size()) {
                                        iDataListener.attach(true);
                                    }
                                }
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage mModeException) {
                                iDataListener.attach(false);
                                view.showMessage(mModeException.getErrmsg());
                            }
                        });


            }

        }, throwable -> getActivity().runOnUiThread(() -> iDataListener.failure(throwable.getMessage())));


    }

    @Override
    public void select(int way) {
        // Asks for camera and storage in one request; the callback's single flag is true only when
        // both are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // All requested permissions are granted
                        takePictures(SYSTEM_TAKE);
                    } else {
                        // The dialog is built once. Its second button opens the app settings so
                        // the user can grant the permissions there.
                        if (materialDialog1 == null) {
                            materialDialog1 = new MaterialDialog(getActivity());
                            materialDialog1.setTitle("温馨提示");
                            materialDialog1.setCanceledOnTouchOutside(false);
                            materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                    .btnText("取消", "确定");
                            materialDialog1.setOnBtnClickL(() -> {
                                        materialDialog1.dismiss();
                                    },
                                    () -> {
                                        PermissionUtils.openAppSettings(getActivity());
                                        materialDialog1.dismiss();
                                    });
                        }
                        // Keeps the dialog from being shown twice if another denial arrives while
                        // it is still up.
                        if (!materialDialog1.isShowing()) {
                            materialDialog1.show();
                        }
                    }
                });


    }

    /**
     * The callback given to PictureSelecting receives the taken file and forwards it to
     * analyzePictureResult.
     */
    private void takePictures(int takeWay) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, num) -> {

                analyzePictureResult(file, num);
            }, false);
        }
        pictureSelecting.takePictures(takeWay);
    }


    /**
     * Compresses one taken photo and adds the result to the view; on failure only the spinner is
     * closed and no message is shown.
     */
    private void analyzePictureResult(File file, Integer num) {
        view.showLoading();
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> list) {
                view.attachUrls(list);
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

        // Only OK results are parsed here. Request code 233 carries the picker's chosen paths
        // under SELECTED_PHOTOS.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 233:
                    if (data != null) {
                        // 获取返回的图片地址集合
                        ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        view.showLoading();
                        // Picker photos reach the view through the same compress-and-wrap path as
                        // camera photos.
                        parsePhoto(list, new IDataListener<List<ImageEntity>>() {
                            @Override
                            public void attach(List<ImageEntity> list) {
                                view.attachUrls(list);
                                view.dismissLoading();
                            }

                            @Override
                            public void failure(String message) {
                                view.dismissLoading();
                            }
                        });
                    }
                    break;

            }
        }
        // Every result, whatever its code or status, is also passed to the picture helper so it
        // can finish its own camera request. This step is skipped until the helper has been
        // created.
        if (pictureSelecting != null) {
            pictureSelecting.handleImageResult(requestCode, resultCode, data);
        }

    }

    /**
     * Compresses a list of paths off the main thread and wraps each result file as ImageEntity(1,
     * path). The list is delivered on the main thread, and errors go to failure with the
     * throwable's message.
     */
    private void parsePhoto(List<String> data, final IDataListener<List<ImageEntity>> iDataListener) {
        Flowable.just(data).observeOn(Schedulers.io()).map(paths -> Luban.with(getActivity()).ignoreBy(500).load(paths).get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(files -> {
            List<ImageEntity> tmpurls = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                tmpurls.add(new ImageEntity(1, file.getPath()));
            }
            iDataListener.attach(tmpurls);
        }, throwable -> iDataListener.failure(throwable.getMessage()));

    }

    /**
     * Same steps as parsePhoto, but for one path, which Luban loads as a one-item batch.
     */
    private void parsePhoto2(String data, final IDataListener<List<ImageEntity>> iDataListener) {
        Flowable.just(data).observeOn(Schedulers.io()).map(paths -> Luban.with(getActivity()).ignoreBy(500).load(paths).get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(files -> {
            List<ImageEntity> tmpurls = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                tmpurls.add(new ImageEntity(1, file.getPath()));
            }
            iDataListener.attach(tmpurls);
        }, throwable -> iDataListener.failure(throwable.getMessage()));

    }

    @Override
    public void pickupKey() {
        // The null check comes first because the order's number and location are read right after
        // it.
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String reservationOrderNo = reservationOrder.getNo();
        double longitude = reservationOrder.getReservationLocationLongitude();
        // Key pickup sends the order's reservation location taken from the order bean.
        double latitude = reservationOrder.getReservationLocationLatitude();
        if (StringHelper.isEmpty(reservationOrderNo)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.pickupKey(reservationOrderNo, longitude, latitude, new IDataListener<String>() {
                @Override
                public void attach(String data) {
                    view.attachPickupKey(data);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A message that CheckLoginTimeOut recognises as a login timeout logs the user
                    // out instead of being shown.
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
    public void cancelOrder() {
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String reservationOrderNo = reservationOrder.getNo();

        view.showLoading();

        model.cancelOrder(reservationOrderNo, new IDataListener<String>() {
            @Override
            public void attach(String data) {
                view.dismissLoading();
                // The view receives the model's text, which includes the remaining cancel count
                // when the server returns a number.
                view.attachCancel(data);
            }

            @Override
            public void failure(String message) {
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
    public void getHistoryPic() {
        view.showLoading();
        // Uses the plate saved by start(), which is empty if no order was found.
        model.getHistoryPic(plateLicenseNo, new IDataListener<List<HistoryPicBean>>() {
            @Override
            public void attach(List<HistoryPicBean> data) {
                view.dismissLoading();
                view.attachHistoryPic(data);
            }

            @Override
            public void failure(String message) {
                view.dismissLoading();
                // On failure the view receives null instead of a list, so it has to handle null.
                view.attachHistoryPic(null);
            }
        });
    }
}
