/*
 * Presenter of the order-booking screen, turning ReserveOrderModel results into view calls. Each
 * request is preceded by showLoading, and the handlers below dismiss it before updating a view
 * that is still attached. In prepareParams, createBookOrder and requestOrderFee, a message that
 * CodeUtils.isType401 accepts triggers logout instead of an error display. Status errors from
 * every request are handed to CallbackHelper.notifyStatusError together with the callback itself.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.AdvanceOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderParams;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;

import dalvenix.zensator.common.core.BasePresenter;

public class ReserveRentPresenterImpl extends BasePresenter<BookOrderContract.BookOrderView, BookOrderContract.BookOrderModel> implements BookOrderContract.BookOrderPresenter {
  @Override
  protected void initModel() {
    model = new ReserveOrderModel();
  }

  public ReserveRentPresenterImpl(BookOrderContract.BookOrderView view, Activity activity) {
    super(view, activity);
  }

  /**
   * Submits the booking map through submitBookParams; success passes the untyped response to
   * onOrderSuccess, and an error message goes to showBookError.
   */
  @Override
  public void prepareParams(HashMap<String, Object> params) {
    view.showLoading();
    model.submitBookParams(params, new RequestCallback() {
      @Override
      public void onError(String msg) {
        if (view != null) {
          view.dismissLoading();
          if (CodeUtils.isType401(msg)) logout();
          else view.showBookError(msg);
        }
      }

      @Override
      public void onSuccess(Object data) {
        if (view != null) {
          view.dismissLoading();
          view.onOrderSuccess(data);
        }
      }

      @Override
      public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }

  /**
   * The model reports order-creation failures through onWarning, which carries the server code, so
   * failures are handled there.
   */
  @Override
  public void createBookOrder(ReserveRentBookOrderParams params) {
    view.showLoading();
    model.bookOrder(params, new ErrorCallback<AdvanceOrderBean>() {
      @Override
      public void onError(String msg) {
      }

      @Override
      public void onSuccess(AdvanceOrderBean data) {
        if (view != null) {
          view.dismissLoading();
          view.showAdvanceOrder(data);
        }
      }

      @Override
      public void onWarning(String code, String msg) {
        if (view != null) {
          view.dismissLoading();
          // Other failures go to onBookFailed together with the server code, so the view can
          // branch on it.
          if (CodeUtils.isType401(msg)) logout();
          else view.onBookFailed(code, msg);
        }
      }

      @Override
      public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }

  @Override
  public void requestOrderFee(ReserveRentBookOrderFeeParams feeParams) {
    // A null fee request returns before showLoading, so no indicator is left showing.
    if (feeParams == null) return;
    view.showLoading();
    // The model picks between two fee endpoints by whether user info is present; both results
    // arrive here the same way.
    model.fetchOrderFee(feeParams, new RequestCallback<ReserveRentBookOrderFeeBean>() {
      @Override
      public void onError(String msg) {
        if (view != null) {
          view.dismissLoading();
          if (CodeUtils.isType401(msg)) logout();
          else view.showMessage(msg);
        }
      }

      @Override
      public void onSuccess(ReserveRentBookOrderFeeBean data) {
        if (view != null) {
          view.dismissLoading();
          view.showOrderFee(data);
        }
      }

      @Override
      public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }

  /**
   * Runs fetchBookingInfo; a successful check calls onBookingStart, and a warning passes the
   * server code and message to showTip.
   */
  @Override
  public void reloadOrderFee() {
    view.showLoading();
    model.fetchBookingInfo(new ErrorCallback() {
      @Override
      public void onWarning(String code, String msg) {
        if (view != null) {
          view.dismissLoading();
          view.showTip(code, msg);
        }
      }

      @Override
      public void onSuccess(Object data) {
        if (view != null) {
          view.dismissLoading();
          view.onBookingStart();
        }
      }

      @Override
      public void onError(String msg) {
      }

      @Override
      public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }
}
