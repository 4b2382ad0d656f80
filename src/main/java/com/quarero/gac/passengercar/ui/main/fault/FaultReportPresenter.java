/*
 * Drives the fault report screen: it checks the car number, fault type, description and photo
 * list, compresses the chosen images with Luban off the main thread, uploads each one, then sends
 * the report through the model with the returned file keys. The fileKeys list is the state shared
 * between these steps: submit clears it, each successful upload adds a key, and the report is sent
 * only when the key count equals the number of selected photos. Photos come from ImagePicker
 * through pickPhotos, fault types through loadFaultTypes, and start reads an optional reservation
 * order from the launching Intent.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FalutTypeModel;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringUtils;

import top.zibin.luban.Luban;

/**
 * 故障报告
 */

public class FaultReportPresenter extends BasePresenter<FaultContract.View2, FaultContract.Model> implements FaultContract.Presenter {

    /**
     * Filled in start() from the Intent's "ReservationOrder" extra; stays null when that extra is
     * absent.
     */
    private ReservationOrder reservationOrder;

    /**
     * Cleared at the start of each submission, grown by each successful upload in uploadFiles, and
     * passed to submitFault once its size matches the number of selected images.
     */
    private List<String> fileKeys = new ArrayList<>();

    public FaultReportPresenter(FaultContract.View2 view, Activity activity) {
        super(view, activity);
    }

