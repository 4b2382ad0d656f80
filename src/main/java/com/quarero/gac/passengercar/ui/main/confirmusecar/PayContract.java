/*
 * Declares the payment screen's view, presenter and model contract. The presenter offers
 * cancel-count loading into a TextView, a wallet check and order cancellation. Results reach the
 * view as a pay result with an int type, an enabled flag or a wallet answer. The model side,
 * implemented by PayModelImpl, sends the requests and answers every call through a
 * RequestCallback.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.widget.TextView;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.ShortRentOrderFeeParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface PayContract {

    interface PayViewApi extends BaseView {

        void onHsbPayResult(HsbPayBean hsbPayBean, int type);

        void setPayEnabled(boolean able);

        void onWalletChecked(Boolean wallet);
    }

    interface PayPresenterApi extends Presenter {

        /**
         * The TextView itself is passed in, so whatever implements this writes into the widget
         * rather than returning a value.
         */
        void loadCancelCount(TextView countText);

        void checkWallet();

        void cancelOrder(String orderNo, String message);
    }

    interface PayModelApi extends Destroyable {

        /**
         * The map's keys and values are sent as JSON exactly as given, so they must already use
         * the names the cancel endpoint reads.
         */
        void cancelOrder(Map<String, Object> params, RequestCallback<Object> callback);

        void queryHsbPayState(String orderId, RequestCallback<HsbPayStateBean> callback);

        void getRentOrderFee(ShortRentOrderFeeParams params, RequestCallback<ReserveRentBookOrderFeeBean> callback);

        /**
         * The Boolean answer comes back through the callback; the view learns it through
         * onWalletChecked.
         */
        void checkWallet( RequestCallback<Boolean> callback);

        void requestWxPay(Map<String, Object> params, RequestCallback<WxPayEntity> callback);

        void requestAlPay(Map<String, Object> params, RequestCallback<AlPayEntity> callback);
    }
}
