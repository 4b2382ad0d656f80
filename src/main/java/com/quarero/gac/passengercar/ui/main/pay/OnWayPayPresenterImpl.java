/*
 * Presenter for on-way payment info. initModel creates its own OnWayPayModelImpl, and
 * fetchOnWayPayInfo forwards to that model and turns the callback into view calls.
 * fetchOnWayPayInfo relies on initModel having set payModel first. A successful response with data
 * shows the info. A null response body and a request error both end in onPayInfoError, and only
 * the null-body case also writes a scene log.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.NetLogReporter;

/**
 * 途中支付 Presenter
 * <p>
 * 功能：
 * - 处理途中费用解算相关的业务逻辑
 * - 调用 Model 获取支付信息
 * - 更新 View 显示支付详情，获取失败时通知 View
 * <p>
 * 通过 RequestCallback 处理异步回调
 */
public class OnWayPayPresenterImpl extends OrderPayPresenter implements PayContract.OnWayPayPresenter {
    OnWayPayModelImpl payModel;
    PayContract.OnWayPayView onWayPayView;

    public OnWayPayPresenterImpl(PayContract.OnWayPayView view, Activity activity) {
        super(view, activity);
        // The view is kept in its own field with the on-way type, so the callbacks can call
        // showOnWayPayInfo and onPayInfoError, which the general view contract lacks.
        this.onWayPayView = view;
    }

    @Override
    protected void initModel() {
        super.initModel();
        payModel = new OnWayPayModelImpl();
    }

    /**
     * 获取途中支付信息
     */
    @Override
    public void fetchOnWayPayInfo(String orderId, boolean statusChanged) {
        payModel.fetchOnWayPayInfo(orderId, statusChanged, new RequestCallback<TsOrderOnwayPayInfoBean>() {
            @Override
            public void onSuccess(TsOrderOnwayPayInfoBean data) {
                // The field is only set in the constructor, so this guard matters when a null view
                // was passed in; the callback then does nothing.
                if (onWayPayView == null) return;
                if (data != null) {
                    onWayPayView.showOnWayPayInfo(data);
                } else {
                    // An empty success body counts as a failure: it is logged for diagnosis and
                    // the view gets the same error call as a failed request.
                    NetLogReporter.saveSceneLog("获取路中支付信息接口（order-ts/core/payment-calculate-on-way）异常");
                    onWayPayView.onPayInfoError();
                }
            }

            @Override
            public void onError(String message) {
                if (onWayPayView == null) return;
                onWayPayView.onPayInfoError();

            }

            @Override
            public void onStatusError(String errcode, String message) {
                // Status errors are handed to CallbackHelper with this callback rather than sent
                // to the view, so the view gets no onPayInfoError for them.
                CallbackHelper.notifyStatusError(this, errcode, message);
            }
        });
    }
}
