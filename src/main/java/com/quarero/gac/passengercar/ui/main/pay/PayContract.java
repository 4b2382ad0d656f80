package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 支付功能 MVP 架构契约接口
 * <p>
 * 设计说明：
 * - 封装支付流程中的通用逻辑，包含支付方式选择、优惠券处理、支付状态查询等功能
 * - 支持微信支付、支付宝支付、银联支付等多种支付方式
 * <p>
 * 核心功能：
 * 1. 支付状态管理：处理支付成功、失败的状态更新
 * 2. 优惠券系统：获取优惠券列表、应用优惠券
 * 3. 支付方式选择：微信支付、支付宝支付等统一处理
 * 4. 支付信息查询：获取支付详情、支付参数、订单信息等
 * 5. 业务处理：评价保存、页面跳转等
 */
public interface PayContract {

    /**
     * 支付页面通用视图 接口
     * <p>
     * 核心功能：
     * 1. 加载状态管理：显示/隐藏加载指示器
     * 2. 错误信息展示：显示错误提示信息
     * 3. 支付结果通知：通知支付操作的最终结果
     */
    interface PayViewContract extends BaseView {

        /**
         * 设置加载状态显示
         *
         * @param isLoading true 显示加载指示器，false 隐藏加载指示器
         */
        void setLoading(boolean isLoading);

        /**
         * 隐藏加载指示器
         */
        void hideLoading();

        /**
         * 显示支付金额到UI
         */
        void showPayAmount(double amount);

        /**
         * 显示错误信息提示
         */
        default void showError(String errorMessage) {
        }

        /**
         * 支付操作结果通知
         */
        void onPayResult(boolean success, String message);

        /**
         * 每日订单支付详情展示
         */
        void showDailyOrderDetail(DailyOrderPayDetail detail);

        /**
         * 显示支付类型
         *
         * @param payType 支付类型
         */
        void setPayType(int payType);

        /**
         * 预约单支付详情展示
         */
        void showReservationOrder(ReservationOrder order);

        /**
         * 支付详情展示
         */
        void showPaymentDetail(PaymentDetail data);

        /**
         * Hsb 支付信息展示
         */
        void showHsbPay(HsbPayBean bean);

        /**
         * Hsb 支付信息展示（带支付类型）
         */
        void showHsbPayWithType(HsbPayBean bean, int payType);

        /**
         * 优惠券信息展示
         */
        void onDateSelected(CoupnoListBean.DateBean item);

        /**
         * 显示支付项目信息
         */
        void showPayItem(PayItem item);

        default void showPaySuccess(String msg) {
        }
    }


    /**
     * 支付操作相关的 Presenter 接口
     * <p>
     * 核心功能：
     * 1. 支付操作：启动支付流程，处理支付状态更新
     * 2. 优惠券管理：切换、选择、应用优惠券
     * 3. 支付方式处理：支付类型选择
     * 4. 支付信息获取：获取支付详情等
     * 5. 业务处理：评价保存、页面跳转等
     */
    interface PayPresenterContract extends Presenter {
        /**
         * A field in an interface is implicitly public static final. This means every presenter
         * implementing the contract, on every screen, shares this one instance, so a value posted
         * by one page reaches observers registered by another.
         */
        SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();
        /**
         * The same applies here: one static String event is shared by all implementations.
         */
        SingleLiveEvent<String> stringEvent = new SingleLiveEvent<>();

        /**
         * 记下所选支付方式并显示对应的支付项
         *
         * @param payType 支付方式名称，如“微信”“支付宝”“余额支付”“银联”
         */
        void showPayItem(String payType);

        /**
         * 请求订单的支付单号
         */
        void requestPayNo(String orderNo);

        /**
         * 处理支付请求
         *
         * @param params ts订单支付参数对象
         */
        void submitPay(TsOrderPayParams params);

        /**
         * 按参数发起支付宝或微信支付
         *
         * @param orderNo    订单编号
         * @param payChannel 支付渠道，1 为支付宝，0 为微信
         * @param isModou    是否使用余额
         */
        void requestPayByParams(String orderNo, int payChannel, boolean isModou);

        /**
         * 清除已选的优惠券
         */
        void clearCoupon();

        /**
         * 查询是否开启支付，结果写入 booleanEvent
         */
        void checkPayEnabled();

        /**
         * 查询订单状态，判断是否已支付
         *
         * @param orderId      订单ID
         * @param isCarPackage 是否套餐订单
         */
        void queryPayResult(String orderId, boolean isCarPackage);

        /**
         * 请求应付金额
         *
         * @param orderId    订单ID
         * @param orderNo    订单编号
         * @param couponOnly 是否只用优惠券
         * @param wallet     是否使用钱包
         */
        void requestPayAmount(String orderId, String orderNo, boolean couponOnly, boolean wallet);

