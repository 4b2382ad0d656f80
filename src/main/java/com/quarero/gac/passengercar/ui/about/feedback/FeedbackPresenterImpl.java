/*
 * Drives the feedback and order-action screen: it checks input, compresses chosen images with
 * Luban, uploads them one by one, and then sends the feedback with the returned image ids through
 * FeedbackModelImpl, reporting loading state and results to the view. Images arrive either from a
 * camera/album action sheet, which asks for runtime permissions with RxPermissions and hands the
 * work to a lazily built PictureSelecting, or as a photo list delivered to onActivityResult. start
 * must run before pickupKey or cancelOrder, since it reads the ReservationOrder from the launching
 * Intent. The imagesurl list is shared state, filled by upload and read by feedback.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.enery_feedback.FeedbackRequest;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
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
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView, FeedbackContract.FeedbackModel> implements FeedbackContract.FeedbackPresenter {

    /**
     * Request codes given to PictureSelecting for camera capture and album picking; they differ
     * from the 233 code that onActivityResult handles itself before forwarding.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PHOTO = 200;
    /**
     * Permission-denied dialogs, the first for camera or storage and the second for read storage;
     * each is built on its first denial and reused after that.
     */
    MaterialDialog materialDialog1;

    MaterialDialog materialDialog2;
    /**
     * Built on first camera or album use and shared by both paths, so its picture callback always
     * routes to analyzePictureResult.
     */
    PictureSelecting pictureSelecting;
    /**
     * Ids returned by upload; feedback clears it and later hands this same list object to the
     * model.
     */
    private List<String> imagesurl = new ArrayList<>();

    private List<ImageEntity> tmpurls;

    /**
     * Set in start only when the Intent carries a ReservationOrder extra; while null, pickupKey
     * and cancelOrder only show the missing order number message.
     */
    private ReservationOrder reservationOrder;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView baseView, Activity context) {
        super(baseView, context);
    }

    @Override
    protected void initModel() {
        model = new FeedbackModelImpl();
    }

    @Override
    public void start() {
        super.start();
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("ReservationOrder")) {
            reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }

    @Override
    public void feedback(String desc, String phone, String name, List<String> urls) {
        // An empty description returns before the loading indicator is shown, so nothing needs
        // dismissing.
        if (StringHelper.isEmpty(desc)) {
            view.showMessage("情况描述和意见不能为空");
            return;
        }
        // Clearing first keeps ids from an earlier submission out of this one; with no selected
        // images the empty list goes straight to the model.
        imagesurl.clear();
        view.showLoading();
        if (urls.size() == 0) {
            if (model == null)
                return;
            model.feedback(desc, phone, name, imagesurl, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean result) {
                    view.dismissLoading();
                    view.onSubmitResult(true);
                }

                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + msg);
                }
            });
            return;
        }
        // upload answers true only after every path has produced an id, false after a failed
        // upload whose error it has already shown, and failure for an empty upload answer or a
        // compression error; only true goes on to send the feedback.
        upload(urls, new IDataListener<Boolean>() {

            @Override
            public void attach(Boolean result) {
                if (!result) {
                    view.dismissLoading();
                    return;
                }

                if (model == null)
                    return;
                model.feedback(desc, phone, name, imagesurl, new IDataListener<Boolean>() {
                    @Override
                    public void attach(Boolean result) {
                        view.dismissLoading();
                        view.onSubmitResult(true);
                    }

                    @Override
                    public void failure(String msg) {
                        view.dismissLoading();
                        view.showMessage(getActivity().getString(R.string.checking_submit_failure) + msg);
                    }
                });
            }

            @Override
            public void failure(String msg) {
                view.dismissLoading();
                view.showMessage("当前网络可能不好！");
            }
        });
    }

    private void upload(List<String> strings, IDataListener<Boolean> iDataListener) {
        // Compresses all paths on the io scheduler, then starts one independent upload request per
        // compressed file, so ids are added to imagesurl in the order responses arrive rather than
        // in path order.
        Flowable.just(strings)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> result) {
                                        if (result.size() > 0) {
                                            String url = result.get(0).getNo();
                                            imagesurl.add(url);
                                            // Completion is detected by count alone: with three
                                            // paths, the third successful response brings
                                            // imagesurl to size 3 and triggers attach(true) once.
                                            if (imagesurl.size() == strings.size()) {
                                                iDataListener.attach(true);
                                            }
                                        } else {
                                            iDataListener.failure(null);
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                        // A failed file reports false and shows the server message
                                        // here, which is why the caller only dismisses loading
                                        // when it gets false.
                                        iDataListener.attach(false);
                                        view.showMessage(msg.getErrmsg());
                                    }
                                });
                    }
                }, throwable -> getActivity().runOnUiThread(() -> iDataListener.failure(throwable.getMessage())));
    }

    @SuppressLint("CheckResult")
    @Override
    public void select(int position) {
        // Shows a two-item sheet: item 0 requests camera plus write-storage permission, and any
        // other item requests read-storage permission. A denial opens a dialog whose confirm
        // button opens the app settings page.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(),
                new String[]{"相机", "从相册选择"}, null);
        dialog.isTitleShow(false);
        dialog.widthScale(1.0f);
        dialog.cornerRadius(0);
        dialog.tvCancelMargin(0f);
        dialog.lvBgColor(0xFFFFFFFF);
        dialog.dividerColor(Color.parseColor("#EDF3FB"));
        dialog.cancelText(Color.parseColor("#e33030"));

        dialog.setOnOperItemClickL((parent, view, position1, id) -> {
            dialog.dismiss();
            if (position1 == 0) {
                //相机
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        takePictures(SYSTEM_TAKE);
                    } else {
                        // The dialog and its button handlers are created once; later denials reuse
                        // the same instance.
                        if (materialDialog1 == null) {
                            materialDialog1 = new MaterialDialog(getActivity());
                            materialDialog1.setTitle("温馨提示");
                            materialDialog1.setCanceledOnTouchOutside(false);
                            materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？").btnText("取消", "确定");
                            materialDialog1.setOnBtnClickL(() -> {
                                materialDialog1.dismiss();
                            }, () -> {
                                PermissionUtils.openAppSettings(getActivity());
                                materialDialog1.dismiss();
                            });
                        }
                        // The isShowing check keeps repeated denials from showing the same dialog
                        // again while it is already open.
                        if (!materialDialog1.isShowing()) {
                            materialDialog1.show();
                        }
                    }
                });

            } else {
                //相册
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        openSystemAlbum(SYSTEM_PHOTO);
                    } else {
                        if (materialDialog2 == null) {
                            materialDialog2 = new MaterialDialog(getActivity());
                            materialDialog2.setTitle("温馨提示");
                            materialDialog2.setCanceledOnTouchOutside(false);
                            materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？").btnText("取消", "确定");
                            materialDialog2.setOnBtnClickL(() -> {
                                materialDialog2.dismiss();
                            }, () -> {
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

    private void takePictures(int requestCode) {
        // takePictures and openSystemAlbum build the same instance on first use, so whichever runs
        // first creates it and the other reuses it.
        if (pictureSelecting == null){
            pictureSelecting = new PictureSelecting(getActivity(),(file,index)->{
                analyzePictureResult(file,index);
            },false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    private void openSystemAlbum(int requestCode) {
         if (pictureSelecting == null){
             pictureSelecting = new PictureSelecting(getActivity(),(file,index)->{
                 analyzePictureResult(file,index);
             },false);
         }
         pictureSelecting.openSystemAlbum(requestCode);
    }

    /**
     * Receives each file PictureSelecting reports. A missing file ends with a message and a
     * dismissed indicator; otherwise the file is compressed and the view receives the resulting
     * entries.
     */
    private void analyzePictureResult(File file, Integer requestCode) {
        view.showLoading();
        if (!file.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
            return;
        }
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {

            @Override
            public void attach(List<ImageEntity> result) {
                view.onImagesSelected(result);
                view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                view.dismissLoading();
            }
        });
    }

    /**
     * 图片选择结果回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the multi-photo result with request code 233, reading paths from the
        // SELECTED_PHOTOS extra. Every result, this one included, is then also passed to
        // pictureSelecting if it has been created.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                view.showLoading();
                parsePhoto(paths, new IDataListener<List<ImageEntity>>() {
                    @Override
                    public void attach(List<ImageEntity> result) {
                        view.onImagesSelected(result);
                        view.dismissLoading();
                    }

                    @Override
                    public void failure(String msg) {
                        view.dismissLoading();
                    }
                });
            }
        }
        if (pictureSelecting != null){
            pictureSelecting.handleImageResult(requestCode,resultCode,data);
        }

    }

    @SuppressLint("CheckResult")
    private void parsePhoto(List<String> paths, IDataListener<List<ImageEntity>> listener) {
        // Compression runs on io and the listener is called on the main thread; each compressed
        // file becomes an ImageEntity built with 1 and its path, keeping the order Luban returns.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> ppp = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        ImageEntity imageEntity = new ImageEntity(1, file.getPath());
                        ppp.add(imageEntity);
                    }
                    listener.attach(ppp);
                }, throwable -> listener.failure(throwable.getMessage()));
    }

    private void parsePhoto2(String path, IDataListener<List<ImageEntity>> listener) {
        // Single-path variant of parsePhoto used for camera and album picks; the result still
        // reaches the listener as a list.
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> ppp = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        ImageEntity imageEntity = new ImageEntity(1, file.getPath());
                        ppp.add(imageEntity);
                    }
                    listener.attach(ppp);
                }, throwable -> listener.failure(throwable.getMessage()));
    }


    @Override
    public void submitFeedback(FeedbackRequest request) {
        // Unlike feedback, no input check is made here, and the model's Boolean result is passed
        // straight to onSubmitResult.
        view.showLoading();
        model.submitFeedback(request, new IDataListener<Boolean>() {
            @Override
            public void attach(Boolean result) {
                view.dismissLoading();
                view.onSubmitResult(result);
            }

            @Override
            public void failure(String msg) {
                view.dismissLoading();
                view.showMessage(getActivity().getString(R.string.checking_submit_failure) + msg);
            }
        });
    }

    @Override
    public void pickupKey() {
        // A null order and an empty order number give the same message; the coordinates sent come
        // from the reservation location of the order.
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String no = reservationOrder.getNo();
        double longitude = reservationOrder.getReservationLocationLongitude();
        double latitude = reservationOrder.getReservationLocationLatitude();
        if (StringHelper.isEmpty(no)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.pickupKey(no, longitude, latitude, new IDataListener<String>() {
                @Override
                public void attach(String result) {
                    view.attachPickupKey(result);
                    view.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // A login timeout detected from the error text triggers logout instead of
                    // showing the message; loading is dismissed in either case.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        logout();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void cancelOrder() {
        // Only a null order is rejected here; the order number is sent as read, and errors are
        // handled as in pickupKey, with logout on a login timeout.
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
        } else {
            String no = reservationOrder.getNo();
            view.showLoading();
            model.cancelOrder(no, new IDataListener<String>() {
                @Override
                public void attach(String result) {
                    view.dismissLoading();
                    view.attachCancel(result);
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        logout();
                    } else {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                }
            });
        }
    }
}
