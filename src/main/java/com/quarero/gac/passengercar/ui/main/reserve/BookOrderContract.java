/*
 * Declares the three roles for placing a reserve-rent booking. The view reports booking start,
 * success, the several failure forms, fee details, tips and advance-order data. The presenter
 * turns raw parameters into a booking, creates the order, and requests or reloads the fee. The
 * destroyable model submits parameters, fetches the fee, books the order and fetches booking info,
 * answering through the callback type given in each method.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.bean.AdvanceOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderParams;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.HashMap;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface BookOrderContract {

    interface BookOrderView extends BaseView {
        void showBookError(String error);

        void onBookingStart();

        void onOrderFailed(String error);

        /**
         * The order id is typed as Object, leaving its concrete type to the caller.
         */
        void onOrderSuccess(Object orderId);

        void onBookFailed(String code, String message);

        void showOrderFee(ReserveRentBookOrderFeeBean orderFeeParams);

        void showTip(String title, String content);

        void showAdvanceOrder(AdvanceOrderBean advanceOrderBean);
    }

    interface BookOrderPresenter extends Presenter {
        void prepareParams(HashMap<String, Object> rawParams);
        void createBookOrder(ReserveRentBookOrderParams bookTime);
        void requestOrderFee(ReserveRentBookOrderFeeParams orderFeeParams);
        void reloadOrderFee();
    }

    interface BookOrderModel extends Destroyable {
        void submitBookParams(HashMap<String, Object> bookParams, RequestCallback callback);
        void fetchOrderFee(ReserveRentBookOrderFeeParams params, RequestCallback<ReserveRentBookOrderFeeBean> callback);
        void bookOrder(ReserveRentBookOrderParams params, ErrorCallback callback);
        void fetchBookingInfo(ErrorCallback callback);
    }
}
