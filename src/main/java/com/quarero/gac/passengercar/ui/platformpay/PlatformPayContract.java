/*
 * Declares the three package-private interfaces of the platform-fee payment screen, so only
 * classes in this package can implement them. PlatformPayingActivity implements PlatformPayView,
 * and PlatformPayModelImpl implements PlatformPayModel. The model reports results through
 * RequestCallback or SimpleCallback. The activity sends user actions to the presenter and takes
 * results through the PlatformPayView methods.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class PlatformPayContract {

    interface PlatformPayView extends BaseView {

        /**
         * PlatformPayingActivity reads paying as true to start a new payment in the chosen mode,
         * and as false to query the result of the existing order.
         */
        void onCheckResult(Boolean paying);

        void onCostListLoaded(List<PayCostVo> response);

        void onCostListRefreshed(List<PayCostVo> response);

        void onCostDetailLoaded(PlatformCostDetailResponse respnse);

        void onPaySuccess(String message);

        void onMessage(String message);

        void onHsbPayResult(HsbPayBean hsbPayBean, int result);
    }

    interface PlatformPayPresenter extends Presenter {

        void loadUserInfo();

        /**
         * Status comes before pageNum here, while requestCostList takes pageNum before status.
         */
        void loadCostList(String stopOrderId, int status, int pageNum, boolean isRefresh);

        void getCostDetail(int costId);

        void submitPayment(String payCost, String costno, String userId, int payMode);

        void pay();

        void queryPayResult(int paymode, String tradeNo);
    }


    interface PlatformPayModel extends Destroyable {

        void requestCostList(String costId, int pageNum, int status, SimpleCallback<List<PayCostVo>> callback);

        void requestCostDetail(int costId, RequestCallback<PlatformCostDetailResponse> callback);

        void requestWxPay(Map<String, Object> map, RequestCallback<WxPayEntity> callback);

        void requestAliPay(Map<String, Object> map, RequestCallback<AlPayEntity> callback);

        void requestPayCheck(RequestCallback<Boolean> callback);

        void requestHsbPay(Map<String, Object> params, RequestCallback<HsbPayBean> callback);
    }
}
