/*
 * Presenter for the trip-detail screen that turns each request into one model call and routes the
 * outcome back to the view. Each request method shows the loading indicator and calls one method
 * of the RecordShowModel created in initModel, passing an anonymous RequestCallback. On success or
 * error the callback dismisses the indicator and hands the response or the error message to the
 * view. Status errors go to CallbackHelper.notifyStatusError. The traveled-points, payment-detail
 * and stop-bill requests first return when no view is attached and answer a blank id with a
 * message instead of calling the model.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.bean.request.GenerateRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class TripDetailsShowPresenter extends BasePresenter<RecordShowContract.View2, RecordShowContract.Model> implements RecordShowContract.Presenter {
    protected int pageSize = 12;

    public TripDetailsShowPresenter(RecordShowContract.View2 view, Activity context) {
        super(view, context);
    }

    @Override
    public void requestGenerateBill(int sourceType, int sourceId, String orderNo, int shareType, int targetType) {
        view.showLoading();
        // Copies the five arguments into a GenerateRequestBody, then turns its toString form into
        // a JSON request body through RequestBodies.stringToJsonRequest before calling
        // generateBill.
        GenerateRequestBody body = new GenerateRequestBody();
        body.setOrderNo(orderNo);
        body.setShareType(shareType);
        body.setSourceId(sourceId);
        body.setSourceType(sourceType);
        body.setTargetType(targetType);
        model.generateBill(RequestBodies.stringToJsonRequest(body.toString()), new RequestCallback<GenerateBean>() {
            @Override
            public void onError(String message) {
                // Both onError and onSuccess dismiss the loading indicator shown at the start
                // before they update the view.
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(GenerateBean response) {
                view.dismissLoading();
                view.showGenerateBill(response);
            }

            @Override
            public void onStatusError(String status, String message) {
                // Status errors are handed, together with this callback, to
                // CallbackHelper.notifyStatusError instead of being shown here.
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }


    @Override
    public void requestJoinActivity(String orderNo, String activityId) {
        view.showLoading();
        // Sends the order number and activity id as they are, with no blank check, unlike the
        // three requests below.
        model.fetchJoinActivity(orderNo, activityId, new RequestCallback<JoinActivityBean>() {
            @Override
            public void onError(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(JoinActivityBean response) {
                view.dismissLoading();
                view.showJoinActivity(response);
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    @Override
    public void requestTraveledPoints(String orderId) {
        // Returns before any model call when no view is attached.
        if (view == null) return;
        if (StringUtils.isBlank(orderId)) {
            // A blank order id gets this message and never reaches the model.
            view.showMessage("订单id为空");
        } else {
            view.showLoading();
            model.fetchTraveledPoints(orderId, new RequestCallback<List<TraveledPoints>>() {
                        @Override
                        public void onSuccess(List<TraveledPoints> response) {
                            view.showTraveledPoints(response);
                            view.dismissLoading();
                        }

                        @Override
                        public void onError(String message) {
                            // A message that CodeUtils.isType401 recognizes triggers logout
                            // instead of being shown, and in both branches the loading indicator
                            // is still dismissed afterwards.
                            if (CodeUtils.isType401(message)) {
                                logout();
                            } else {
                                // The view is checked again because this callback runs after the
                                // request returns, and the presenter's view may be null by then.
                                if (view != null) {
                                    view.showMessage(message);
                                }
                            }
                            if (view != null) {
                                view.dismissLoading();
                            }

                        }

                        @Override
                        public void onStatusError(String status, String message) {
                            CallbackHelper.notifyStatusError(this, status, message);
                        }
                    });
        }
    }

    @Override
    public void requestPaymentDetail(String orderId) {
        if (view == null) return;
        // The check is inverted compared with requestTraveledPoints, so the request path comes
        // first and the blank-id message comes in the else branch.
        if (!StringUtils.isBlank(orderId)) {
            view.showLoading();
            model
                    .fetchPaymentDetail(orderId, new RequestCallback<PaymentDetail>() {
                        @Override
                        public void onError(String message) {
                            if (CodeUtils.isType401(message)) {
                                logout();
                            } else {
                                if (view != null) {
                                    view.showMessage(message);
                                }
                            }
                            if (view != null) {
                                view.dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(PaymentDetail response) {
                            // Shows the detail first and then dismisses the indicator, and does
                            // neither if the view is gone.
                            if (view != null) {
                                view.showPaymentDetail(response);
                                view.dismissLoading();
                            }
                        }

                        @Override
                        public void onStatusError(String status, String message) {
                            CallbackHelper.notifyStatusError(this, status, message);
                        }
                    });
        } else {
            view.showMessage("订单id为空！");
        }
    }

    @Override
    public void requestStopBill(String orderNo) {
        // Errors in this request show the message directly, without the isType401 logout check
        // used by the two requests above.
        if (view == null) return;
        if (StringUtils.isBlank(orderNo)) {
            view.showMessage("订单号为空！");
        } else {
            view.showLoading();
            model.fetchStopBill(orderNo, new RequestCallback<StopBillBean>() {
                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showMessage(message);
                    }
                }

                @Override
                public void onSuccess(StopBillBean data) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showStopBill(data);
                    }
                }

                @Override
                public void onStatusError(String status, String message) {
                    CallbackHelper.notifyStatusError(this, status, message);
                }
            });
        }
    }

    @Override
    protected void initModel() {
        // Every request method in this presenter reaches the network through this model instance.
        model = new RecordShowModel();
    }

}
