package com.quarero.gac.passengercar.ui.pay;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.request.CalculateTsOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.HsbAliPayParamsBean;
import com.quarero.gac.passengercar.bean.request.OrderPaymentRecommendSubscribeParams;
import com.quarero.gac.passengercar.bean.request.OrderPaymentUseableSubscribeParams;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.bean.request.ShortRentPayParamsBean;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;

import java.util.List;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 支付逻辑列表
 */
public interface PaymentContract {

    /**
     * Network operations for the payment screens. Every result comes back through a callback, and
     * the interface extends Destroyable.
     */
    interface PaymentApi extends Destroyable {
        /**
         * 获取可用套餐列表
         *
         * @param callback
         */
        void getUseableSubscribes(OrderPaymentUseableSubscribeParams params, RequestCallback<List<OrderPaymentUseableSubscribeBean>> callback);

        /**
         * 获取推荐套餐列表
         *
         * @param callback
         */
        void getRecommendSubscribes(OrderPaymentRecommendSubscribeParams params, RequestCallback<List<OrderPaymentRecommendSubscribeBean>> callback);

        /**
         * 支付界面结算费用接口
         *
         * @param callback
         */
        void getPaymentFeeDetails(PaymentDetailsFeeParams params, RequestCallback<OrderPaymentFeeDetailsBean> callback);

        /**
         * The result arrives as a raw String rather than a parsed bean.
         */
        void getPaymentString(String orderNo, RequestCallback<String> callback);

        /**
         * Uses SimpleCallback, whereas the other calls here use RequestCallback.
         */
        void cancelOrder(String orderNo, boolean reapply, SimpleCallback<CancelOrderBean> callback);

        /**
         * 分时计算价格
         * @param params
         * @param callback
         */
        void calculateTsOrderFee(CalculateTsOrderFeeParams params, RequestCallback<OrderPaymentCalculateFeesBean> callback);

        /**
         * 分时下单
         * @param params
         * @param callback
         */
        void createTsOrder(TsOrderPayParams params, RequestCallback<TsOrderPayBean> callback);

        /**
         * 分时支付
         * @param params
         * @param callback
         */
        void submitTsOrderPay(TsOrderPayParams params, RequestCallback<TsOrderPayBean> callback);

        /**
         * Hsb 支付
         * @param params
         * @param callback
         */
        void submitHsbAliPay(HsbAliPayParamsBean params, final RequestCallback<Object> callback);

        /**
         * 查询 Hsb 支付状态
         * @param orderNo
         * @param callback
         */
        void queryHsbPayState(String orderNo, RequestCallback<HsbPayStateBean> callback);

        /**
         * 检查支付宝支付状态
         * @param out_trade_no
         * @param callback
         */
        void queryAliPayResult(String out_trade_no, RequestCallback<Boolean> callback);

        /**
         * 检查微信支付状态
         * @param out_trade_no
         * @param callback
         */
        void queryWechatPayResult(String out_trade_no, RequestCallback<Boolean> callback);

        /**
         * 支付使用 raw body
         * @param body
         * @param callback
         */
        void payWithBody(RequestBody body, RequestCallback<TsOrderPayBean> callback);


        /**
         * 检查订单支付状态
         * @param orderNo
         * @param callback
         */
        void queryOrderPaid(String orderNo, RequestCallback<Boolean> callback);
        /**
         * 检查支付网关是否可用
         * @param callback 回调
         */
        void queryPayAvailable(RequestCallback<Boolean> callback);
    }

    /**
     * Presenter side of the payment flow, driving the PaymentView callbacks below.
     */
    interface PaymentPresenter extends Presenter {
        /**
         * Fields declared in an interface are implicitly public static final. These two events are
         * therefore single instances shared by every implementation and every screen that uses
         * them. A value posted by one presenter reaches all of their observers.
         */
        SingleLiveEvent<Boolean> payResultEvent = new SingleLiveEvent<>();
        SingleLiveEvent<String> payMessageEvent = new SingleLiveEvent<>();

        /**
         * 获取可用套餐列表
         */
        void requestUseableSubscribe(OrderPaymentUseableSubscribeParams params, boolean flag);

        /**
         * 获取推荐套餐列表
         */
        void requestRecommendSubscribe(OrderPaymentRecommendSubscribeParams params);

