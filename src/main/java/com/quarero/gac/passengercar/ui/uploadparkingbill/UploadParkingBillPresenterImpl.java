/*
 * Drives the parking-bill upload screen. The user picks photos from the camera or the album after
 * a runtime permission check, and each choice is compressed with Luban and handed to the view as
 * ImageEntity items. On submit, the images are compressed again and uploaded one request per file,
 * the numbers the server returns are collected, and the model then posts them with the order id
 * and amount. Background work runs on the io scheduler and results reach the view on the main
 * thread. Each async step shows the loading indicator first and dismisses it in its callbacks.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.StopBillBean;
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
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;

public class UploadParkingBillPresenterImpl extends BasePresenter<UploadParkingBillContract.UploadParkingBillView, UploadParkingBillContract.UploadParkingBillMode>
        implements UploadParkingBillContract.UploadParkingBillPresenter {
    /**
     * This request code is passed to PictureSelecting for camera capture; SYSTEM_PHOTO plays the
     * same role for the album.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PHOTO = 200;
    /**
     * Stays null until the user first picks a source. It is shared so that onActivityResult can
     * forward results to the same instance that started the capture.
     */
    PictureSelecting pictureSelecting;
    /**
     * These are the permission-denied dialogs, one for the camera and storage request and one for
     * the read-storage request. Each is built once and reused.
     */
    MaterialDialog materialDialog1;
    MaterialDialog materialDialog2;
    /**
     * Holds the upload numbers for the submit in progress; upload() reads it to know which list to
     * fill.
     */
    private List<String> imagesurl = new ArrayList<>();

    public UploadParkingBillPresenterImpl(UploadParkingBillContract.UploadParkingBillView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    protected void initModel() {
        model = new UploadParkingBillModelImpl();
    }

    @Override
    public void uploadParkingBill(String id, List<String> imgs, double amount) {
        view.showLoading();
        // Replaced so numbers from an earlier attempt are not resent. upload() decides it is done
        // by comparing this list's size with imgs.size().
        final List<String> urls = new ArrayList<>();
        imagesurl = urls;
        upload(imgs, new IDataListener<Boolean>() {
            @Override
            public void attach(Boolean success) {
                // false arrives when an upload request reports an error, and upload() has already
                // shown that message.
                if (!success) {
                    view.dismissLoading();
                    return;
                }

                // urls holds the numbers in the order the upload responses arrived, which need not
                // match the order of imgs. The first two arguments fill the model's attach and
                // checkupno parameters with empty strings.
                model.uploadParkingBill("", "", id, urls,amount,new IDataListener<StopBillBean>() {
                    @Override
                    public void attach(StopBillBean model) {
                        view.dismissLoading();
                        view.uploadParkingBillSuccess(model);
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
                // This branch is reached only when the compression step in upload() throws.
                view.showMessage("当前网络可能不好！");
            }
        });
    }

    @Override
    public void select(int position) {
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(),
                new String[]{"相机", "从相册选择"}, null);
        dialog.isTitleShow(false);
        dialog.widthScale(1f);
        dialog.cornerRadius(0);
        dialog.tvCancelMargin(0);
        dialog.lvBgColor(Color.WHITE);
        dialog.dividerColor(Color.parseColor("#EDF3FB"));
        dialog.cancelText(Color.parseColor("#e33030"));
        // Index 0 is the camera; any other index opens the album.
        dialog.setOnOperItemClickL((parent1, view1, position1, id) -> {
            dialog.dismiss();
            if (position1 == 0) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Camera capture asks for both camera and write-storage permission. RxPermissions
                // emits true only when every requested permission is granted.
                rxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        takePictures(SYSTEM_TAKE);
                    } else {
                        // The dialog is built once and reused on later denials. The isShowing
                        // check keeps a repeated denial from stacking a second show.
                        if (materialDialog1 == null) {
                            materialDialog1 = new MaterialDialog(getActivity());
                            materialDialog1.setTitle("温馨提示");
                            materialDialog1.setCanceledOnTouchOutside(false);
                            materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                    .btnText("取消", "确定");
                            materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                                // The confirm button opens the app's settings page so the user can
                                // grant the permission by hand, then closes the dialog.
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
                // Picking from the album needs only read access to storage.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        openSystemAlbum(SYSTEM_PHOTO);
                    } else {
                        if (materialDialog2 == null) {
                            materialDialog2 = new MaterialDialog(getActivity());
                            materialDialog2.setTitle("温馨提示");
                            materialDialog2.setCanceledOnTouchOutside(false);
                            materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？")
                                    .btnText("取消", "确定");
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

    private void takePictures(int SYSTEM_TAKE) {
        if (pictureSelecting == null) {
            // analyzePictureResult receives the chosen file for both the camera path and the album
            // path.
            pictureSelecting = new PictureSelecting(getActivity(), this::analyzePictureResult, false);
        }
        pictureSelecting.takePictures(SYSTEM_TAKE);
    }

    private void openSystemAlbum(int SYSTEM_PHOTO) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), this::analyzePictureResult, false);
        }
        pictureSelecting.openSystemAlbum(SYSTEM_PHOTO);
    }

    private void analyzePictureResult(File file, Integer requestCode) {
        view.showLoading();
        // A file that does not exist stops here with a message, before any compression is
        // attempted.
        if (!file.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
            return;
        }
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> model) {
                view.attachPics(model);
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
        if (resultCode == Activity.RESULT_OK) {
            // Request code 233 carries a list of paths in the SELECTED_PHOTOS extra. The list is
            // compressed and shown through parsePhoto.
            if (requestCode == 233) {
                if (data != null) {
                    List<String> path = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    view.showLoading();
                    parsePhoto(path, new IDataListener<List<ImageEntity>>() {
                        @Override
                        public void attach(List<ImageEntity> model) {
                            view.attachPics(model);
                            view.dismissLoading();
                        }

                        @Override
                        public void failure(String message) {
                            view.dismissLoading();
                        }
                    });
                }
            }
        }
        // Every result is forwarded, whatever its request or result code, so PictureSelecting can
        // handle its own requests.
        if (pictureSelecting != null) {
            pictureSelecting.handleImageResult(requestCode, resultCode, data);
        }
    }

    //获取道路划线信息
    @Override
    public void getStopBillInfo( String orderId) {
        if (view == null){
            return;
        }
        // An empty order id is rejected before any network call or loading indicator.
        if (StringHelper.isEmpty(orderId)){
            view.showMessage("订单号为空！");
            return;
        }
        view.showLoading();
        model.getStopBillInfo(orderId, new IDataListener<StopBillBean>() {
            @Override
            public void attach(StopBillBean model) {
                // The view is checked again because this callback runs later, after the request
                // completes.
                if (view != null) {
                    view.dismissLoading();
                    view.attachStopBillInfo(model);
                }
            }

            @Override
            public void failure(String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(message);
                }
            }
        });
    }

    /**
     * Luban's get() compresses synchronously, which is why it is placed on the io scheduler.
     * ignoreBy(500) sets the size threshold below which images are left as they are. Each
     * resulting file becomes an ImageEntity of type 1, in the order Luban returns them.
     */
    private void parsePhoto(List<String> paths, IDataListener<List<ImageEntity>> listener) {
        Flowable.just(paths).observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> uris = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        uris.add(new ImageEntity(1, file.getPath()));
                    }
                    listener.attach(uris);
                }, throwable -> listener.failure(throwable.getMessage()));
    }

    /**
     * Does the same as parsePhoto but loads a single path string, so the list it returns comes
     * from that one image.
     */
    private void parsePhoto2(String paths, IDataListener<List<ImageEntity>> listener) {
        Flowable.just(paths).observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> uris = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        uris.add(new ImageEntity(1, file.getPath()));
                    }
                    listener.attach(uris);
                }, throwable -> listener.failure(throwable.getMessage()));
    }

    /**
     * Compresses all images, then starts one upload request per file without waiting for earlier
     * ones. Each success appends the first returned number to urls. Completion is detected by
     * count: with 3 images, the third successful response makes urls.size() equal 3, and only then
     * does attach(true) fire.
     */
    private void upload(List<String> imgs, IDataListener<Boolean> listener) {
        // Captures the list that uploadParkingBill just installed, so responses fill the same list
        // the caller later submits.
        final List<String> urls = imagesurl;
        Flowable.just(imgs).observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> model) {
                                        // Only the first entry of the response list is used.
                                        if (model.size() > 0) {
                                            UpLoad re = model.get(0);
                                            String no = re.getNo();
                                            urls.add(no);
                                            if (urls.size() == imgs.size()) {
                                                listener.attach(true);
                                            }
                                        }

                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                                        // Reporting attach(false) lets the caller dismiss loading.
                                        // The server message is shown separately here.
                                        listener.attach(false);
                                        view.showMessage(message.getErrmsg());
                                    }
                                });
                    }
                }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> listener.failure(throwable.getMessage())));


    }
}
