/*
 * Requests payment detail for an order id through the DetailsofChargesModelImpl created in
 * initModel, and passes it to the view. The request is wrapped in a loading state that is
 * dismissed on both success and failure.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class DetailsofChargesPresenterImpl extends BasePresenter<DetailsofChargesContract.DetailsofChargesView, DetailsofChargesContract.DetailsofChargesModel>
        implements DetailsofChargesContract.DetailsofChargesPresenter {

    public DetailsofChargesPresenterImpl(DetailsofChargesContract.DetailsofChargesView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new DetailsofChargesModelImpl();
    }

    @Override
    public void getPaymentDetail(String orderId) {
        // An empty id skips the request and shows a message in the else branch, without touching
        // the loading state.
        if (!StringHelper.isEmpty(orderId)) {
            view.showLoading();
            model.getPaymentDetail(orderId, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail data) {
                    // The detail reaches the view before loading is dismissed.
                    view.attachPaymentDetail(data);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A message that CheckLoginTimeOut flags as a login timeout leads to the
                    // inherited logout instead of being shown.
                    if (CheckLoginTimeOut.checkTimeOut(message)) {
                        logout();
                    } else {
                        view.showMessage(message);
                    }
                    view.dismissLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }
}
