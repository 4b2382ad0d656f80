/*
 * Fetches one page of the member's coupons from the API service on an IO thread and delivers the
 * result on the main thread. The observer is registered through addObserver, inherited from
 * ObserverManager. The page number parsed from the request decides which callback method receives
 * the data, so a presenter can tell a first page from a later one without tracking it in the
 * callback. Errors are passed on as the server's message text only.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentCouponParams;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReserveCouponModel extends ObserverManager implements CouponContract.CouponModel {
  @Override
  public void fetchCoupons(ReserveRentCouponParams params, final SimpleCallback<List<ReserveRentCouponBean>> callback) {
    int pageNum;
    // A missing or non-numeric current page falls back to 0, so the response is handled as a first
    // page; "abc" therefore routes to onSuccess, while the raw string is still what the server
    // receives.
    try {
      pageNum = Integer.parseInt(params.getCurrentPage());
    } catch (Exception e) {
      e.printStackTrace();
      pageNum = 0;
    }
    // Copied into a final local so the anonymous observer below can read it.
    final int finalPageNum = pageNum;
    // Eight query values are sent in a fixed order, which must stay aligned with the
    // listMemberCoupons signature.
    AppControl.getApiService()
        .listMemberCoupons(
            params.getCurrentPage(),
            params.getPageSize(),
            params.getUseScene(),
            params.getMayPreferentialPrice(),
            params.getModelCode(),
            params.getVehicleSystemCode(),
            params.getUserId(),
            params.getCityCode())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<List<ReserveRentCouponBean>>() {
                  @Override
                  protected void onAttachSuccess(List<ReserveRentCouponBean> data) {
                    // later pages are delivered through onComplete, the first page through onSuccess
                    if (finalPageNum > 0) {
                      callback.onComplete(data);
                    } else {
                      callback.onSuccess(data);
                    }
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }
}
