package com.quarero.gac.passengercar.ui.main.payment;

import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.internet.ResultCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 订单支付MVP接口定义
 * 包含View、Presenter、Model三层接口
 */
public interface OrderPaymentContract {
    
    /**
     * View层接口
     * 用于更新UI显示
     */
    interface OrderPaymentView extends BaseView {
        /**
         * 显示订单费用详情
         *
         * @param feeDetails 费用详情对象
         */
        void showFeeDetails(OrderPaymentFeeDetailsBean feeDetails);
    }

    /**
     * Presenter层接口
     * 处理业务逻辑，协调Model和View
     */
    interface OrderPaymentPresenter extends Presenter {
        /**
         * 请求支付详情费用
         *
         * @param params 查询参数
         */
        void requestPaymentDetails(PaymentDetailsFeeParams params);
    }

    /**
     * Model层接口
     * 负责数据获取和网络请求
     */
    interface OrderPaymentModel extends Destroyable {
        /**
         * 获取支付详情费用
         *
         * @param params 查询参数
         * @param callback 回调接口
         */
        void fetchPaymentDetails(PaymentDetailsFeeParams params, 
                                ResultCallback<OrderPaymentFeeDetailsBean> callback);
    }
}