        /**
         * 请求日租订单的支付详情
         *
         * @param loading    是否显示加载框
         * @param orderNo    订单编号
         * @param useBalance 是否使用余额
         */
        void requestDailyOrderDetail(boolean loading, String orderNo, boolean useBalance);

        /**
         * 发起 Hsb 支付
         *
         * @param orderNo      订单编号
         * @param channel      支付渠道
         * @param isCarPackage 是否套餐订单
         */
        void requestHsbPay(String orderNo, int channel, boolean isCarPackage);

        /**
         * 提交订单支付
         *
         * @param orderId             订单ID
         * @param payTip              支付提示
         * @param isHsb               是否 Hsb 支付
         * @param isDailyOrCarPackage 日租或套餐订单标识
         */
        void requestOrderAction(String orderId, String payTip, boolean isHsb, int isDailyOrCarPackage);

        /**
         * 请求预约订单
         *
         * @param reservationNo 预约订单编号
         */
        void requestReservationOrder(String reservationNo);

        /**
         * 请求历史支付明细
         *
         * @param reservationNo 预约订单编号
         */
        void requestPaymentDetail(String reservationNo);

        /**
         * 打开优惠券选择页面
         *
         * @param amountPay         可抵扣金额
         * @param modelName         车型品牌名
         * @param vehicleSystemName 车系名
         * @param cityCode          城市编码
         * @param useScene          使用场景
         */
        void openCouponSelection(String amountPay, String modelName, String vehicleSystemName, String cityCode, int useScene);

        /**
         * 处理页面结果回调
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        回调数据
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /***
         * 加载可用的优惠券
         *
         * @param amount 可抵扣金额
         * @param modelName 车型品牌名
         * @param vehicleSystemName 车系名
         * @param cityCode 城市编码
         * @param useScene 使用场景
         */
        void loadCoupons(String amount, String modelName, String vehicleSystemName, String cityCode, int useScene);
    }

    /**
     * 支付功能的通用业务逻辑接口
     * <p>
     * 1. 封装支付相关的 API 服务调用
     * 2. 提供 callback 模式实现异步操作
     */
    interface PayModelContract extends Destroyable {

        /**
         * 提交支付请求到微信支付接口
         *
         * @param orderId          订单ID，用于唯一标识支付订单
         * @param payTypes         支付项目ID
         * @param isUseCoupon      是否使用优惠券，true 表示使用，false 表示不使用
         * @param isCityOrder      是否城市订单
         * @param requestCallback  支付请求回调
         */
        void requestWxPay(String orderId, String payTypes, boolean isUseCoupon, boolean isCityOrder, RequestCallback<WxPayEntity> requestCallback);

        /**
         * 提交支付请求到支付宝支付接口
         *
         * @param orderId          订单ID，用于唯一标识支付订单
         * @param payTypes         支付项目ID
         * @param isUseCoupon      是否使用优惠券，true 表示使用，false 表示不使用
         * @param isCityOrder      是否城市订单
         * @param requestCallback  支付请求回调
         */
        void requestAliPay(String orderId, String payTypes, boolean isUseCoupon, boolean isCityOrder,  RequestCallback<AlPayEntity> requestCallback);

        /**
         * 按参数请求微信支付
         *
         * @param params           支付请求参数
         * @param requestCallback  支付请求回调
         */
        void requestWxPayByParams(Map<String, Object> params, RequestCallback<WxPayEntity> requestCallback);

        /**
         * 按参数请求支付宝支付
         *
         * @param params           支付请求参数
         * @param requestCallback  支付请求回调
         */
        void requestAliPayByParams(Map<String, Object> params, RequestCallback<AlPayEntity> requestCallback);

        /**
         * 检查订单支付状态
         *
         * @param orderId          订单ID
         * @param requestCallback  状态查询回调，返回布尔值表示支付状态
         */
        void checkPaymentStatus(String orderId, RequestCallback<Boolean> requestCallback);

        /**
         * 获取订单的优惠券列表
         *
         * @param body             优惠券请求参数对象
         * @param requestCallback  优惠券列表查询回调
         */
        void requestCouponList(CouponRequestBody body, RequestCallback<CoupnoListBean> requestCallback);

        /**
         * 提交支付请求到银联支付接口
         *
         * @param orderId          订单ID，用于唯一标识支付订单
         * @param payTypes         支付项目ID
         * @param isUseCoupon      是否使用优惠券，true 表示使用，false 表示不使用
         * @param requestCallback  支付请求回调
         */
        void requestUnionPay(String orderId, String payTypes, boolean isUseCoupon, RequestCallback<UnionPayEntity> requestCallback);

