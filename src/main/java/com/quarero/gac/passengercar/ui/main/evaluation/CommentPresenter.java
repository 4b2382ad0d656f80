/*
 * Handles an order evaluation screen. It submits a comment with up to four pictures, requests
 * share content, joins an activity and opens an image picker. To submit, it collects the bean's
 * picture paths and compresses them with Luban on an IO thread. It then uploads each file
 * separately and, only when every upload key is back, writes the keys into the bean and sends the
 * comment through the model. The picPaths and uploadedKeys lists are reused across submissions,
 * and each model call shows loading first and dismisses it in its error and success callbacks.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.OrderCommentBean;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.bean.request.GenerateRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.ImagePicker;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import top.zibin.luban.Luban;

public class CommentPresenter extends BasePresenter<EvaluationContract.EvaluationView, EvaluationContract.EvaluationModel> implements EvaluationContract.EvaluationPresenter {

    /**
     * Local picture paths collected by submitComment in field order one to four, with null fields
     * skipped; the list is cleared at the start of every submission.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Upload result keys, one slot per file, set by file index so the order matches the input even
     * when responses arrive out of order; the initial capacity of 4 matches the four picture
     * fields.
     */
    private List<String> uploadedKeys = new ArrayList<>(4);

    public CommentPresenter(EvaluationContract.EvaluationView view, Activity context) {
        super(view, context);
    }

    /**
     * 上传图片
     *
     * @param callback 回调
     * @param files    文件列表
     */

    private void uploadImages(SimpleCallback callback, List<File> files) throws Exception {
        // Filling every slot with null gives each upload a position to set and lets any remaining
        // null mark an upload that is still pending.
        uploadedKeys.clear();
        for (int i = 0; i < files.size(); i++) {
            uploadedKeys.add(null);
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Final copy of i, so each observer writes its key into its own slot.
            final int index = i;
            AppControl.getApiService()
                    .uploadPublicPicture(RequestBodies.toFilePart(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean bean) {
                            // A response without a file key leaves its slot null, so no success is
                            // reported for that batch.
                            if (bean != null && !TextUtils.isEmpty(bean.getFileKey())) {
                                uploadedKeys.set(index, bean.getFileKey());
                                // Success is reported once, when every file has its key. For
                                // example, three files give one callback, after the third key
                                // arrives.
                                if (!uploadedKeys.contains(null)) {
                                    callback.onSuccess(uploadedKeys);
                                }
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                            // Each failing upload reports on its own, so several failures in one
                            // batch call onError once each.
                            callback.onError(error.getErrmsg());
                        }
                    });
        }
    }

    /**
     * 多文件压缩与上传
     * 压缩与上传均在IO线程
     *
     * @param srcPaths 原始文件路径
     * @param callback 回调
     */
    private void compressAndUpload(List<String> srcPaths, SimpleCallback<List<String>> callback) {
        // The path list is compressed and then handed to uploadImages on an IO thread, while the
        // uploads deliver their results on the main thread. A compression failure is posted to the
        // main thread before onError runs, so the view callbacks never run on the IO thread.
        Flowable.just(srcPaths)
                .observeOn(Schedulers.io())
                .map(this::compressImages)
                .subscribeOn(Schedulers.io())
                .subscribe(files -> uploadImages(callback, files),
                        throwable -> AndroidSchedulers.mainThread().scheduleDirect(
                                () -> callback.onError(throwable.getMessage())));
    }

    @Override
    public void submitComment(OrderCommentBean bean) {
        // Without an order number nothing is uploaded or sent, and loading is never shown.
        if (TextUtils.isEmpty(bean.getOrderNum())) {
            view.showMessage("订单不存在");
            return;
        }
        // Only non-null fields are collected, so gaps move later paths forward; for example,
        // picone and picthree give a two-element list.
        picPaths.clear();
        if (bean.getPicone() != null) {
            picPaths.add(bean.getPicone());
        }
        if (bean.getPictwo() != null) {
            picPaths.add(bean.getPictwo());
        }
        if (bean.getPicthree() != null) {
            picPaths.add(bean.getPicthree());
        }
        if (bean.getPicfour() != null) {
            picPaths.add(bean.getPicfour());
        }
        // Loading is dismissed in the error and success callbacks below.
        view.showLoading();
        if (picPaths != null && picPaths.size() > 0) {
            compressAndUpload(picPaths, new SimpleCallback<List<String>>() {
                @Override
                public void onError(String error) {
                    view.showMessage(error);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(List<String> t) {
                    if (t != null) {
                        // Keys are written back by position from picone onward. For example, with
                        // two keys t.get(0) goes to picone and t.get(1) to pictwo, and the later
                        // fields are not touched.
                        if (t.size() == 1) {
                            bean.setPicone(t.get(0));
                        } else if (t.size() == 2) {
                            bean.setPicone(t.get(0));
                            bean.setPictwo(t.get(1));
                        } else if (t.size() == 3) {
                            bean.setPicone(t.get(0));
                            bean.setPictwo(t.get(1));
                            bean.setPicthree(t.get(2));
                        } else if (t.size() == 4) {
                            bean.setPicone(t.get(0));
                            bean.setPictwo(t.get(1));
                            bean.setPicthree(t.get(2));
                            bean.setPicfour(t.get(3));
                        }
                    }
                    // The comment is sent only after every picture has its key.
                    model.sendComment(bean, new RequestCallback<String>() {
                        @Override
                        public void onError(String error) {
                            view.dismissLoading();
                            view.showMessage(error);
                        }

                        @Override
                        public void onSuccess(String o) {
                            view.dismissLoading();
                            view.onCommentSubmitted();
                        }

                        @Override
                        public void onStatusError(String error, String responseCode) {
                            // Status errors are handed to CallbackHelper together with this
                            // callback.
                            CallbackHelper.notifyStatusError(this, error, responseCode);
                        }
                    });
                }

                @Override
                public void onComplete(List<String> t) {

                }
            });
        } else {
            // With no pictures the bean is sent as it is, skipping compression and upload.
            model.sendComment(bean, new RequestCallback<String>() {
                @Override
                public void onError(String error) {
                    view.dismissLoading();
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(String o) {
                    view.dismissLoading();
                    view.onCommentSubmitted();
                }

                @Override
                public void onStatusError(String error, String responseCode) {
                    CallbackHelper.notifyStatusError(this, error, responseCode);
                }
            });
        }
    }

    @Override
    public void generateShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType) {
        view.showLoading();
        GenerateRequestBody generateRequestBody = new GenerateRequestBody();
        generateRequestBody.setOrderNo(orderNo);
        generateRequestBody.setShareType(shareType);
        generateRequestBody.setSourceId(sourceId);
        generateRequestBody.setSourceType(sourceType);
        generateRequestBody.setTargetType(targetType);
        // The text from the body's toString() is wrapped by RequestBodies.stringToJsonRequest
        // before the model call.
        model.generateShare(RequestBodies.stringToJsonRequest(generateRequestBody.toString()), new RequestCallback<GenerateBean>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(GenerateBean generateBean) {
                view.dismissLoading();
                view.onShareGenerated(generateBean);
            }

            @Override
            public void onStatusError(String error, String responseCode) {
                CallbackHelper.notifyStatusError(this, error, responseCode);
            }
        });
    }

    @Override
    public void joinActivity(String orderNo, String activityId) {
        view.showLoading();
        model.joinActivity(orderNo, activityId, new RequestCallback<JoinActivityBean>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(JoinActivityBean joinActivityBean) {
                view.dismissLoading();
                view.onJoinResult(joinActivityBean);
            }

            @Override
            public void onStatusError(String error, String responseCode) {
                CallbackHelper.notifyStatusError(this, error, responseCode);
            }
        });
    }

    @Override
    public void pickImages(int count) {
        // The picker needs the activity held by activityRef. Only the list result reaches the
        // view, while the single path and file callbacks fall back to the interface defaults.
        ImagePicker.getInstance().showPickerChoice(activityRef.get(), new ImagePicker.PickResultListener() {
            @Override
            public void onPathReady(String file) {
                ImagePicker.PickResultListener.super.onPathReady(file);
            }

            @Override
            public void onFileReady(File file) {
                ImagePicker.PickResultListener.super.onFileReady(file);
            }

            @Override
            public void onListReady(List<ImageEntity> files) {
                view.showImages(files);
            }
        });
    }

    /**
     * Runs Luban synchronously, so it must stay off the main thread, and ignoreBy(500) leaves
     * images under 500 KB uncompressed. Any exception thrown here reaches the error handler in
     * compressAndUpload.
     */
    private List<File> compressImages(List<String> paths) throws Exception {
        return Luban
                .with(getActivity())
                .ignoreBy(500) //压缩门限值
                .load(paths)
                .get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void initModel() {
        // Supplies the model that the request methods call.
        model = new EvaluationModelImpl();
    }
}
