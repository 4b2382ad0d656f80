package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DepositContract {

    interface DepositPresenter extends Presenter {

        void getUserInfo();

        void requestRefund();

        void onPayTypeSelected(String payType);

        void startPayment();

        void onAgreementClicked();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRefundSuccess();

        void setPageState(int mCurrentPageState);

        void onRetry();

        void refreshPage();

        void onPaymentSelected(String paymentType);

        void onPayClicked();
    }

    interface DepositView extends BaseView {

        void showRefundPage();

        void showRefundSuccess();

        void showUserInfo(UserInfo userInfo);

        void showDepositLevels(List<DepositLevelEntity> levelEntityList);

        void showAgreement();

        void showDepositMain();

        void showEmptyState();

        void showRefundError();

        void showRefundDialog();

        void dismissPayDialog();

        void showPayError();
    }

    interface DepositModel extends Destroyable {

        void requestDepositLevels(SimpleCallback<List<DepositLevelEntity>> callback);

        void requestUserInfo(RequestCallback<UserInfo> callback);

        void payByAlipay(String payAmount, RequestCallback<AlPayEntity> callback);

        void payByWechat(String orderNumber, RequestCallback<WxPayEntity> callback);

        void payByUnionPay(String payAmount, RequestCallback<UnionPayEntity> callback);

        void applyRefund(String depositRank, RequestCallback<String> callback);

        void requestAlPayInfo(RequestCallback<AlPayEntity> callback);

        void requestDepositInfo(RequestCallback<String> callback);

        void payDeposit(String amount, RequestCallback<String> callback);

        void requestRefundStatus(RequestCallback<String> callback);

        void requestAgreementText(ErrorCallback<String> callback);
    }
}
