/*
 * Mediates between the fee view and OrderPaymentModelImpl, which initModel creates.
 * requestPaymentDetails shows a loading indicator and asks the model. On success it hides the
 * indicator and hands the bean to the view. On failure it hides the indicator, passes null to
 * showFeeDetails, shows the message and writes a scene log.
 */
package com.quarero.gac.passengercar.ui.main.payment;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.NetLogReporter;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 订单支付Presenter层实现类
 * 处理业务逻辑，协调Model和View
 */
public class OrderPaymentPresenterImpl extends BasePresenter<OrderPaymentContract.OrderPaymentView, 
    OrderPaymentContract.OrderPaymentModel> implements OrderPaymentContract.OrderPaymentPresenter {

    public OrderPaymentPresenterImpl(OrderPaymentContract.OrderPaymentView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new OrderPaymentModelImpl();
    }

    @Override
    public void requestPaymentDetails(PaymentDetailsFeeParams params) {
        view.showLoading();
        model.fetchPaymentDetails(params, new ResultCallback<OrderPaymentFeeDetailsBean>() {
            @Override
            public void onSuccess(OrderPaymentFeeDetailsBean feeDetails) {
                // The view may be null by the time the asynchronous response arrives, so UI calls
                // are skipped in that case.
                if (view == null) return;
                view.dismissLoading();
                view.showFeeDetails(feeDetails);
            }

            @Override
            public void onStatusError(String statusCode, String message) {
                // Status errors are handed to CallbackHelper along with this callback, without
                // touching the view here.
                CallbackHelper.notifyStatusError(this, statusCode, message);
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.dismissLoading();
                // 请求失败时不显示任何内容（保持默认状态）
                view.showFeeDetails(null);
                view.showMessage(message);
                // The log records the whole params object serialized as JSON, together with the
                // error message.
                NetLogReporter.saveSceneLog("core/payment-detail 接口请求失败，订单id是："+GsonUtils.toJsonWithDate(params)+"，错误信息："+message);
            }
        });
    }
}
