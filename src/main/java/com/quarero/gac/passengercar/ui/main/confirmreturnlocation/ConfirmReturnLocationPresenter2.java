/*
 * Drives the return-confirmation screen. It loads the reservation order, payment detail and
 * first-order promotions through the model and passes each result to the view. It also lets the
 * user pick two photo sets and submits the stop bill. On submit, each photo set is compressed with
 * Luban on an IO thread and each compressed file is uploaded separately. The returned file keys
 * collect in two shared lists: "first" for return photos and "second" for pick-up photos. Each
 * list is cleared before its set is uploaded, and both go to the model's submitStopBill; with two
 * sets, the package callbacks start the second upload only after all first keys arrive.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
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
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringUtils;

import top.zibin.luban.Luban;

public class ConfirmReturnLocationPresenter2 extends BasePresenter<ConfirmReturnLocationContract.ResultView, ConfirmReturnLocationContract.PresenterApi> implements ConfirmReturnLocationContract.ViewApi {


    /**
     * Keys from uploads of type "first", appended on the main thread and read by submitStopBill.
     * It must be cleared before a new set is uploaded, or old keys would be submitted and counted
     * in the size check in uploadFiles.
     */
    List<String> firstFileKeys = new ArrayList<>();
    /**
     * Keys from uploads of type "second". In the two-set flow FirstUploadCallback clears it, only
     * after the first set has finished.
     */
    List<String> secondFileKeys = new ArrayList<>();

    public ConfirmReturnLocationPresenter2(ConfirmReturnLocationContract.ResultView v, Activity a) {
        super(v, a);
    }

    @Override
    protected void initModel() {
        // Supplies the model that every request below goes through; the class named
        // ConfirmReturnLocationPresenter serves as the model here.
        model = new ConfirmReturnLocationPresenter();
    }

    /**
     * The view and model, for the upload callbacks of this package.
     */
    ConfirmReturnLocationContract.ResultView getView() {
        return view;
    }

    ConfirmReturnLocationContract.PresenterApi getModel() {
        return model;
    }

    /**
     * Compresses the paths on an IO thread, then wraps the resulting files as ImageEntity objects
     * and hands them to the callback on the main thread.
     */
    private void loadImagesFromPaths(List<String> filePaths, final ResultCallback<List<ImageEntity>> callback) {
        Flowable.just(filePaths)
                .observeOn(Schedulers.io())
                .map(this::compressImageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> deliverImageEntities(callback, files));
    }

    /**
     * Single-path variant; Luban still returns a list, so the callback receives a list here too.
     */
    private void loadImageFromPath(String path, final ResultCallback<List<ImageEntity>> callback) {
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(this::compressImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> deliverSingleImageEntities(callback, files));
    }

    /**
     * Runs on the main thread because the pipeline observes there before subscribing; each file
     * becomes one entity, in the same order.
     */
    private static void deliverSingleImageEntities(final ResultCallback<List<ImageEntity>> callback, List<File> files) throws Exception {
        List<ImageEntity> list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            ImageEntity e = new ImageEntity(1, f.getPath());
            list.add(e);
        }
        callback.onSuccess(list);
    }

    private static void deliverImageEntities(final ResultCallback<List<ImageEntity>> callback, List<File> files) throws Exception {
        List<ImageEntity> list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            ImageEntity e = new ImageEntity(1, f.getPath());
            list.add(e);
        }
        callback.onSuccess(list);
    }

    // Uploads each file and reports success once every file of the list has a file key
    private void uploadFiles(String type, List allFiles, ResultCallback<Boolean> callback, List files) throws Exception {
        // Every file gets its own request, all started at once, so keys arrive in response order
        // rather than path order. The target count is the size of allFiles, the original path
        // list, not of the compressed list.
        for (int i = 0; i < files.size(); i++) {
            File f = (File) files.get(i);
            AppControl.getApiService()
                    .uploadPublicPicture(RequestBodies.toFilePart(f))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean data) {
                            // A response without a file key is ignored and adds nothing to the
                            // count. Example: with 3 paths the list grows to 1, 2, then 3, and
                            // only at 3 == 3 is onSuccess(true) sent.
                            if (data == null || TextUtils.isEmpty(data.getFileKey())) return;
                            // Only "first" and "second" are handled; for any other type the key is
                            // dropped and no result is reported.
                            if (StringUtils.equalsSafe("first", type)) {
                                firstFileKeys.add(data.getFileKey());
                                if (firstFileKeys.size() == allFiles.size()) {
                                    callback.onSuccess(true);
                                }
                            } else if (StringUtils.equalsSafe("second", type)) {
                                secondFileKeys.add(data.getFileKey());
                                if (secondFileKeys.size() == allFiles.size()) {
                                    callback.onSuccess(true);
                                }
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage err) {
                            // Any failed upload reports false and the view shows the server
                            // message; the other uploads are not cancelled.
                            callback.onSuccess(false);
                            if (view != null) view.showMessage(err.getErrmsg());
                        }
                    });
        }
    }

    // Compresses the images, then uploads all of them
    final void compressAndUpload(List<String> paths, String type, ResultCallback<Boolean> callback) {
        // No observeOn follows the map, so uploadFiles also runs on the IO thread, and each upload
        // then switches to the main thread for its result. A compression error is posted to the
        // main thread as onError; String.valueOf turns a missing message into the text "null".
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(this::compressImageListForUpload)
                .subscribeOn(Schedulers.io())
                .subscribe(files -> uploadFiles(type, paths, callback, files),
                        throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(String.valueOf(throwable.getMessage()))));
    }

    @Override
    public void pickImages(String type, Activity activity) {
        // Does nothing once the hosting BaseActivity is destroyed, so no picker opens over a
        // finished screen.
        if(activityRef.get() instanceof BaseActivity && ((BaseActivity)activityRef.get()).isDestroy()){
            return;
        }
        ImagePicker.getInstance().showPickerChoice(activity, new ImagePicker.PickResultListener() {
            @Override
            public void onPathReady(String path) {
                // Path and file events defer to the listener's default handling; only the finished
                // list is used here.
                ImagePicker.PickResultListener.super.onPathReady(path);
            }

            @Override
            public void onFileReady(File file) {
                ImagePicker.PickResultListener.super.onFileReady(file);
            }

            @Override
            public void onListReady(List<ImageEntity> list) {
                // "first" fills the return-photo area and "second" the pick-up area; any other
                // type drops the list.
                if (StringUtils.equalsSafe("first", type)) {
                    view.showReturnImages(list);
                } else if (StringUtils.equalsSafe("second", type)) {
                    view.showPickUpImages(list);
                }
            }
        });
    }

    @Override
    public void submitConfirm(final String userId, final String stationId, final String address, final String orderId, final List<String> returnImages, final List<String> pickUpImages, final double amount, final String remark) {
        // A blank order id stops here, before the loading indicator is shown, so there is nothing
        // to dismiss.
        if (StringUtils.isBlank(orderId)) {
            view.showMessage("订单号不存在");
            return;
        }
        view.showLoading();
        // Four cases, by which lists are non-empty. Both: upload first, then second, then submit.
        // Only return photos: upload as "first" and submit with an empty second list. Only pick-up
        // photos: the reverse. Neither: submit at once with two empty lists.
        if (returnImages != null && returnImages.size() > 0) {
            // both lists: first list, then second list, then submit
            if (pickUpImages != null && pickUpImages.size() > 0) {
                // Only the first list is cleared here; FirstUploadCallback clears the second one
                // once all first keys are in.
                firstFileKeys.clear();
                compressAndUpload(returnImages, "first", new FirstUploadCallback(this, pickUpImages, userId, stationId, address, orderId, amount, remark));
                return;
            }
            firstFileKeys.clear();
            secondFileKeys.clear();
            compressAndUpload(returnImages, "first", new ResultCallback<Boolean>() {

                @Override
                public void onError(String errCode) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }

                @Override
                public void onSuccess(Boolean data) {
                    // False means an upload failed and uploadFiles already showed the server
                    // message, so only the indicator is hidden.
                    if (!data) {
                        view.dismissLoading();
                        return;
                    }
                    // Here firstFileKeys holds the return-photo keys and secondFileKeys is empty,
                    // because it was cleared above.
                    model.submitStopBill(userId, stationId, address, orderId, firstFileKeys, secondFileKeys, amount, remark, new ResultCallback<StopBillBean>() {
                        @Override
                        public void onError(String errCode) {
                            view.dismissLoading();
                            view.showMessage(errCode);
                        }

                        @Override
                        public void onSuccess(StopBillBean data) {
                            view.dismissLoading();
                            view.showStopBill(data);
                        }
                    });
                }
            });
            return;
        }

        if (pickUpImages != null && pickUpImages.size() > 0) {
            firstFileKeys.clear();
            secondFileKeys.clear();
            // Same as the return-only branch with roles swapped: the keys land in secondFileKeys
            // and firstFileKeys is submitted empty.
            compressAndUpload(pickUpImages, "second", new ResultCallback<Boolean>() {


                @Override
                public void onError(String errCode) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }

                @Override
                public void onSuccess(Boolean data) {
                    if (!data) {
                        if (view != null) view.dismissLoading();
                        return;
                    }
                    model.submitStopBill(userId, stationId, address, orderId, firstFileKeys, secondFileKeys, amount, remark, new ResultCallback<StopBillBean>() {
                        @Override
                        public void onError(String errCode) {
                            view.dismissLoading();
                            view.showMessage(errCode);
                        }

                        @Override
                        public void onSuccess(StopBillBean data) {
                            view.dismissLoading();
                            view.showStopBill(data);
                        }
                    });
                }
            });
            return;
        }

        // 全都没有  正常直接申请
        firstFileKeys.clear();
        // Cleared so that keys left from an earlier submission are not sent with this request.
        secondFileKeys.clear();
        model.submitStopBill(userId, stationId, address, orderId, firstFileKeys, secondFileKeys, amount, remark, new ResultCallback<StopBillBean>() {

            @Override
            public void onError(String errCode) {
                view.dismissLoading();
                view.showMessage(errCode);
            }

            @Override
            public void onSuccess(StopBillBean data) {
                view.dismissLoading();
                view.showStopBill(data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void getReservationOrder(final String id) {
        // This method never shows the loading indicator, yet hides it on every outcome, including
        // a blank id.
        if (StringUtils.isBlank(id)) {
            view.showMessage("订单编号为空");
            view.dismissLoading();
            return;
        }
        model.getReservationOrder(id, new ResultCallback<ReservationOrder>() {

            @Override
            public void onError(String errCode) {
                // A 401-type error code ends the session through logout instead of showing the
                // message; the indicator is hidden either way.
                if (CodeUtils.isType401(errCode)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showMessage(errCode);
                    }
                }
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(ReservationOrder data) {
                if (view != null) {
                    view.showReservationOrder(data);
                    view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getPaymentDetail(final String id) {
        // Returns silently when no view is attached, before any request is made.
        if(view==null){
            return;
        }
        if (StringUtils.isBlank(id)) {
            view.showMessage("订单id为空");
            return;
        }
        view.showLoading();
        model.getPaymentDetail(id, new ResultCallback<PaymentDetail>() {
            @Override
            public void onError(String errCode) {
                if(view!=null)
                view.dismissLoading();
                // Loading is hidden first; then a 401-type code logs out and any other code is
                // shown as a message.
                if (CodeUtils.isType401(errCode)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showMessage(errCode);
                    }
                }
            }

            @Override
            public void onSuccess(PaymentDetail data) {
                if(view==null){
                    return;
                }
                view.showPaymentDetail(data);
                view.dismissLoading();
            }
        });
    }

    /**
     * Luban's ignoreBy(500) leaves images under 500 KB uncompressed, and get() works
     * synchronously, so callers run it on an IO thread.
     */
    private List compressImageList(List<String> filePaths) throws Exception {
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(filePaths)
                .get();
    }

    private List compressImage(String filePath) throws Exception {
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(filePath)
                .get();
    }

    private List compressImageListForUpload(List<String> paths) throws Exception {
        return Luban.with(getActivity())
                .ignoreBy(500)
                .load(paths)
                .get();
    }

    @Override
    public void getFirstOrderGift(String id) {
        // Errors are dropped without feedback; a result is shown only while a view is attached.
        model.getFirstOrderGift(id, new ResultCallback<FirstOrderGiftResultBean>() {
            @Override
            public void onError(String errCode) {
            }

            @Override
            public void onSuccess(FirstOrderGiftResultBean data) {
                if(view==null){
                    return;
                }
                view.showFirstOrderGift(data);
            }
        });
    }

    @Override
    public void getFirstOrderCapsule(String id) {
        // Same pattern as getFirstOrderGift, for the capsule popup data.
        model.getFirstOrderCapsule(id, new ResultCallback<FirstOrderCapsulePopupResultBean>() {
            @Override
            public void onError(String errCode) {
            }

            @Override
            public void onSuccess(FirstOrderCapsulePopupResultBean data) {
                if(view==null){
                    return;
                }
                view.showFirstOrderCapsule(data);
            }
        });
    }
}
