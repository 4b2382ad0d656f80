/*
 * Drives review submission between the screen and ReviewModel. start reads the order from the
 * launching activity's intent extra named ReservationOrder. submitReview refuses to send anything
 * until that order exists and has a non-blank number. While a request runs, the view shows a
 * loading indicator, which onError and onSuccess both dismiss. An error of the 401 type logs the
 * user out instead of showing the message.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import android.app.Activity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ReviewPresenter extends BasePresenter<ReviewContract.View2, ReviewContract.Model> implements ReviewContract.Presenter {

    private ReservationOrder reservationOrder;

    public ReviewPresenter(ReviewContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model=new ReviewModel();
    }

    @Override
    public void submitReview(int level,String remark) {
        // Catches both a missing intent extra and an order whose number is blank, such as an empty
        // string or spaces.
        if (reservationOrder==null||StringUtils.isBlank(reservationOrder.getNo())){
            view.showMessage(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }
        view.showLoading();
        model.postReview(reservationOrder.getNo(), level, remark, new RequestCallback<Boolean>() {
            @Override
            public void onStatusError(String status, String errorMessage) {
                // Status errors are passed to a shared helper together with this callback instead
                // of being handled here.
                CallbackHelper.notifyStatusError(this, status, errorMessage);
            }

            @Override
            public void onError(String message) {
                if (CodeUtils.isType401(message)){
                    logout();
                }else {
                    view.showMessage(message);
                }
                // Dismissed on both branches, including after logout.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                // Loading is dismissed before onReviewSubmitted, which closes the screen.
                view.dismissLoading();
                view.onReviewSubmitted();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Without the extra, reservationOrder stays null and every later submit is refused with
        // the order-number message.
        if (getActivity().getIntent()!=null&&getActivity().getIntent().hasExtra("ReservationOrder")){
            reservationOrder=getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }


}
