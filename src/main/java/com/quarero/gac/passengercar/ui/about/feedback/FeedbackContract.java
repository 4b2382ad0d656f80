package com.quarero.gac.passengercar.ui.about.feedback;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

/**
 * MVP contract for the feedback screen. The presenter drives the model and reports back through
 * View2.
 */
public interface FeedbackContract {
    interface Model extends Destroyable {
        /**
         * fileIds are keys returned by image upload and may be empty.
         */
        void submitFeedback(String advise, String contact, String type, List<String> fileIds, RequestCallback<Boolean> callback);

        void requestCancel(String orderNo, RequestCallback<String> callback);

        /**
         * Coordinates are passed as whole-number longs.
         */
        void requestTakeCard(String orderNo, long currentLng, long currentLat, RequestCallback<String> callback);
    }

    interface View2 extends BaseView {
        void onSubmitSuccess();

        void onCancelSuccess(String s);

        void onTakeCardSuccess(String s);

        void showImages(List<ImageEntity> images);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void pickImages(int maxCount, Activity activity);

        /**
         * images are local paths. When the list is not empty, they are compressed and uploaded
         * before the feedback is sent.
         */
        void submit(String advise, String contact, String type, List<String> images);

        void cancelOrder();

        void takeCard();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
