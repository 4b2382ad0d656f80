/*
 * Network model for placing a reservation order. It creates the order, quotes its fee, checks for
 * an existing booking and submits booking parameters. Each request subscribes on an IO thread, is
 * observed on the main thread and is registered through addObserver. Failures reach the caller in
 * two shapes: bookOrder and fetchBookingInfo call onWarning with the server's error code and
 * message, while fetchOrderFee and submitBookParams call onError with the message alone. Callers
 * therefore need the callback type each method takes, ErrorCallback or RequestCallback.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.blankj.utilcode.util.EmptyUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AdvanceOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderParams;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReserveOrderModel extends ObserverManager implements BookOrderContract.BookOrderModel {
  /**
   * The whole params object is turned into one request body by RequestBodies.bodyToJsonRequest
   * rather than sent as separate values; the created order bean goes to onSuccess.
   */
  @Override
  public void bookOrder(
      ReserveRentBookOrderParams params, final ErrorCallback callback) {
    AppControl.getApiService()
        .bookCarOrder(RequestBodies.bodyToJsonRequest(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<AdvanceOrderBean>() {
                  @Override
                  protected void onAttachSuccess(AdvanceOrderBean bean) {
                    callback.onSuccess(bean);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    // The error code is kept with the message so the presenter can act on specific
                    // server codes.
                    callback.onWarning(errorMessage.getErrcode(), errorMessage.getErrmsg());
                  }
                }));
  }

  /**
   * Both branches pass the same nine fields in the same order, so a change to one parameter list
   * must be mirrored in the other. Non-empty user info selects getBookOrderCalculate, and
   * anything else selects getBookOrderCalculateV2.
   */
  @Override
  public void fetchOrderFee(
      ReserveRentBookOrderFeeParams params, final RequestCallback<ReserveRentBookOrderFeeBean> callback) {
    // the fee request differs depending on whether user info is present
    (!EmptyUtils.isEmpty(AppControl.getUserInfo())
            ? AppControl.getApiService()
                .getBookOrderCalculate(
                    params.getBookPickUpTime(),
                    params.getBookReturnTime(),
                    params.getServiceConfigId(),
                    params.getVersion(),
                    params.getSeriesId(),
                    params.getGuaranteeIds(),
                    params.getPackageId(),
                    params.getCouponId(),
                    params.getWallet())
            : AppControl.getApiService()
                .getBookOrderCalculateV2(
                    params.getBookPickUpTime(),
                    params.getBookReturnTime(),
                    params.getServiceConfigId(),
                    params.getVersion(),
                    params.getSeriesId(),
                    params.getGuaranteeIds(),
                    params.getPackageId(),
                    params.getCouponId(),
                    params.getWallet()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<ReserveRentBookOrderFeeBean>() {
                  // Both fee endpoints are handled by this one observer because the conditional
                  // expression above yields a single observable before scheduling.
                  @Override
                  protected void onAttachSuccess(ReserveRentBookOrderFeeBean bean) {
                    callback.onSuccess(bean);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }

  @Override
  public void fetchBookingInfo(final ErrorCallback callback) {
    // Calls checkBookOrder with the fixed value "SC"; the response is typed only as Object and is
    // handed to onSuccess as received.
    AppControl.getApiService()
        .checkBookOrder("SC")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<Object>() {
                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onWarning(errorMessage.getErrcode(), errorMessage.getErrmsg());
                  }

                  @Override
                  protected void onAttachSuccess(Object result) {
                    callback.onSuccess(result);
                  }
                }));
  }

  @Override
  public void submitBookParams(HashMap<String, Object> params, final RequestCallback callback) {
    // The map is passed to payBook as is, so its keys must already match what the endpoint
    // expects; the untyped response goes to onSuccess.
    AppControl.getApiService()
        .payBook(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<Object>() {
                  @Override
                  protected void onAttachSuccess(Object obj) {
                    callback.onSuccess(obj);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }
}