    /**
     * 批量上传压缩后的图片，并在全部上传完成后回调结果。
     */
    private void uploadFiles(List sourceList,
                             RequestCallback callback,
                             List compressedFiles) throws Exception {
        for (int i = 0; i < compressedFiles.size(); i++) {
            File file = (File) compressedFiles.get(i);
            // Each file gets its own request, subscribed on io and observed on the main thread, so
            // the uploads run at the same time and keys are added in completion order, not in
            // input order.
            AppControl.getApiService().uploadPublicPicture(RequestBodies.toFilePart(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean res) {
                            if (res != null && !TextUtils.isEmpty(res.getFileKey())) {
                                fileKeys.add(res.getFileKey());
                                // The count is compared with the original path list; with 3 paths,
                                // the third key added triggers onSuccess(true) and submit then
                                // sends the report.
                                if (fileKeys.size() == sourceList.size()) {
                                    callback.onSuccess(true);
                                }
                            }
                        }

                        // A false result makes submit's callback hide the loading indicator
                        // without sending the report, while the server's error text is shown here.
                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage mode) {
                            // 发现异常直接失败。
                            callback.onSuccess(false);
                            view.showMessage(mode.getErrmsg());
                        }
                    });
        }
    }

    private void compressAndUpload(List<String> imagePaths,
                                   RequestCallback<Boolean> callback) {
        // Compression runs on the io scheduler because Luban's get() blocks; the compressed list
        // is handed back to the main thread before uploadFiles starts the per-file requests, and a
        // failure in the chain goes to callback.onError.
        Flowable.just(imagePaths)
                .observeOn(Schedulers.io())
                .map(paths -> compressImages(paths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedImages ->
                        uploadFiles(imagePaths, callback, compressedImages),
                        throwable -> callback.onError(String.valueOf(throwable.getMessage())));
    }

    @Override
    public void pickPhotos(int max) {
        // Returns without showing the picker when the host is a BaseActivity that reports itself
        // destroyed.
        if (activityRef.get() instanceof BaseActivity && ((BaseActivity) activityRef.get()).isDestroy()) {
            return;
        }
        ImagePicker.getInstance();
        // Static request code on the picker, set before each showing of the choice.
        ImagePicker.requestCode = 1;
        ImagePicker.getInstance().showPickerChoice(activityRef.get(), new ImagePicker.PickResultListener() {
            @Override
            public void onPathReady(String path) {
                ImagePicker.PickResultListener.super.onPathReady(path);
            }

            @Override
            public void onFileReady(File file) {
                ImagePicker.PickResultListener.super.onFileReady(file);
            }

            // Only the list result reaches the view; the path and file callbacks above defer to
            // the interface's default methods.
            @Override
            public void onListReady(List<ImageEntity> imageEntities) {
                // 此处显示图片。
                view.addPhotos(imageEntities);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // The extra is read only when the Intent carries it, so reservationOrder is left unchanged
        // otherwise.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("ReservationOrder")) {
                reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
            }
        }
    }

    @Override
    public void submit(String carNum,
                       String faultTypeId,
                       String faultDesc,
                       List<String> imagePaths) {
        // Checks run in a fixed order and stop at the first failure with one message: car number,
        // fault type, description, then photos. A one-character car number such as "A" is rejected
        // like a blank one.
        if (StringUtils.isBlank(carNum) || carNum.length() == 1) {
            view.showMessage("车辆编号不能为空");
            return;
        }
        if (StringUtils.isBlank(faultTypeId)) {
            view.showMessage("请选择故障类型");
            return;
        }
        if (StringUtils.isBlank(faultDesc)) {
            view.showMessage("请填写备注信息");
            return;
        }
        // With no photo, a non-dismissible dialog asks for at least one picture, unless the
        // BaseActivity host is destroyed; its confirm button only closes it.
        if (imagePaths.size() == 0) {
            if (activityRef.get() instanceof BaseActivity && ((BaseActivity) activityRef.get()).isDestroy()) {
                return;
            }
            SingleButtonDialog tip = new SingleButtonDialog(getActivity());
            tip.setOnConfirm(() -> dismissDialog(tip));
            tip.setButtonText("确定");
            tip.setButtonStyle(1);
            tip.setGravity(Gravity.CENTER);
            tip.setMessage("您至少上传一张障碍情况照片，谢谢您的配合。");
            tip.setDismissible(false);
            tip.show();
            return;
        }
        // Keys from an earlier attempt are dropped so the size check in uploadFiles counts only
        // this submission's uploads.
        fileKeys.clear();
        // Loading is dismissed by the submit callbacks, by the upload onError, or when the upload
        // reports false.
        view.showLoading();
        if (imagePaths.size() == 0) {
            model.submitFault(carNum, faultTypeId, faultDesc, fileKeys, new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    view.dismissLoading();
                    view.showSubmitSuccess();
                }

                @Override
                public void onError(String error) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + error);
                }

                @Override
                public void onStatusError(String code, String error) {
                    CallbackHelper.notifyStatusError(this, code, error);
                }
            });
        } else {
            // Photos are compressed and uploaded first; the fault report goes to the model only
            // after the uploads have produced a key per photo, with fileKeys as the picture
            // references.
            compressAndUpload(imagePaths, new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // false means an upload failed and its message was already shown in
                    // uploadFiles, so only the loading indicator is hidden.
                    if (!data) {
                        view.dismissLoading();
                        return;
                    }
                    model.submitFault(carNum, faultTypeId, faultDesc, fileKeys, new RequestCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            view.dismissLoading();
                            view.showSubmitSuccess();
                        }

                        @Override
                        public void onError(String error) {
                            view.dismissLoading();
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + error);
                        }

                        @Override
                        public void onStatusError(String code, String error) {
                            CallbackHelper.notifyStatusError(this, code, error);
                        }
                    });
                }

                // Reached through compressAndUpload's error handler; the error text is not shown,
                // only a generic network message.
                @Override
                public void onError(String error) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }

                @Override
                public void onStatusError(String code, String error) {
                    CallbackHelper.notifyStatusError(this, code, error);
                }
            });
        }
    }

    private static void dismissDialog(SingleButtonDialog tip) {
        // 关闭确认弹窗。
        tip.dismiss();
    }

    private List compressImages(List imagePaths) throws Exception {
        // Runs synchronously, which is why its only caller is the io-scheduled map in
        // compressAndUpload; the returned list holds File objects that uploadFiles casts back.
        List compressedFiles = Luban.with(getActivity())
                // 小于500KB的图片不压缩。
                .ignoreBy(500)
                .load(imagePaths)
                .get();
        return compressedFiles;
    }

    @Override
    protected void initModel() {
        model = new FaultModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Loading is hidden on both success and error; status errors go to CallbackHelper, which is
     * handed this callback.
     */
    @Override
    public void loadFaultTypes() {
        model.fetchFaultTypes(new RequestCallback<List<FalutTypeModel>>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(List<FalutTypeModel> data) {
                view.dismissLoading();
                view.showFaultTypes(data);
            }

            @Override
            public void onStatusError(String code, String error) {
                CallbackHelper.notifyStatusError(this, code, error);
            }
        });
    }
}
