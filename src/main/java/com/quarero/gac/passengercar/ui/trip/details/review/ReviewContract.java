/*
 * Declares the three roles for submitting a trip review. The model posts a rating and a remark for
 * an order number and reports the result through a callback. The presenter takes the rating and
 * remark from the screen. The view is told when the submission has succeeded.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface ReviewContract {

    interface Model extends Destroyable {
        void postReview(String orderNo, int level, String remark, RequestCallback<Boolean> callback);
    }

    interface View2 extends BaseView {
        void onReviewSubmitted();
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void submitReview(int level,String remark);
    }
}
