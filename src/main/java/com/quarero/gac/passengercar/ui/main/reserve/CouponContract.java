/*
 * Declares the three interfaces of the paged coupon list. The presenter takes page commands and
 * load requests. The model fetches one page of coupons through a callback. View2 receives the
 * first page, later pages and the end of a refresh.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentCouponParams;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public class CouponContract {

  /**
   * showCoupons replaces the list with a first page, appendCoupons adds a later page, and
   * onCouponsRefreshed ends a refresh after a failure.
   */
  interface View2 extends BaseView {
    void showCoupons(List<ReserveRentCouponBean> coupons);

    void appendCoupons(List<ReserveRentCouponBean> coupons);

    void onCouponsRefreshed();
  }

  interface CouponModel extends Destroyable {
    void fetchCoupons(ReserveRentCouponParams params, SimpleCallback<List<ReserveRentCouponBean>> callback);
  }

  /**
   * incrementPage and resetPage only move the page counter; loadCoupons must be called afterwards
   * for the new page to be fetched.
   */
  interface Presenter extends dalvenix.zensator.common.core.Presenter {
    void loadCoupons(ReserveRentCouponParams params);

    void incrementPage();

    void resetPage();
  }
}
