/*
 * Drives the vehicle check screen. start() reads the ReservationOrder parcelable from the
 * launching Intent and caches its plate number, and the take-key, cancel and submit actions depend
 * on that order. Those actions and the history query call CheckingModel and report back through
 * View2, showing loading before each request and dismissing it on each outcome. Submitting a check
 * with photos first compresses them off the main thread, uploads each file, and collects the
 * returned URLs in uploadPicUrlList. It then posts the condition with those URLs; without photos
 * it posts directly with an empty list.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.KanNewsManager;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.view.CommonDialog;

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

public class CheckingPresenter extends BasePresenter<CheckingContract.View2, CheckingContract.Model> implements CheckingContract.Presenter {

    /**
     * Set only in start(). It stays null until start runs or when the Intent lacks the extra, so
     * takeKey, cancelOrder and submitChecking check it before any request.
     */
    private ReservationOrder order;
    /**
     * Shared across one submit. It is cleared when a submit starts and filled by upload callbacks
     * on the main thread, and its size is compared with the path count to decide when every upload
     * has finished.
     */
    private List<String> uploadPicUrlList = new ArrayList<>();
    /**
     * Empty until start finds an order. loadHistoryPics sends it as is, even when empty.
     */
    private String plateNo = "";

    public CheckingPresenter(CheckingContract.View2 view2, Activity activity) {
        super(view2, activity);
    }

    @Override
    protected void initModel() {
        model = new CheckingModel();
    }

    @Override
    public void takeKey() {
        // Uses the order loaded in start(). A missing order or blank order number stops here,
        // before any request is made.
        if (order == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String bookingNo = order.getNo();

        // The coordinates sent are the order's reservation location, not a position read from the
        // device.
        double longitute = order.getReservationLocationLongitude();
        double latitude = order.getReservationLocationLatitude();

        if (StringUtils.isBlank(bookingNo)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.requestTakeKey(bookingNo, longitute, latitude, new RequestCallback<String>() {
                @Override
                public void onStatusError(String callbacksCode, String callbacksMsg) {
                    CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
                }


                @Override
                public void onError(String error) {
                    // A 401-type error text logs the user out instead of showing the message.
                    // Loading is dismissed in both cases.
                    if (CodeUtils.isType401(error)) {
                        logout();
                    } else {
                        view.showMessage(error);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(String s) {
                    view.showTakeKeyResult(s);
                    view.dismissLoading();
                }
            });

        }

    }

    @Override
    public void cancelOrder() {
        if (order == null) {
            view.showMessage("订单编号为空");
        } else {
            String bookingNo = order.getNo();
            view.showLoading();
            model.requestCancelOrder(bookingNo, new RequestCallback<String>() {
                @Override
                public void onStatusError(String callbacksCode, String callbacksMsg) {
                    CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
                }


                @Override
                public void onError(String error) {
                    if (CodeUtils.isType401(error)) {
                        // Same 401 handling as takeKey: log out on that error type, otherwise show
                        // the server text.
                        logout();
                    } else {
                        view.showMessage(error);
                    }
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    view.showCancelResult(s);
                }
            });

        }

    }

    @Override
    public void submitChecking(final String status, final String cleanStatus, final boolean hasTakeCarCard, final List<String> pathList) {
        if (order == null || StringUtils.isBlank(order.getNo())) {
            view.showMessage(getActivity().getResources()
                    .getString(R.string.order_number_not_null));
            return;
        }

        // Photos may be skipped only when everything is normal. For example, cleanStatus "CLEAN",
        // status "正常" and hasTakeCarCard true with no paths submits directly. "DIRTY" with no
        // paths falls to the dialog branch, and any non-empty pathList proceeds regardless of
        // status.
        if (("CLEAN".equals(cleanStatus) && "正常".equals(status) && hasTakeCarCard) || pathList.size() != 0) {
            // Clearing keeps URLs from an earlier attempt from counting toward this attempt's
            // completion check or being resent.
            uploadPicUrlList.clear();
            view.showLoading();
            // No photos: the just-cleared, empty uploadPicUrlList is sent as the picture list.
            if (pathList.size() == 0) {
                if (model == null)
                    return;
                model.submitChecking(order.getNo(), status,
                        cleanStatus, hasTakeCarCard, uploadPicUrlList, new RequestCallback<Boolean>() {
                            @Override
                            public void onStatusError(String callbacksCode, String callbacksMsg) {
                                CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
                            }


                            @Override
                            public void onError(String error) {
                                view.dismissLoading();
                                view.showMessage(getActivity().getString(R.string.checking_submit_failure) + error);
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                view.dismissLoading();
                                view.onSubmitSuccess();
                            }
                        });
            } else {
                compressAndUpload(pathList, new RequestCallback<Boolean>() {
                    @Override
                    public void onStatusError(String callbacksCode, String callbacksMsg) {
                        CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
                    }


                    @Override
                    public void onError(String error) {
                        view.dismissLoading();
                        view.showMessage("当前网络可能不好！");
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // False means compression produced no files or an upload failed. The
                        // reason is shown by compressImages or the upload observer, so here only
                        // loading is hidden.
                        if (!result) {
                            view.dismissLoading();
                            return;
                        }
                        if (model == null)
                            return;
                        // Reached once every path has a returned URL. uploadPicUrlList holds them
                        // in the order the uploads finished, which need not match the order they
                        // were picked.
                        model.submitChecking(order.getNo(), status,
                                cleanStatus, hasTakeCarCard, uploadPicUrlList, new RequestCallback<Boolean>() {
                                    @Override
                                    public void onStatusError(String callbacksCode, String callbacksMsg) {
                                        CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
                                    }


                                    @Override
                                    public void onError(String error) {
                                        view.dismissLoading();
                                        view.showMessage(getActivity().getString(R.string.checking_submit_failure) + error);
                                    }

                                    @Override
                                    public void onSuccess(Boolean flag) {
                                        view.dismissLoading();
                                        view.onSubmitSuccess();
                                    }
                                });
                    }
                });
            }

        } else {
            // Neither the all-normal case nor any photos: a one-button notice asks for at least
            // one photo, and nothing is sent.
            CommonDialog dialog = new CommonDialog(getActivity());

            dialog.setTitleText("温馨提示");
            dialog.setTitleTextSize(16);
            dialog.setContentText("您选择的车况上报请至少上传一张相关照片，谢谢！");
            dialog.setContentTextSize(14);
            dialog.setContentTextColor(Color.parseColor("#FF000000"));
            dialog.setButtonText("确定");
            dialog.setButtonCount(1);
            dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
            dialog.btnTextSize(14);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnButtonClickListener(() -> dismissDialog(dialog));
            dialog.show();
        }
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void pickImage(int type) {
        // Gallery picking proceeds only when KanNewsManager reports the camera permission granted.
        // Otherwise KanNewsManager shows its settings prompt instead.
        if (KanNewsManager.getInstance().isCameraGranted(activityRef.get(), false)) {
            ImagePicker.getInstance().pickFromGallery(activityRef.get(), new ImagePicker.PickResultListener() {
                @Override
                public void onPathReady(String path) {
                    ImagePicker.PickResultListener.super.onPathReady(path);
                }

                @Override
                public void onFileReady(File file) {
                    ImagePicker.PickResultListener.super.onFileReady(file);
                }

                // Only the list result reaches the view. The path and file callbacks just defer to
                // the interface defaults.
                @Override
                public void onListReady(List<ImageEntity> list) {
                    view.showImages(list);
                }
            });
        } else {
            KanNewsManager.getInstance().showCameraClosedSettings(activityRef.get());
        }

    }

    @Override
    public void start() {
        super.start();
        // The Intent and its "ReservationOrder" extra are both checked. If either is missing,
        // order stays null and plateNo stays empty.
        if (getActivity().getIntent() != null &&
                getActivity().getIntent().hasExtra("ReservationOrder")) {
            order = getActivity().getIntent().getParcelableExtra("ReservationOrder");
            if (order != null) {
                plateNo = order.getPlateLicenseNo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void loadHistoryPics() {
        view.showLoading();
        // The query uses plateNo from start(), not the order itself, so it runs even without an
        // order.
        model.queryHistoryPics(plateNo, new RequestCallback<List<HistoryPicBean>>() {
            @Override
            public void onStatusError(String callbacksCode, String callbacksMsg) {
                CallbackHelper.notifyStatusError(this, callbacksCode, callbacksMsg);
            }

            @Override
            public void onError(String error) {
                view.dismissLoading();
                // Null tells the view the query failed, as distinct from an empty list on success.
                view.showHistoryPics(null);
            }

            @Override
            public void onSuccess(List<HistoryPicBean> items) {
                view.dismissLoading();
                view.showHistoryPics(items);
            }
        });
    }

    private List compressImages(List list) throws Exception {
        try {
            // Luban's ignoreBy(500) leaves files of 500 KB or less uncompressed. get() compresses
            // synchronously, so this must run off the main thread, as compressAndUpload arranges.
            return Luban.with(getActivity()).ignoreBy(500).load(list).get();
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null)
                view.showMessage("图片解析失败，请检查！");
        }
        // When compression fails, the view is asked to show a message and an empty list is
        // returned. uploadImages turns that empty list into onSuccess(false).
        return new ArrayList<File>(0);
    }

    private void uploadImages(List list, final RequestCallback<Boolean> callback, List compressedFiles) throws Exception {
        // This runs on the IO thread, so the false result is posted to the UI thread before the
        // caller touches views.
        if (compressedFiles.isEmpty()) {
            getActivity().runOnUiThread(() -> callback.onSuccess(false));
            return;
        }
        // All uploads start at once and finish independently. Completion is detected by counting
        // URLs, not by waiting on each upload in turn.
        for (int i = 0; i < compressedFiles.size(); i++) {
            File file = (File) compressedFiles.get(i);
            AppControl.getApiService().uploadPublicPicture(RequestBodies.toFilePart(file))
                    .subscribeOn(Schedulers.io()) // 当前的工作线程（不同的工作线程相当于不同线程，如：主线程、子线程）
                    .observeOn(AndroidSchedulers.mainThread())//回调处理线程
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean model) {
                            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                                uploadPicUrlList.add(model.getUrl());
                                // The count is checked against the original path list. For
                                // example, with 3 paths, the third URL makes the size 3 and
                                // triggers onSuccess(true) exactly once.
                                if (uploadPicUrlList.size() == list.size()) {
                                    callback.onSuccess(true);
                                }
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                            // Each failed upload reports false separately and then shows that
                            // upload's server message.
                            callback.onSuccess(false);
                            if (view != null)
                                view.showMessage(error.getErrmsg());
                        }
                    });
        }
    }

    /**
     * Compression runs off the main thread, and uploadImages is then called on that IO thread.
     * Each upload moves its own callbacks back to the main thread, as does a failed compression.
     */
    private void compressAndUpload(final List<String> list, final RequestCallback<Boolean> callback) {
        // observeOn(Schedulers.io()) before map puts compression on an IO thread, and uploadImages
        // runs on that same thread. Anything either of them throws reaches the error consumer,
        // which posts onError to the UI thread.
        Flowable.just(list).observeOn(Schedulers.io())
                .map(paths -> compressImages(paths))
                .subscribeOn(Schedulers.io())
                .subscribe(files -> uploadImages(list, callback, files),
                        throwable -> getActivity().runOnUiThread(() -> callback.onError(throwable.getMessage())));
    }

}
