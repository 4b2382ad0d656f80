/*
 * Lets the user pick evaluation photos, compresses them and hands their paths to the view. select
 * shows a camera-or-album menu and asks for the matching runtime permissions. It then either
 * starts capture through a shared PictureSelecting or offers to open the app settings. In
 * onActivityResult, a multi-photo result with request code 233 is compressed directly, and every
 * result is also passed to PictureSelecting, whose callback compresses the single file. Both paths
 * show loading first and dismiss it on success or failure.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.IDataListener;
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
import dalvenix.zensator.cc.core.utils.PictureSelecting;

import top.zibin.luban.Luban;

public class EvaluationPresenterImpl extends BasePresenter<EvaluationContract.EvaluationView, EvaluationContract.EvaluationModel> implements EvaluationContract.EvaluationPresenter {
    /**
     * Request codes given to PictureSelecting when starting camera capture and album picking.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PHOTO = 200;
    /**
     * Permission-denied dialogs for the camera and album routes, built on the first denial and
     * reused afterwards.
     */
    MaterialDialog materialDialog1, materialDialog2;
    /**
     * Created by whichever route runs first and then shared by both, so its result callback is
     * always analyzePictureResult.
     */
    PictureSelecting pictureSelecting;

    public EvaluationPresenterImpl(EvaluationContract.EvaluationView view, Activity context) {
        super(view, context);
    }

    private List<ImageEntity> tmpurls;

    @Override
    public void select(int position) {
        // A new action sheet is built on each call; item index 0 leads to camera capture and any
        // other index to the album.
        ActionSheetDialog dialogMenu = new ActionSheetDialog(getActivity(),
                new String[]{"相机", "从相册选择"}, null);
        dialogMenu.isTitleShow(false);
        dialogMenu.widthScale(1);
        dialogMenu.cornerRadius(0);
        dialogMenu.tvCancelMargin(0);
        dialogMenu.lvBgColor(Color.WHITE);
        dialogMenu.dividerColor(Color.parseColor("#EDF3FB"));
        dialogMenu.cancelText(Color.parseColor("#e33030"));
        dialogMenu.setOnOperItemClickL((parent, view, position1, id) -> {
            dialogMenu.dismiss();
            if (position1 == 0) {
                RxPermissions permissions = new RxPermissions(getActivity());
                // RxPermissions emits true only when every requested permission is granted, so
                // denying either camera or storage leads to the settings dialog.
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (grant) {
                                takePictures(SYSTEM_TAKE);
                            } else {
                                // Built once; its confirm button opens the app settings through
                                // PermissionUtils, and both buttons dismiss it.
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
                                // Shown only if it is not already on screen, so repeated denials
                                // do not stack it.
                                if (!materialDialog1.isShowing()) {
                                    materialDialog1.show();
                                }
                            }
                        });
            } else {
                RxPermissions permissions = new RxPermissions(getActivity());
                // The album route asks only for read access to storage.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (grant) {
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
        dialogMenu.show();
    }

    private void openSystemAlbum(int requestCode) {
        // The instance created here also serves takePictures, and the reverse.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, integer) -> analyzePictureResult(file, integer), false);
        }
        pictureSelecting.openSystemAlbum(requestCode);
    }

    private void takePictures(int requestCode) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), (file, integer) -> analyzePictureResult(file, integer), false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    /**
     * Callback from PictureSelecting: compresses the single picked or captured file and passes the
     * resulting entities to the view; on failure only the loading indicator is dismissed and the
     * message goes unused.
     */
    private void analyzePictureResult(File file, Integer integer) {
        view.showLoading();
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> stringList) {
                view.attachUrls(stringList);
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
        // Only successful results with request code 233 are handled here; other codes and
        // cancelled results still reach PictureSelecting below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 233: {
                    // A null Intent ends handling before loading is shown, so no loading indicator
                    // is left open.
                    if (data == null) {
                        break;
                    }
                    // Paths of the selected photos, read from the SELECTED_PHOTOS extra.
                    ArrayList<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    view.showLoading();
                    parsePhoto(pathList, new IDataListener<List<ImageEntity>>() {
                        @Override
                        public void attach(List<ImageEntity> stringList) {
                            view.attachUrls(stringList);
                            view.dismissLoading();
                        }

                        @Override
                        public void failure(String message) {
                            view.dismissLoading();
                        }

                    });
                    break;
                }
            }
        }
        // Runs for every result, including 233 and non-OK ones; PictureSelecting exists only after
        // a camera or album route has started, so results before that are not forwarded.
        if (pictureSelecting != null) {
            pictureSelecting.handleImageResult(requestCode, resultCode, data);//处理从相册和拍照获取图片数据
        }
    }

    /**
     * Compresses the given files with Luban and delivers them on the main thread. The map step
     * runs on Schedulers.io() because of the observeOn placed before it; the later subscribeOn
     * only affects where Flowable.just emits. Luban leaves files under the 500 KB ignoreBy
     * threshold uncompressed. Each output file becomes an ImageEntity built with 1 and its path,
     * and any exception from compression goes to failure with its message.
     */
    private void parsePhoto(List<String> paths, IDataListener<List<ImageEntity>> iDataListener) {
        // A fresh list for each call, filled only in the success callback.
        List<ImageEntity> stringList = new ArrayList<>();
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        stringList.add(new ImageEntity(1, file.getPath()));
                    }
                    iDataListener.attach(stringList);
                }, throwable -> iDataListener.failure(throwable.getMessage()));
    }

    /**
     * Same pipeline as parsePhoto, but it loads a single path; Luban's get still returns a list,
     * so the listener receives a list here as well.
     */
    private void parsePhoto2(String paths, IDataListener<List<ImageEntity>> iDataListener) {
        List<ImageEntity> stringList = new ArrayList<>();
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getActivity()).ignoreBy(500).load(list).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        stringList.add(new ImageEntity(1, file.getPath()));
                    }
                    iDataListener.attach(stringList);
                }, throwable -> iDataListener.failure(throwable.getMessage()));
    }

    @Override
    protected void initModel() {
        model = new EvaluationModelImpl();
    }
}
