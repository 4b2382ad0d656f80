/*
 * Drives the review screen. When started, it reads the order from the hosting Activity. On submit,
 * it checks the order number and asks the model to post the star rating and text. While the
 * request runs, the view shows a loading indicator. On success the view is told the review was
 * submitted; on failure the presenter either logs out on a login timeout or shows the server
 * message. start must run before submitReview, because the order is only loaded in start.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import android.app.Activity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ReviewPresenterImpl extends BasePresenter<ReviewContract.View2,ReviewContract.Model>
        implements ReviewContract.Presenter
{
    /**
     * Set only in start; remains null when the Activity carried no order.
     */
    private ReservationOrder reservationOrder;

    public ReviewPresenterImpl(ReviewContract.View2 mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    public void start() {
        super.start();
        // The order comes from the launching Activity's "ReservationOrder" extra. If the extra is
        // absent, reservationOrder stays null and submitReview refuses to submit.
        if (null != getActivity().getIntent() && getActivity().getIntent().hasExtra("ReservationOrder")){
            reservationOrder = getActivity().getIntent().getParcelableExtra(("ReservationOrder"));
        }
    }

    @Override
    public void submitReview(int star, String content) {
        // A missing order or an empty order number shows a localized message and sends nothing.
        // showLoading has not been called yet, so there is nothing to dismiss.
        if (null == reservationOrder || StringHelper.isEmpty(reservationOrder.getNo())){
            view.showMessage(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }
        view.showLoading();
        model.postReview(reservationOrder.getNo(), star, content, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                view.dismissLoading();
                view.onReviewSubmitted();
            }

            @Override
            public void onError(String errorType) {
                // A timed-out login calls logout() instead of showing the message, and loading is
                // dismissed in both branches.
                if (CheckLoginTimeOut.checkTimeOut(errorType)){
                    logout();
                }else {
                    view.showMessage(errorType);
                }
                view.dismissLoading();
            }
        });
    }

    @Override
    protected void initModel() {
        // The model is this presenter's own ReviewModelImpl, created through the BasePresenter
        // initModel hook.
        model = new ReviewModelImpl();
    }
}
