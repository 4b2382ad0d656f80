/*
 * Declares the MVP contracts for the feedback screen as two independent sets of model, view and
 * presenter interfaces. The Model, View2 and Presenter set report results through RequestCallback;
 * FeedbackModel and FeedbackPresenter in this document implement its Model and Presenter. The
 * FeedbackModel, FeedbackView and FeedbackPresenter set reports through IDataListener and takes a
 * FeedbackRequest object for submission.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.enery_feedback.FeedbackRequest;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface FeedbackContract {
    /**
     * Destroyable lets the owner release pending work when the screen goes away.
     */
    interface Model extends Destroyable {
        /**
         * fileIds are the keys returned by earlier picture uploads, not local paths.
         */
        void submitFeedback(String advise, String contact, String type, List<String> fileIds, RequestCallback<Boolean> callback);

        void requestCancel(String orderNo, RequestCallback<String> callback);

        /**
         * The longitude and latitude travel in the request body for the pick-up call.
         */
        void requestTakeCard(String orderNo, double currentLng, double currentLat, RequestCallback<String> callback);
    }

    /**
     * Success hooks receive the ready-to-show message produced by the model.
     */
    interface View2 extends BaseView {
        void onSubmitSuccess();

        void onCancelSuccess(String s);

        void onTakeCardSuccess(String s);

        void showImages(List<ImageEntity> images);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void pickImages(int maxCount, Activity activity);

        /**
         * images are local file paths; the presenter uploads them and turns them into keys before
         * submitting.
         */
        void submit(String advise, String contact, String type, List<String> images);

        void cancelOrder();

        void takeCard();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Parallel model contract whose callbacks use IDataListener instead of RequestCallback.
     */
    interface FeedbackModel extends Destroyable {
        void pickupKey(String no, double longitude, double latitude, IDataListener<String> listener);

        void feedback(String context, String phone, String name, List<String> ids, IDataListener<Boolean> listener);

        void cancelOrder(String no, IDataListener<String> listener);

        void submitFeedback(FeedbackRequest request, IDataListener<Boolean> listener);
    }

    interface FeedbackView extends BaseView {
        void onImagesSelected(List images);

        void onImagesUploaded(List<ImageEntity> imageEntities);

        void onSubmitResult(Boolean success);

        void showErrorMessage(String error);

        void showSuccessMessage(String success);

        void hideLoading();

        void attachPickupKey(String result);

        void attachCancel(String result);
    }

    /**
     * Parallel presenter contract; submitFeedback takes a prebuilt FeedbackRequest rather than
     * separate fields.
     */
    interface FeedbackPresenter extends dalvenix.zensator.common.core.Presenter {
        void feedback(String desc, String phone, String name, List<String> urls);

        void select(int position);

        void submitFeedback(FeedbackRequest request);

        void pickupKey();

        void cancelOrder();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
