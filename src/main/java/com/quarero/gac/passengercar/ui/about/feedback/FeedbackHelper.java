/*
 * Gives feedback screens shared actions: image upload through the API service, plus toast and
 * loading helpers. uploadImages starts one upload per image at the same time, handles each answer
 * on the main thread and gathers the successes in one list. The view gets onImagesUploaded only
 * when that list reaches the number of images, and gets showErrorMessage on each failed answer.
 * showError and showSuccess show the text as a toast without using the view.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PicUpBean;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * What a feedback view hands on: uploading the picked images and showing messages.
 */
public class FeedbackHelper {

    /**
     * Uploads each picked image as FeedbackPresenter does and gives the view the images with their
     * file keys once every upload has answered with one.
     */
    public static void uploadImages(FeedbackContract.FeedbackView view, List<ImageEntity> images) {
        List<ImageEntity> uploaded = new ArrayList<>();
        // An empty pick completes at once with an empty list and never shows loading.
        if (images.isEmpty()) {
            view.onImagesUploaded(uploaded);
            return;
        }
        view.showLoading();
        // The uploads run side by side, so the list fills in the order the answers arrive, not the
        // order the images were picked.
        for (ImageEntity image : images) {
            AppControl.getApiService()
                    .uploadPublicPicture(RequestBodies.toFilePart(new File(image.getPath())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PicUpBean>() {
                        @Override
                        protected void onAttachSuccess(PicUpBean bean) {
                            // A missing bean or an empty file key counts as a failure.
                            if (bean != null && !TextUtils.isEmpty(bean.getFileKey())) {
                                image.setFileKey(bean.getFileKey());
                                uploaded.add(image);
                                // Example: with three images, the third successful answer makes
                                // the size 3 and the list is delivered; one failed answer keeps
                                // the size below three, so this call then never delivers it.
                                if (uploaded.size() == images.size()) {
                                    view.hideLoading();
                                    view.onImagesUploaded(uploaded);
                                }
                            } else {
                                view.hideLoading();
                                view.showErrorMessage("图片上传失败");
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                            // A network or server error shows its errmsg text.
                            view.hideLoading();
                            view.showErrorMessage(errorMessage.getErrmsg());
                        }
                    });
        }
    }

    public static void showError(FeedbackContract.FeedbackView view, String error) {
        ToastUtils2.show(error);
    }

    public static void showSuccess(FeedbackContract.FeedbackView view, String success) {
        ToastUtils2.show(success);
    }

    public static void dismissLoading(FeedbackContract.FeedbackView view) {
        view.dismissLoading();
    }
}
