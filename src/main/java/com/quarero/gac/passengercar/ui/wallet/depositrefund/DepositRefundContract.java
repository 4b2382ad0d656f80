/*
 * Declares the view, presenter and model roles of the deposit refund screen.
 */
package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 押金退款
 */

public interface DepositRefundContract {

    interface DepositRefundView extends BaseView {

        /**
         * Receives the mode the presenter stored, as "alipay", "wechat" or "yl" from the
         * activity's clicks.
         */
        void attachRefundMode(String mode);
        void refundSuccess();
        void refundFail();
    }

    interface DepositRefundPresenter extends Presenter {

        void chooseRefundMode(String mode);
        void confirmRefund();
    }

    interface DepositRefundModel extends Destroyable {

    }
}
