package com.quarero.gac.passengercar.ui.trip.details.show;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripDetailsRecordShowPresenterImpl extends BasePresenter<TripDetailsRecordShowContract.TripDetailsRecordShowView, TripDetailsRecordShowContract.TripDetailsRecordShowModel> implements TripDetailsRecordShowContract.TripDetailsRecordShowPresenter {

    protected int zoom = 12;

    public TripDetailsRecordShowPresenterImpl(TripDetailsRecordShowContract.TripDetailsRecordShowView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        mModel = new TripDetailsRecordShowModelImpl();
    }

    @Override
    public void traveledPoints(final String orderId) {
        // With no view attached, the call returns silently, without a message or a request.
        if (mView == null) {
            return;
        }
        if (StringHelper.isEmpty(orderId)) {
            mView.showMessage("订单id为空");
        } else {
            // Loading stays visible until the listener calls back; both paths below dismiss it.
            mView.showLoading();
            mModel.traveledPoints(orderId, new IDataListener<List<TraveledPoints>>() {
                @Override
                public void attach(List<TraveledPoints> list) {
                    mView.attachTraceTraveledPoints(list);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String errorMessage) {
                    // A login time-out logs the user out; any other error is shown. Loading is
                    // dismissed in either case.
                    if (CheckLoginTimeOut.checkTimeOut(errorMessage)) {
                        loginOut();
                    } else {
                        if (mView != null) {
                            mView.showMessage(errorMessage);
                        }
                    }
                    if (mView != null) {
                        mView.dismissLoading();
                    }
                }
            });
        }

    }

    @Override
    public void getPaymentDetail(String orderId) {
        if (mView == null) {
            return;
        }
        // An empty orderId skips the request and falls through to the message in the else branch.
        if (!StringHelper.isEmpty(orderId)) {
            mView.showLoading();
            mModel.getPaymentDetail(orderId, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail bean) {
                    // Result delivery and dismissal both depend on the view still being attached
                    // when the callback arrives.
                    if (mView != null) {
                        mView.attachPaymentDetail(bean);
                        mView.dismissLoading();
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    if (CheckLoginTimeOut.checkTimeOut(errorMsg)) {
                        loginOut();
                    } else {
                        if (mView != null) {
                            mView.showMessage(errorMsg);
                        }
                    }
                    if (mView != null) {
                        mView.dismissLoading();
                    }
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }

    }

    @Override
    public void getStopBillInfo(String orderNo) {
        if (mView == null) {
            return;
        }
        if (StringHelper.isEmpty(orderNo)) {
            mView.showMessage("订单号为空！");
        } else {
            mView.showLoading();
            mModel.getStopBillInfo(orderNo, new IDataListener<StopBillBean>() {
                @Override
                public void attach(StopBillBean stopBillBean) {
                    if (mView != null) {
                        // Here loading is dismissed before the result is handed over, which is the
                        // reverse of the other two success paths.
                        mView.dismissLoading();
                        mView.attachStopBillInfo(stopBillBean);
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    // Unlike the other two queries, this failure path skips the login time-out
                    // check and always shows the message.
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.showMessage(errorMsg);
                    }
                }
            });
        }
    }
}
