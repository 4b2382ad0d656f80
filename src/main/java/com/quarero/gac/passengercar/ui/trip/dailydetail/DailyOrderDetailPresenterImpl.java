/*
 * Turns screen requests into model calls and model results into view updates for the daily-order
 * detail screen. For detail, share and activity requests it shows a loading indicator, then
 * dismisses it and shows either the result or the error text. A detail error that
 * CodeUtils.isType401 recognizes triggers logout, a broadcast limited to receivers holding the
 * app's change-user permission. The stop-bill request shows no loading indicator, refuses a blank
 * order number locally and checks the view for null before every update.
 */
package com.quarero.gac.passengercar.ui.trip.dailydetail;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.GenerateRequestBody;
import com.quarero.gac.passengercar.bean.response.DailyOrderTripDetail;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class DailyOrderDetailPresenterImpl extends BasePresenter<DailyOrderDetailContract.DailyOrderDetailView, DailyOrderDetailContract.DailyOrderDetailModel> implements DailyOrderDetailContract.DailyOrderDetailPresenter {

    @Override
    public void requestOrderDetail(String orderNo) {
        view.showLoading();
        // Loading is dismissed in both onError and onSuccess, so the indicator shown above does
        // not stay up after an ordinary reply.
        model.getOrderDetail(orderNo, new ResultCallback<DailyOrderTripDetail>() {
            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
                // An authorization error leads to logout instead of a message, so the user is not
                // left on the screen with only the 401 text.
                if (CodeUtils.isType401(errorMessage)) {
                    logout();
                } else {
                    view.showMessage(errorMessage);
                }

            }

            @Override
            public void onSuccess(DailyOrderTripDetail orderDetail) {
                view.dismissLoading();
                view.showOrderDetail(orderDetail);
            }

            @Override
            public void onStatusError(String code, String message) {
                // Status errors are handed to CallbackHelper together with this callback rather
                // than handled here.
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void requestShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType) {
        view.showLoading();
        // Each argument is copied into the request body; the body's toString text is turned into
        // the JSON request that the model sends.
        GenerateRequestBody requestBody = new GenerateRequestBody();
        requestBody.setOrderNo(orderNo);
        requestBody.setShareType(shareType);
        requestBody.setSourceId(sourceId);
        requestBody.setSourceType(sourceType);
        requestBody.setTargetType(targetType);
        model.generateShare(RequestBodies.stringToJsonRequest(requestBody.toString()), new ResultCallback<GenerateBean>() {
            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
                view.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(GenerateBean shareBean) {
                view.dismissLoading();
                view.showShare(shareBean);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void requestJoinActivity(String activityId, String orderNo) {
        view.showLoading();
        model.joinActivity(activityId, orderNo, new ResultCallback<JoinActivityBean>() {
            @Override
            public void onError(String errorMessage) {
                view.dismissLoading();
                view.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(JoinActivityBean joinActivityBean) {
                view.dismissLoading();
                view.showJoinActivity(joinActivityBean);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }


    @Override
    public void requestStopBill(String orderNo) {
        // Returns without effect if the view is already gone. A blank order number shows a message
        // and makes no network call.
        if (view==null)return;
        if (StringUtils.isBlank(orderNo)){
            view.showMessage("订单号为空！");
            return;
        }
        model.getStopBill(orderNo, new ResultCallback<StopBillBean>() {
            @Override
            public void onError(String errorMessage) {
                // The view is checked again because the reply arrives later, by which time it may
                // have been cleared.
                if (view!=null){
                    view.showMessage(errorMessage);
                }
            }

            @Override
            public void onSuccess(StopBillBean stopBillBean) {
                if (view!=null){
                    view.showStopBill(stopBillBean);
                }
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }


    /**
     * Passes view and activity to BasePresenter; the model field is assigned in initModel.
     */
    public DailyOrderDetailPresenterImpl(DailyOrderDetailContract.DailyOrderDetailView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Creates the concrete model used by every request method of this presenter.
        model = new DailyOrderDetailModelImpl();
    }

    @Override
    public void logout() {
        // sendBroadcast with a receiver permission delivers the intent only to receivers that hold
        // that permission.
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }
}
