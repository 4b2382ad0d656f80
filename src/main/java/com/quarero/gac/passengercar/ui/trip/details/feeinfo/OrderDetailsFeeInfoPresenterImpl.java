/*
 * Loads fee info for the fee screen and builds OrderDetailsFeeInfoModelImpl as its model.
 * loadFeeInfo shows loading and requests the fee bean for an order id. It then shows the bean or a
 * toast and hides loading, but only while a view is still attached.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.OrderDetailsFeeInfoBean;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.internet.CallbackHelper;

import dalvenix.zensator.common.core.BasePresenter;

public class OrderDetailsFeeInfoPresenterImpl extends BasePresenter<OrderDetailsFeeInfoContract.View2, OrderDetailsFeeInfoContract.Model>
  implements OrderDetailsFeeInfoContract.Presenter {
  public OrderDetailsFeeInfoPresenterImpl(OrderDetailsFeeInfoContract.View2 view, Activity activity) {
    super(view, activity);
  }

  @Override
  protected void initModel() {
    this.model = new OrderDetailsFeeInfoModelImpl();
  }

  @Override
  public void loadFeeInfo(String orderId) {
    // The order id is not checked here. A null view skips the loading indicator, but the request
    // still goes out.
    if (view != null) {
      view.showLoading();
    }
      model.requestFeeInfo(orderId, new ResultCallback<OrderDetailsFeeInfoBean>() {
      @Override
      public void onSuccess(final OrderDetailsFeeInfoBean feeInfoBean) {
        // The view may be gone when the response arrives. In that case the result is dropped and
        // loading is left untouched.
        if (view == null)return;
          view.showFeeInfo(feeInfoBean);
          view.dismissLoading();
      }

      @Override
      public void onError(String error) {
        if (view == null)return;
          view.showToast(error);
          view.dismissLoading();
      }

      @Override
      public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }
}
