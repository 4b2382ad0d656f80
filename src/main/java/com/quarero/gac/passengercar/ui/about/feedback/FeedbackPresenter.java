/*
 * Runs the feedback and reservation screen's logic over FeedbackModel. start reads an optional
 * ReservationOrder from the launching intent, and takeCard and cancelOrder use it. submit checks
 * the description and clears the shared fileKeys list. With no images it submits straight away.
 * Otherwise compressAndUpload compresses the images on an IO thread, uploads every file at once,
 * and submits once fileKeys holds one key per image. The view's loading indicator is shown before
 * each request and dismissed in that request's callbacks.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View2, FeedbackContract.Model> implements FeedbackContract.Presenter {

    /**
     * Collects upload keys across concurrent upload callbacks. Its size tells when every image is
     * done, and it is sent as the file ids.
     */
    private List<String> fileKeys = new ArrayList<>();
    /**
     * Stays null when the intent has no "ReservationOrder" extra; takeCard and cancelOrder check
     * for that.
     */
    private ReservationOrder reservationOrder;

    public FeedbackPresenter(FeedbackContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new FeedbackModel();
    }

    // Files under 500 KB are left uncompressed
    private List compressImages(List images) throws Exception {
        // get() compresses synchronously, so this must run off the main thread; compressAndUpload
        // calls it on the IO scheduler.
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(images).get();
    }

    private void uploadImages(List images, RequestCallback<Boolean> uploadCallback, List<File> filesToUpload) throws Exception {
        // All uploads are started without waiting for each other, so keys are added in the order
        // responses arrive, not in the order of the files.
        for (int i = 0; i < filesToUpload.size(); i++) {
            File file = filesToUpload.get(i);
            AppControl.getApiService()
                    .uploadPublicPicture(RequestBodies.toFilePart(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean bean) {
                            if (bean != null && !TextUtils.isEmpty(bean.getFileKey())) {
                                fileKeys.add(bean.getFileKey());
                                // Success fires only when the key count equals the image count.
                                // With 3 images, the third key to arrive triggers it.
                                if (fileKeys.size() == images.size()) {
                                    uploadCallback.onSuccess(true);
                                }
                            } else {
                                // A response without a key is reported as an error with a null
                                // message, which submit turns into its network message.
                                uploadCallback.onError(null);
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            // A failed request is reported as success(false): submit then only
                            // hides the loading indicator, because the error text is already shown
                            // here.
                            uploadCallback.onSuccess(false);
                            view.showMessage(errorMessage.getErrmsg());
                        }
                    });
        }
    }

    @Override
    public void start() {
        super.start();
        // The extra is read only when present, so a screen opened without an order keeps
        // reservationOrder null.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("ReservationOrder")) {
            reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }

    @Override
    public void takeCard() {
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String orderNo = reservationOrder.getNo();
        // The order's stored reservation location is sent as the current position.
        double currentLng = reservationOrder.getReservationLocationLongitude();
        double currentLat = reservationOrder.getReservationLocationLatitude();
        if (StringUtils.isBlank(orderNo)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.requestTakeCard(orderNo, currentLng, currentLat, new RequestCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    view.onTakeCardSuccess(message);
                    view.dismissLoading();
                }

                @Override
                public void onError(String errorMessage) {
                    // A 401-type error logs the user out instead of showing the text; loading is
                    // dismissed on either path.
                    if (CodeUtils.isType401(errorMessage)) {
                        logout();
                    } else {
                        view.showMessage(errorMessage);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        }
    }

    @Override
    public void pickImages(int requestCode, Activity activity) {
        // The shared picker's request code is set to 2 before the choice is shown, and picked
        // images reach the view through onListReady.
        ImagePicker.getInstance().requestCode = 2;
        ImagePicker.getInstance().showPickerChoice(activity, new ImagePicker.PickResultListener() {
            @Override
            public void onFileReady(File file) {
                ImagePicker.PickResultListener.super.onFileReady(file);
            }

            @Override
            public void onPathReady(String path) {
                ImagePicker.PickResultListener.super.onPathReady(path);
            }

            @Override
            public void onListReady(List<ImageEntity> images) {
                view.showImages(images);
            }
        });
    }

    @Override
    public void submit(String advise, String contact, String type, List<String> images) {
        // A blank description stops here, before loading is shown or any upload starts.
        if (StringUtils.isBlank(advise)) {
            view.showMessage("情况描述和意见不能为空");
            return;
        }
        // Clearing first keeps keys from an earlier attempt from counting toward this one's
        // completion check.
        fileKeys.clear();
        view.showLoading();
        // With no images, the feedback is sent with the empty key list.
        if (images.size() == 0) {
            if (model == null) return;
            model.submitFeedback(advise, contact, type, fileKeys, new RequestCallback<Boolean>() {
                @Override
                public void onError(String errorMessage) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                }

                @Override
                public void onSuccess(Boolean data) {
                    view.dismissLoading();
                    view.onSubmitSuccess();
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        } else {
            // With images, the feedback is sent only after every upload has returned its key.
            compressAndUpload(images, new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // false means an upload request failed and its message was already shown.
                    if (!data) {
                        view.dismissLoading();
                        return;
                    }
                    if (model == null) return;
                    model.submitFeedback(advise, contact, type, fileKeys, new RequestCallback<Boolean>() {
                        @Override
                        public void onError(String errorMessage) {
                            view.dismissLoading();
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            view.dismissLoading();
                            view.onSubmitSuccess();
                        }

                        @Override
                        public void onStatusError(String code, String msg) {
                            CallbackHelper.notifyStatusError(this, code, msg);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        }

    }

    @Override
    public void cancelOrder() {
        if (reservationOrder == null) {
            view.showMessage("订单编号为空");
        } else {
            String orderNo = reservationOrder.getNo();
            view.showLoading();
            // On success the message carries the remaining cancel count worked out by the model.
            model.requestCancel(orderNo, new RequestCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    view.dismissLoading();
                    view.onCancelSuccess(message);
                }

                @Override
                public void onError(String errorMessage) {
                    if (CodeUtils.isType401(errorMessage)) {
                        logout();
                    } else {
                        view.showMessage(errorMessage);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onStatusError(String code, String msg) {
                    CallbackHelper.notifyStatusError(this, code, msg);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void compressAndUpload(final List<String> images, final RequestCallback<Boolean> uploadCallback) {
        // Compression runs on the IO scheduler, and uploadImages is called there too; the upload
        // results are then delivered on the main thread. An exception thrown by compression or by
        // uploadImages reaches the error consumer. That consumer moves to the UI thread before
        // calling onError, because the callback touches the view.
        Flowable.just(images)
                .observeOn(Schedulers.io())
                .map(list -> compressImages(list))
                .subscribeOn(Schedulers.io())
                .subscribe(it -> uploadImages(images, uploadCallback, it),
                        throwable -> getActivity().runOnUiThread(() -> uploadCallback.onError(throwable.getMessage())));
    }
}
