/*
 * Declares the three roles of the bank refund screen. The view asks the presenter for the bank
 * list, the refund records or a submission. The presenter forwards each request to the model, and
 * the model's RequestCallback replies come back to the presenter, which passes them to the
 * matching view method.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class BankRefundContract {

    interface RefundPresenter extends Presenter {
        //获取银行列表
        void requestBankList();

        //获取退款明细
        void requestRefundDetails();

        //提交退款申请
        void submitRefund(String bankNo, String bankId, String money);
    }

    interface RefundModel extends Destroyable {

        //获取银行列表
        void getBankDictList(RequestCallback<List<BankDictInfo>> callback);

        //获取退款明细
        void getRefundDetails(RequestCallback<List<BankRefundDetails>> callback);

        //提交退款申请
        void submitRefund(String bankId, String bankNo, String money, RequestCallback<String> callback);
    }

    /**
     * onRefundResult carries the server's reply text when success is true and the error message
     * when it is false.
     */
    interface RefundView extends BaseView {

        //显示银行列表
        void showBankList(List<BankDictInfo> bankList);

        //显示退款明细
        void showRefundDetails(List<BankRefundDetails> bankList);

        //退款结果
        void onRefundResult(boolean success, String result);

    }
}