        /**
         * 请求每日订单支付详情
         *
         * @param orderId          订单ID，用于查询对应订单的支付详情
         * @param isCreate         是否为创建订单
         * @param requestCallback  支付详情查询回调
         */
        void requestDailyOrderDetail(String orderId, boolean isCreate, RequestCallback<DailyOrderPayDetail> requestCallback);

        /**
         * 请求每日订单状态
         *
         * @param orderId          订单ID，用于查询对应订单的状态
         * @param requestCallback  订单状态查询回调
         */
        void requestDailyOrderStatus(String orderId, RequestCallback<DailyOrderStatus> requestCallback);

        /**
         * 请求支付URL
         *
         * @param payType          支付类型
         * @param requestCallback  支付URL查询回调
         */
        void requestPayUrl(String payType, RequestCallback<String> requestCallback);

        /**
         * 请求预约单支付详情
         *
         * @param orderId          订单ID
         * @param requestCallback  预约单查询回调
         */
        void requestReservationOrder(String orderId, RequestCallback<ReservationOrder> requestCallback);

        /**
         * 请求支付编号
         *
         * @param payType          支付类型
         * @param requestCallback  支付编号查询回调
         */
        void requestPayNo(String payType, RequestCallback<String> requestCallback);

        /**
         * 请求支付参数
         *
         * @param orderId          订单ID，用于关联支付订单
         * @param payType          支付类型
         * @param payment_scene    支付场景
         * @param requestCallback  支付参数查询回调
         */
        void requestPayParams(String orderId, String payType, boolean payment_scene, RequestCallback<String> requestCallback);

        /**
         * 发起 ts 订单支付请求
         *
         * @param map             支付请求参数
         * @param requestCallback 支付请求回调
         */
        void requestTsOrderPay(HashMap<String, Object> map, RequestCallback<TsOrderPayBean> requestCallback);

        /**
         * 支付详情查询
         *
         * @param orderId          订单ID，用于查询对应订单的支付详情
         * @param requestCallback  支付详情查询回调
         */
        void requestPaymentDetail(String orderId, RequestCallback<PaymentDetail> requestCallback);

        /**
         * 请求通用订单动作
         *
         * @param orderId          订单ID
         * @param place            地点
         * @param type             类型
         * @param isAppointment    是否预约单
         * @param actionType       动作类型
         * @param requestCallback  动作回调
         */
        void requestOrderAction(String orderId, String place, String type, boolean isAppointment, int actionType, RequestCallback<Object> requestCallback);

        /**
         * 获取预约单详情
         *
         * @param orderId          订单ID
         * @param requestCallback  预约单详情查询回调
         */
        void requestReservationDetail(String orderId, RequestCallback<ReservationOrder> requestCallback);

        /**
         * 请求 Hsb 支付参数
         *
         * @param params           支付请求参数
         * @param requestCallback  Hsb 支付参数查询回调
         */
        void requestHsbPay(Map<String, Object> params, RequestCallback<HsbPayBean> requestCallback);

        /**
         * 请求支付金额
         *
         * @param isCity           是否城市订单
         * @param payId            支付ID
         * @param payTypes         支付项目ID
         * @param isDaily          是否每日订单
         * @param requestCallback  支付金额查询回调，返回Double类型的支付金额
         */
        void requestPayAmount(boolean isCity, String payId, String payTypes, boolean isDaily, RequestCallback<Double> requestCallback);

        /**
         * 检查支付是否可用
         *
         * @param requestCallback  查询回调，返回Boolean表示是否可用
         */
        void checkPayEnabled(RequestCallback<Boolean> requestCallback);
    }

    /**
    * 途中支付 View 接口——
    */
    interface OnWayPayView extends PayViewContract {
        /**
         * 成功拿到支付信息
         * @param payInfoBean 支付信息模型
         */
        void showOnWayPayInfo (TsOrderOnwayPayInfoBean payInfoBean);

        /**
         * 获取支付信息失败——请求错误或返回数据为空
         */
        void onPayInfoError();
    }
    /**
     * 途中支付 Presenter 接口——
     */
    interface OnWayPayPresenter extends PayPresenterContract {
        /**
         * 获取途中支付信息
         */
        void fetchOnWayPayInfo(String orderId, boolean isAdded);
    }
    /**
     * 途中支付 Model 接口——
     */
    interface OnWayPayModel extends PayModelContract{
        /**
         * 获取途中支付信息
         */
        void fetchOnWayPayInfo(String orderId, boolean isAdded, RequestCallback<TsOrderOnwayPayInfoBean> callback);
    }
}
