/*
 * Drives a return-location confirmation screen. It takes photos from the camera or album after
 * runtime permission checks, compresses them with Luban, and passes the resulting image entities
 * to the view in one of two groups. It also uploads both groups and submits them with the address,
 * tags and cost, and fetches order and payment details. The tag stored by select decides which
 * view method receives each picked image. The two URL lists are filled across many asynchronous
 * upload callbacks before the model call reads them. The host activity must forward
 * onActivityResult here, or camera and album results never arrive.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.internet.IDataListener;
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

/**
 * View and activity go to BasePresenter; the model used by the submit and fetch methods is
 * assigned in initModel.
 */
public class ConfirmReturnLocationPresenterImpl extends BasePresenter<ConfirmReturnLocationContract.ConfirmReturnLocationView,ConfirmReturnLocationContract.ConfirmReturnLocationModel>
        implements ConfirmReturnLocationContract.ConfirmReturnLocationPresenter {
    /**
     * Created lazily by whichever of takePictures or openSystemAlbum runs first, then reused; its
     * callback sends every returned file to analyzePictureResult.
     */
    PictureSelecting pictureSelecting;
    /**
     * Request codes handed to the picture helper when launching the camera or album; both differ
     * from 233, the code onActivityResult treats as a multi-photo pick.
     */
    private static final int SYSTEM_TAKE = 100;//系统拍照
    private static final int SYSTEM_PHOTO = 200;//系统相册
    public ConfirmReturnLocationPresenterImpl(ConfirmReturnLocationContract.ConfirmReturnLocationView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new ConfirmReturnLocationModelImpl();
    }
    /**
     * imagesurl gathers server identifiers for "first" uploads and imagesurl1 for "second"; upload
     * compares their sizes with the input count to detect completion, so each must be cleared
     * before its group starts.
     */
    private List<String> imagesurl = new ArrayList<>();
    private List<String> imagesurl1 = new ArrayList<>();
    /**
     * Set by select and read only when a compressed image comes back, so the tag current at that
     * moment decides the group; null or any other value drops the result.
     */
    private String type;
    /**
     * Each dialog is built on the first denial and reused afterwards; the isShowing checks keep a
     * second denial from stacking another copy.
     */
    MaterialDialog materialDialog1;
    MaterialDialog materialDialog2;
    /**
     * Shows a full-width action sheet: position 0 asks for camera plus write-storage permission,
     * any other position asks for read-storage permission. With all granted, the camera or album
     * opens; otherwise a dialog offers the app settings page.
     */
    @Override
    public void select(String tag) {
        type = tag;
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"相机", "从相册选择"}, null);
        dialog.isTitleShow(false);
        dialog.widthScale(1.0f);
        dialog.cornerRadius(0.0f);
        dialog.tvCancelMargin(0.0F);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        dialog.lvBgColor(-1);
        dialog.dividerColor(Color.parseColor("#EDF3FB"));
        dialog.cancelText(Color.parseColor("#e33030"));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The sheet is dismissed before permissions are requested so it does not sit behind
            // the system prompt or the settings dialog.
            dialog.dismiss();
            if (position==0) {//相机
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request("android.permission.CAMERA"//相机
                                , "android.permission.WRITE_EXTERNAL_STORAGE")//存储卡
                        .subscribe(granted -> {
                            // RxPermissions.request emits a single boolean that is true only when
                            // every listed permission is granted, so denying storage alone also
                            // leads to the dialog.
                            if (granted) {
                                takePictures(SYSTEM_TAKE);
                            } else {
                                if (materialDialog1 == null) {
                                    materialDialog1 = new MaterialDialog(getActivity());
                                    materialDialog1.setTitle("温馨提示");
                                    materialDialog1.setCanceledOnTouchOutside(false);
                                    materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？").btnText("取消", "确定");
                                    // The left button only closes the dialog; the right one opens
                                    // the app settings screen and then closes it.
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
            } else {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE"//存储卡
                )
                        .subscribe(granted -> {
                            if (granted) {
                                // The album launch uses request code 200, so its result reaches
                                // pictureSelecting through onActivityResult rather than the 233
                                // branch.
                                openSystemAlbum(SYSTEM_PHOTO);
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
        dialog.show();
    }
    /**
     * 拍照
     */
    private void takePictures(int requestCode) {
        // Same lazy creation as in openSystemAlbum, so the helper exists whichever path the user
        // takes first.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, integer) -> analyzePictureResult(file, integer), false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    /**
     * 打开系统相册
     */
    private void openSystemAlbum(int requestCode) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, integer) -> analyzePictureResult(file, integer), false);
        }
        pictureSelecting.openSystemAlbum(requestCode);
    }

    /**
     * 分析图片
     */
    private void analyzePictureResult(File file, Integer integer) {
        // Loading is shown before the existence check, so every exit path below, including the
        // early return, must dismiss it.
        view.showLoading();
        if (!file.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
            return;
        }
        // The single path is compressed off the main thread; attach and failure run on the main
        // thread.
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> imageEntities) {
                // With type neither "first" nor "second", for example null before any select, the
                // entities are dropped, yet loading is still dismissed.
                if (StringHelper.isEquals("first",type)) {
                    view.attachUrls1(imageEntities);
                } else if(StringHelper.isEquals("second",type)) {
                    view.attachUrls2(imageEntities);
                }
                view.dismissLoading();
            }
            @Override
            public void failure(String msg) {
                // Compression failure only hides the loading indicator; no message is shown.
                view.dismissLoading();
            }
        });
    }


    /**
     * Handles the 233 multi-photo pick itself and also forwards every result, 233 included, to the
     * picture helper when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 233 with a "SELECTED_PHOTOS" string list is the multi-photo picker; a
        // cancelled pick or missing data skips this block without showing loading.
        if (resultCode == Activity.RESULT_OK&&requestCode==233 && data != null) {
            List<String> imgpaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            view.showLoading();
            parsePhoto(imgpaths, new IDataListener<List<ImageEntity>>() {
                @Override
                public void attach(List<ImageEntity> imageEntities) {
                    // Routed by the same type tag as single images, so both pick paths feed the
                    // same two view groups.
                    if (StringHelper.isEquals("first",type)) {
                        view.attachUrls1(imageEntities);
                    } else if(StringHelper.isEquals("second",type)) {
                        view.attachUrls2(imageEntities);
                    }
                    view.dismissLoading();
                }
                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                }
            });
        }
        // The helper is absent until the camera or album was first opened; results from before
        // that are handled only by the 233 branch above.
        if (pictureSelecting != null)
            pictureSelecting.handleImageResult(requestCode,resultCode,data);
    }

    /**
     * Chooses one of four paths by which photo lists are non-empty. For example, two "first" paths
     * and an empty second list clear both URL lists, upload two files, and when imagesurl reaches
     * size 2 submit it with an empty imagesurl1. When both lists have paths, the second group
     * starts only after the first has fully uploaded.
     */
    @Override
    public void uploadConfirReturnLocation(String address, String area, String tags, String id, List<String> imgpaths,List<String> imgpaths1,double cost) {
        // An empty id returns before loading is shown, so nothing needs dismissing.
        if (StringHelper.isEmpty(id)) {
            view.showMessage("订单号不存在");
            return;
        }
        view.showLoading();
        if (imgpaths != null && imgpaths.size()>0 && imgpaths1 != null && imgpaths1.size()>0) {
            // Only the first list is cleared here; imagesurl1 is cleared just before its own
            // upload starts.
            imagesurl.clear();
            upload(imgpaths, "first", new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean aBoolean) {
                    // False comes from a failed single file upload, which has already shown the
                    // server message, so only loading is hidden here.
                    if (!aBoolean) {
                        view.dismissLoading();
                        return;
                    }
                    imagesurl1.clear();
                    upload(imgpaths1, "second", new IDataListener<Boolean>() {
                        @Override
                        public void attach(Boolean aBoolean) {
                            if (!aBoolean) {
                                view.dismissLoading();
                                return;
                            }
                            // Both lists now hold one identifier per input path, in the order the
                            // uploads finished.
                            model.uploadConfirReturnLocation(address, area, tags, id, imagesurl, imagesurl1,cost, new IDataListener<StopBillBean>() {
                                @Override
                                public void attach(StopBillBean bean) {
                                    view.dismissLoading();
                                    view.uploadSuccess(bean);
                                }
                                @Override
                                public void failure(String msg) {
                                    view.dismissLoading();
                                    view.showMessage(msg);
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
                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }
            });
        } else if (imgpaths != null && imgpaths.size()>0 && (imgpaths1 == null || imgpaths1.size()<=0)) {
            imagesurl.clear();
            imagesurl1.clear();
            upload(imgpaths, "first", new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean aBoolean) {
                    if (!aBoolean) {
                        view.dismissLoading();
                        return;
                    }
                    model.uploadConfirReturnLocation(address, area, tags, id, imagesurl, imagesurl1,cost, new IDataListener<StopBillBean>() {
                        @Override
                        public void attach(StopBillBean bean) {
                            view.dismissLoading();
                            view.uploadSuccess(bean);
                        }

                        @Override
                        public void failure(String msg) {
                            view.dismissLoading();
                            view.showMessage(msg);
                        }
                    });
                }
                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }
            });
        } else if ((imgpaths == null || imgpaths.size()<=0) && imgpaths1 != null && imgpaths1.size()>0) {
            imagesurl.clear();
            imagesurl1.clear();
            upload(imgpaths1, "second", new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean aBoolean) {
                    if (!aBoolean) {
                        view.dismissLoading();
                        return;
                    }
                    model.uploadConfirReturnLocation(address, area, tags, id, imagesurl, imagesurl1,cost, new IDataListener<StopBillBean>() {
                        @Override
                        public void attach(StopBillBean bean) {
                            view.dismissLoading();
                            view.uploadSuccess(bean);
                        }
                        @Override
                        public void failure(String msg) {
                            view.dismissLoading();
                            view.showMessage(msg);
                        }
                    });
                }
                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }
            });
        } else {
            // No photos in either group: both lists are cleared and submitted empty straight away.
            imagesurl.clear();
            imagesurl1.clear();
            model.uploadConfirReturnLocation(address, area, tags, id, imagesurl, imagesurl1,cost, new IDataListener<StopBillBean>() {
                @Override
                public void attach(StopBillBean bean) {
                    view.dismissLoading();
                    view.uploadSuccess(bean);
                }

                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showMessage(msg);
                }
            });
        }
    }

    @Override
    public void getPaymentDetail(String orderNo) {
        // Returns silently once the view is detached; attach checks again because the reply may
        // arrive after detachment.
        if (view == null) return;
        // Loading is shown only when a request is actually sent; an empty order number just shows
        // a message.
        if (!StringHelper.isEmpty(orderNo)) {
            view.showLoading();
            model.getPaymentDetail(orderNo, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail bean) {
                    if (view == null) return;
                    view.attachPaymentDetail(bean);
                    view.dismissLoading();
                }
                @Override
                public void failure(String msg) {
                    // A message recognised as a login timeout logs the user out instead of being
                    // displayed; loading is dismissed in either case while the view is attached.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        logout();
                    } else if (view != null) {
                        view.showMessage(msg);
                    }
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            });
        } else {
            view.showMessage("订单id为空");
        }
    }

    /**
     * Never shows loading itself but dismisses it on every exit, so an indicator raised by the
     * caller is cleared.
     */
    @Override
    public void getOrderInfo(String orderNo) {
        if (StringHelper.isEmpty(orderNo)) {
            view.showMessage("订单编号为空");
            view.dismissLoading();
            return;
        }
        model.getOrderInfo(orderNo, new IDataListener<ReservationOrder>() {
            @Override
            public void attach(ReservationOrder order) {
                view.attachReservationOrder(order);
                view.dismissLoading();
            }
            @Override
            public void failure(String msg) {
                // Same timeout handling as getPaymentDetail: logout replaces the message, then
                // loading is hidden if the view still exists.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showMessage(msg);
                    }
                }
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }
    /**
     * 多张图片
     */
    private void parsePhoto(List<String> imgpaths, IDataListener<List<ImageEntity>> listener) {
        //这里表示对多个图片进行操作
        Flowable.just(imgpaths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    // Runs on the main thread after Luban has compressed the whole list on an io
                    // thread; ignoreBy(500) leaves files at or under 500 KB unchanged. Each output
                    // file becomes an ImageEntity with type 1 and its path, in Luban's output
                    // order.
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        ImageEntity imageEntity = new ImageEntity(1, file.getPath());
                        imageEntities.add(imageEntity);
                    }
                    listener.attach(imageEntities);
                }, throwable -> listener.failure(throwable.getMessage()));
    }

    /**
     * 单张图片
     */
    private void parsePhoto2(String imgpaths, IDataListener<List<ImageEntity>> listener) {
        // Same chain as parsePhoto for one path; Luban still returns a list, so the listener gets
        // a list with the single compressed file.
        Flowable.just(imgpaths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        ImageEntity imageEntity = new ImageEntity(1, file.getPath());
                        imageEntities.add(imageEntity);
                    }
                    listener.attach(imageEntities);
                }, throwable -> listener.failure(throwable.getMessage()));
    }


    /**
     * 上传图片接口
     */
    private void upload(List<String> imgpaths, String type, IDataListener<Boolean> iDataListener) {
        //这里表示对多个图片进行操作
        Flowable.just(imgpaths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .subscribe(files -> {
                    // Reached on an io thread once Luban has compressed all paths; any compression
                    // error is posted to the main thread before failure is called, since this
                    // chain has no main-thread observeOn. Each file then gets its own upload
                    // request, all running at once. Replies can arrive in any order, so the
                    // identifier list follows completion order, not input order.
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> args) {
                                        // Only the first item's number is kept. An empty reply
                                        // adds nothing, so the group count is not reached and the
                                        // listener is not called for that file.
                                        if (args.size() > 0) {
                                            String url = args.get(0).getNo();
                                            if (StringHelper.isEquals("first", type)) {
                                                imagesurl.add(url);
                                                // Fires true once, when the last missing identifier
                                                // arrives. Example: three paths give attach(true) on
                                                // the third success, whichever file it belongs to.
                                                if (imagesurl.size() == imgpaths.size()) {
                                                    iDataListener.attach(true);
                                                }
                                            } else if (StringHelper.isEquals("second", type)) {
                                                imagesurl1.add(url);
                                                if (imagesurl1.size() == imgpaths.size()) {
                                                    iDataListener.attach(true);
                                                }
                                            }
                                        }
                                    }
                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                        // Every failing file reports false separately, so a group
                                        // with two failures calls attach(false) twice; the error
                                        // text is shown only while the view is attached.
                                        iDataListener.attach(false);
                                        if (view != null) {
                                            view.showMessage(error.getErrmsg());
                                        }
                                    }
                                });
                    }
                }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> iDataListener.failure(throwable.getMessage())));
    }

}
