/*
 * Network model for the reservation screen. It checks whether a user or location may book, pages
 * through nearby rental points, validates a short-rental request and loads home banners. Each call
 * builds a request on the API service from AppControl, subscribes on an IO thread, observes on the
 * main thread and registers its observer through addObserver. Every call except loadHomeBanners
 * reports through the callback it is given, with errors reduced to the server's message text.
 * loadHomeBanners instead posts its outcome to bannerStatus, so a caller must observe that field
 * to see the result.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.HomeBannerBean;
import com.quarero.gac.passengercar.bean.HomeBannerStatusBean;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReserveModel extends ObserverManager implements ReserveRentContract.ReserveRentModel {
  /**
   * Public so callers can observe it directly; every banner response, success or failure, ends by
   * setting one status object here.
   */
  public SingleLiveEvent<HomeBannerStatusBean> bannerStatus = new SingleLiveEvent<>();

  /**
   * Sends userId to checkCityValid with the fixed scene value "short_rental" and passes the
   * server's Boolean to the callback unchanged.
   */
  @Override
  public void checkUserAuth(String userId, final RequestCallback<Boolean> callback) {
    AppControl.getApiService()
        .checkCityValid(
            userId,
            "short_rental")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<Boolean>() {
                  @Override
                  protected void onAttachSuccess(Boolean obj) {
                    callback.onSuccess(obj);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }

  /**
   * Sends code to checkLocationResourceValid; the Boolean answer and any error message go straight
   * to the callback.
   */
  @Override
  public void checkDriverLicense(String code, final RequestCallback<Boolean> callback) {
    AppControl.getApiService()
        .checkLocationResourceValid(
            code
            )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<Boolean>() {
                  @Override
                  protected void onAttachSuccess(Boolean aBoolean) {
                    callback.onSuccess(aBoolean);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }

  @Override
  public void fetchNearbyPoints(
      ReserveRentPointParams params, final SimpleCallback<List<ReserveRentPointBean>> callback) {
    int pageNo;
    try {
      // A missing or non-numeric current value becomes 0, so the response is delivered as a first
      // page; the params object itself is sent unchanged.
      pageNo = Integer.parseInt(params.getCurrent());
    } catch (Exception e) {
      e.printStackTrace();
      pageNo = 0;
    }
    final int finalPageNo = pageNo;
    AppControl.getApiService()
        .listReservationPoints(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<List<ReserveRentPointBean>>() {
                  @Override
                  protected void onAttachSuccess(List<ReserveRentPointBean> data) {
                    // later pages are delivered through onComplete, the first page through onSuccess
                    if (finalPageNo > 0) {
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

  /**
   * Sends the car id, the start and end point ids and the two time values to
   * checkCityLocationValid with the fixed scene "short_rental", and returns the Boolean answer
   * through the callback.
   */
  public void submitShortRental(
      String cartid,
      String startId,
      String endId,
      long startTime,
      long endTime,
      final RequestCallback<Boolean> callback) {
    AppControl.getApiService()
        .checkCityLocationValid(
            cartid,
            "short_rental",
            startId,
            endId,
            startTime,
            endTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<Boolean>() {
                  @Override
                  protected void onAttachSuccess(Boolean aBoolean) {
                    callback.onSuccess(aBoolean);
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    callback.onError(errorMessage.getErrmsg());
                  }
                }));
  }

  /**
   * Result is published only through bannerStatus, never returned.
   */
  public void loadHomeBanners() {
    AppControl.getApiService()
        .listHomeBanners()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            addObserver(
                new BaseObserver<List<HomeBannerBean>>() {

                  @Override
                  protected void onAttachSuccess(List<HomeBannerBean> bean) {
                    HomeBannerStatusBean status = new HomeBannerStatusBean();
                    // A non-empty list yields status 1 carrying the banners; a null or empty list
                    // yields status 2 with no banners attached.
                    if (bean != null && bean.size() > 0) {
                      status.setStatus(1);
                      status.setBean(bean);
                      bannerStatus.setValue(status);
                    } else {
                      status.setStatus(2);
                      bannerStatus.setValue(status);
                    }
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                    // A failed request sets the same status 2 as an empty list, so observers can't
                    // tell the two apart by status.
                    HomeBannerStatusBean status = new HomeBannerStatusBean();
                    status.setStatus(2);
                    bannerStatus.setValue(status);
                  }
                }));
  }
}
