/*
 * Drives a paged coupon list. A caller moves the page counter with incrementPage or resetPage,
 * then calls loadCoupons, which writes the counter into the request and asks ReserveCouponModel
 * for that page. Page 0 comes back through onSuccess and replaces the list, while later pages come
 * back through onComplete and are appended. A failure shows the message, or logs out when
 * CodeUtils.isType401 accepts it. The counter steps back when a later page fails or comes back
 * empty, so the next load-more asks for the same page again.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentCouponParams;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class CouponListPresenter extends BasePresenter<CouponContract.View2, CouponContract.CouponModel> implements CouponContract.Presenter {
  @Override
  protected void initModel() {
    model = new ReserveCouponModel();
  }

  /**
   * Zero-based page number; page 0 is the only page the model routes to onSuccess.
   */
  private int pageIndex = 0;

  public CouponListPresenter(CouponContract.View2 view, Activity activity) {
    super(view, activity);
  }

  @Override
  public void loadCoupons(ReserveRentCouponParams params) {
    view.showLoading();
    // The counter is read at call time, so page changes must come first; after two incrementPage
    // calls from 0 the request carries "2".
    params.setCurrentPage(String.valueOf(pageIndex));
    model.fetchCoupons(params, new SimpleCallback<List<ReserveRentCouponBean>>() {
      @Override
      public void onError(String msg) {
        if (CodeUtils.isType401(msg)) {
          logout();
        } else if (view != null) {
          view.showMessage(msg);
        }
        // The view's refresh state is ended on every failure while the view is still attached.
        if (view != null) {
          view.onCouponsRefreshed();
          view.dismissLoading();
        }
        // undo the page advance of a failed load-more request
        if (pageIndex > 0) decrementPage();
      }

      @Override
      public void onSuccess(List<ReserveRentCouponBean> data) {
        if (view != null) {
          view.showCoupons(data);
          view.dismissLoading();
        }
      }

      @Override
      public void onComplete(List<ReserveRentCouponBean> data) {
        if (view == null) {
          return;
        }
        // A null or empty later page means no more data: the counter steps back, e.g. from 3 to 2,
        // and appendCoupons still receives that list.
        if (data != null && data.size() > 0) {
          view.appendCoupons(data);
        } else {
          decrementPage();
          view.appendCoupons(data);
        }
        view.dismissLoading();
      }
    });
  }

  private void decrementPage() {
    pageIndex--;
  }

  @Override
  public void incrementPage() {
    pageIndex++;
  }

  @Override
  public void resetPage() {
    pageIndex = 0;
  }
}