        /**
         * 支付界面结算费用接口
         */
        void requestFeeDetails(PaymentDetailsFeeParams params);

        /**
         * Asks whether the order has been paid; the answer goes to showPayResult.
         */
        void checkPayResult(String orderNo);

        /**
         * 分时计算费用
         * @param params
         */
        void requestCalculateFee(CalculateTsOrderFeeParams params);

        /**
         * 装载支付数据
         */
        void loadPayData();

        /**
         * 分时下单
         * @param params
         */
        void requestTsOrderPay(TsOrderPayParams params);

        /**
         * 分时下单，并传递额外标记
         * @param params
         * @param forceCharge
         */
        void requestTsOrderPayWithFlag(TsOrderPayParams params, boolean forceCharge);

        /**
         * Opens the coupon list to pick a coupon for this payment; the choice comes back
         * through onActivityResult.
         * @param canDeductibleAmount
         * @param model
         * @param systemName
         * @param cityCode
         * @param payWay
         */
        void openCouponSelection(String canDeductibleAmount, String model, String systemName, String cityCode, int payWay);

        /**
         * 检查 Hsb 支付状态
         * @param out_trade_no
         */
        void requestPayState(String out_trade_no);

        /**
         * 检查是否正在支付
         * @return 是否正在支付
         */
        boolean isPaying();

        /**
         * 处理 Activity 结果
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 刷新支付状态
         */
        void refreshPayState();

        /**
         * 处理支付的配置信息
         * @param payScheme
         */
        void requestPayWithScheme(String payScheme);

        /**
         * 取消订单接口
         */
        void cancelOrder(String orderId, boolean isSystem, boolean withLoading);

        /**
         * 提交 Hsb 支付
         * @param payParams
         */
        void requestHsbAliPay(HsbAliPayParamsBean payParams);

        /**
         * 短租订单支付
         * @param payParams 参数
         * @param needCheck
         */
        void requestShortRentPay(ShortRentPayParamsBean payParams, boolean needCheck);

        /**
         * 校验支付情况
         * @param out_trade_no
         */
        void requestAliPay(String out_trade_no);

    }

    /**
     * View callbacks for the payment flow. Implementations receive both data results and flow
     * events such as start, timeout and dialog dismissal.
     */
    interface PaymentView extends BaseView {

        /**
         * 获取可用套餐
         * @param dateBeans
         * @param useSubscribe
         */
        void showUseableSubscribes(List<OrderPaymentUseableSubscribeBean> dateBeans, boolean useSubscribe);

        /**
         * 获取推荐套餐
         * @param dateBeans
         */
        void showRecommendSubscribes(List<OrderPaymentRecommendSubscribeBean> dateBeans);

        /**
         * 获取费用详情完成
         * @param dateBean
         */
        void showFeeDetails(OrderPaymentFeeDetailsBean dateBean);

        /**
         * 分时下单
         * @param data
         */
        void showTsOrderPay(TsOrderPayBean data);

        /**
         * Hsb 支付
         * @param data
         */
        void showHsbPay(HsbPayBean data);

        /**
         * 支付开始
         */
        void onPayStarted();

        /**
         * 显示支付结果
         * @param success 是否支付成功
         * @param msg 返回结果信息
         */
        void showPayMessage(boolean success, String msg);

        /**
         * 显示取消订单回调
         * @param bean
         */
        void showCancelOrder(CancelOrderBean bean);

        /**
         * Receives the HSB payment result as an untyped Object, so the implementation must know
         * its runtime type.
         */
        void showHsbPayResult(Object data);

        void showPayUrl(String data);

        void showPayResult(Boolean data);

        void showCouponDate(CoupnoListBean.DateBean data);

        void showCancelOrderError(String data);

        /**
         * 检查支付状态
         * @param data
         */
        void onPaidCheck(Boolean data);

        /**
         * Separate from onPaidCheck above, although both carry a single Boolean. Implementations
         * handle each one independently.
         */
        void onPayCheckResult(Boolean result);

        /**
         * 关闭支付窗口
         */
        void dismissPayDialog();

        /**
         * 预估订单金额
         * @param data
         */
        void showCalculatedFees(OrderPaymentCalculateFeesBean data);

        /**
         * 支付流程超时
         */
        void onPayTimeout();

    }
}
