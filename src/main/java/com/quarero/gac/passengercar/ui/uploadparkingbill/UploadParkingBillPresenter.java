/*
 * Loads a parking bill by order id and submits a new one with photos. When a bill is submitted,
 * the picked images are compressed on an IO thread and each compressed file is uploaded by its own
 * request. The returned paths are collected in the shared imageUrls list, which is swapped for a
 * new list on each submit. Once one path per picked image has arrived, the model's uploadStopBill
 * call sends the plate, order number, paths and amount. Results come back to the view on the main
 * thread, where the loading indicator started by each request is dismissed.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.UrlPathUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.StringUtils;

import top.zibin.luban.Luban;

public class UploadParkingBillPresenter extends BasePresenter<UploadParkingBillContract.View, UploadParkingBillContract.Model> implements UploadParkingBillContract.Presenter {

    /**
     * Holds the URLs returned by the image uploads, in the order the uploads finish. Each submit
     * gets a new list, sent as that submit's image list, so uploads of an earlier submit that are
     * still running can't add to it.
     */
    private List<String> imageUrls = new ArrayList<>();

    public UploadParkingBillPresenter(UploadParkingBillContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new UploadParkingBillModel();
    }


    @Override
    public void loadBill(String orderId) {
        // The view can be gone when the screen is closing, and then nothing is requested.
        if (view == null)
            return;
        // A blank order id is reported at once, without showing loading or calling the model.
        if (StringUtils.isBlank(orderId)) {
            view.showMessage("订单号为空！");
        } else {
            view.showLoading();
            model.fetchBill(orderId, new ResultCallback<StopBillBean>() {
                @Override
                public void onSuccess(StopBillBean result) {
                    if (view != null) {
                        view.dismissLoading();
                        view.onBillLoaded(result);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(errorMessage);
                    }
                }

                @Override
                public void onStatusError(String status, String msg) {
                    // Status errors go to CallbackHelper with this callback rather than to the
                    // view here.
                    CallbackHelper.notifyStatusError(this, status, msg);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pickImages(int requestCode, Activity activity) {
        // requestCode is not passed on; the picker reports through the listener instead of
        // onActivityResult.
        ImagePicker.getInstance().showPickerChoice(activity, new ImagePicker.PickResultListener() {
            @Override
            public void onPathReady(String path) {
                // Single path and single file results use the interface defaults; only list
                // results reach the view.
                ImagePicker.PickResultListener.super.onPathReady(path);
            }

            @Override
            public void onFileReady(File f) {
                ImagePicker.PickResultListener.super.onFileReady(f);
            }

            @Override
            public void onListReady(List<ImageEntity> list) {
                view.onImagesAdded(list);
            }
        });
    }

    private void compressAndUpload(List<String> images, RequestCallback<Boolean> callback) {
        // The list in use now is captured, so this call's uploads keep adding to it even if a
        // later submit assigns a new list to the field.
        final List<String> urls = imageUrls;
        // just(images) emits the whole path list once, and compressImages maps it to files on an
        // IO thread. The uploads then start with the original paths, the callback, the compressed
        // files and the captured list. A compression error is sent to callback.onError on the main
        // thread.
        Flowable.just(images).observeOn(Schedulers.io()).map((list) -> compressImages(list)).subscribeOn(Schedulers.io()).subscribe(files -> uploadImages(images, callback, files, urls),
                throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(throwable.getMessage())));

    }

    @Override
    public void submitStopBill(String carPlate, String orderNo, List<String> images, double quotaAmount) {
        // Each path below dismisses this loading indicator: success, a false result, and both
        // error callbacks.
        view.showLoading();
        // A new list before uploading so URLs from an earlier submit are not sent again. The
        // completion count in uploadImages relies on this list starting empty.
        final List<String> urls = new ArrayList<>();
        imageUrls = urls;
        compressAndUpload(images, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // false means an upload failed, and uploadImages has already shown its message, so
                // only the loading indicator is cleared.
                if (!result) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    return;
                }

                // urls holds one URL per picked image at this point, because true is only
                // reported once the counts match.
                model.uploadStopBill("", orderNo, "", carPlate, urls, quotaAmount, new ResultCallback<StopBillBean>() {
                    @Override
                    public void onSuccess(StopBillBean result) {
                        if (view != null) {
                            view.dismissLoading();
                            view.onUploadSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (view != null) {
                            view.dismissLoading();
                            // The server message is shown after the localized submit-failure
                            // prefix.
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                        }
                    }

                    @Override
                    public void onStatusError(String status, String msg) {
                        CallbackHelper.notifyStatusError(this, status, msg);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                // A compression error is shown as a generic network message, not the exception
                // text.
                view.dismissLoading();
                view.showMessage("当前网络可能不好！");
            }

            @Override
            public void onStatusError(String status, String msg) {
                CallbackHelper.notifyStatusError(this, status, msg);
            }
        });

    }

    /**
     * 使用luban压缩图片
     *
     * @param list 原图集
     * @return 压缩处理后的文件集
     */
    private List compressImages(List list) throws Exception {
        // ignoreBy(500) leaves files under 500 KB as they are. get() blocks while it compresses,
        // which is why it runs on an IO scheduler.
        return Luban.with(getActivity()).ignoreBy(500).load(list).get();
    }


    /**
     * files is the list of picked paths and is used only for the completion count. images holds
     * the compressed File objects, and one upload is started for each of them. The uploads run at
     * the same time, and their results are observed on the main thread, so additions to imageUrls
     * come from one thread. Example: with 3 picked images, the third successful upload raises the
     * count to 3 and reports true once.
     */
    private void uploadImages(List files, RequestCallback tStopBillCallback, List images, List<String> imageUrls) throws Exception {
        int size = images.size();
        for (int i = 0; i < size; i++) {
            File image = (File) images.get(i);
            AppControl.getApiService().uploadPublicPicture(RequestBodies.toFilePart(image)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PicUpBean>() {
                @Override
                protected void onAttachSuccess(PicUpBean bean) {
                    // A response with no bean or an empty url adds nothing and does not count
                    // toward completion.
                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                        // What UrlPathUtils.extractPath returns is stored, not the full URL.
                        imageUrls.add(UrlPathUtils.extractPath(bean.getUrl()));
                        // 全部图片上传完成后回调成功
                        if (imageUrls.size() == files.size()) {
                            tStopBillCallback.onSuccess(true);
                        }
                    }
                }

                @Override
                protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                    // Each failed upload reports false. After a failure the count can no longer
                    // match, so true is not reported for this submit.
                    tStopBillCallback.onSuccess(false);
                    if (view != null) {
                        view.showMessage(errorMsg.getErrmsg());
                    }
                }
            });
        }
    }


}
