/*
 * Wraps two payment network calls: submitting a payment order through bookPaySr and asking whether
 * an order is paid through getTsPaymentResultSr. Each call subscribes on an IO thread and observes
 * on the Android main thread. Each passes its BaseObserver through addObserver, inherited from
 * ObserverManager, before subscribing. Each turns observer success into callback.onSuccess and
 * observer errors into callback.onError with only the error message.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 支付数据仓库.
 * <p>
 * 该类负责通过网络请求处理与支付相关的操作，
 * 如支付提交、支付状态检查等。
 * </p>
 */
public class PayRepository extends ObserverManager {

    /**
     * The body is empty, so calling this changes no state in this class.
     */
    public void clearCache() {
    }

    /**
     * 提交支付订单.
     *
     * @param params   包含支付信息的请求参数
     * @param callback 支付结果的回调
     */
    public void submitPayOrder(Map<String, Object> params, RequestCallback<TsOrderPayBean> callback) {
        // The params map is passed to the API unchanged. Its required keys are decided by the
        // server request, not checked here.
        AppControl.getApiService().bookPaySr(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {
                    @Override
                    protected void onAttachSuccess(TsOrderPayBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
                        callback.onError(me.getErrmsg());
                    }
                }));
    }

    /**
     * 检查订单的支付状态.
     *
     * @param orderId  订单ID
     * @param callback 支付状态检查结果的回调
     */
    public void checkOrderPaid(String orderId, RequestCallback<Boolean> callback) {
        // The paid flag comes straight from the server response. The callback receives whatever
        // Boolean the observer delivers.
        AppControl.getApiService().getTsPaymentResultSr(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
                        callback.onError(me.getErrmsg());
                    }
                }));
    }
}
