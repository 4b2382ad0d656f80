/*
 * Pages through nearby rental points for the reservation screen. loadMorePoints and refreshPoints
 * only move the page counter; requestPoints then writes it into the request and asks ReserveModel
 * for that page. Page 0 comes back through onSuccess and is shown with showNearbyPoints, and later
 * pages come back through onComplete and are shown with showPoints. On failure the point list is
 * reset, a message accepted by CodeUtils.isType401 logs out, and a later page's counter steps
 * back.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.Activity;
import android.text.TextUtils;

import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class ReservePointPresenter
    extends BasePresenter<ReserveRentContract.ReserveRentView, ReserveRentContract.ReserveRentModel>
    implements ReserveRentContract.ReserveRentPresenter {

  @Override
  protected void initModel() {
    model = new ReserveModel();
  }

  /**
   * Zero-based page number; only page 0 is routed to onSuccess by the model.
   */
  private int pageIndex = 0;

  public ReservePointPresenter(ReserveRentContract.ReserveRentView view, Activity activity) {
    super(view, activity);
  }

  @Override
  public void requestPoints(ReserveRentPointParams params) {
    // The loading indicator is shown only when no fuzzy-search text is set, while dismissLoading
    // is still called on every outcome.
    if (TextUtils.isEmpty(params.getFuzzySearch())) {
      view.showLoading();
    }
    // The counter is read at call time, so loadMorePoints or refreshPoints must be called before
    // this method.
    params.setCurrent(String.valueOf(pageIndex));
    model.fetchNearbyPoints(
        params,
        new SimpleCallback<List<ReserveRentPointBean>>() {
          @Override
          public void onError(String msg) {
            if (CodeUtils.isType401(msg)) {
              logout();
            } else {
              view.showMessage(msg);
            }
            // The error path resets the point list whether the first or a later page failed.
            view.resetPointList();
            view.dismissLoading();
            // undo the page advance of a failed load-more request
            if (pageIndex > 0) decrementPage();
          }

          @Override
          public void onSuccess(List<ReserveRentPointBean> data) {
            if (view != null) {
              view.showNearbyPoints(data);
              view.dismissLoading();
            }
          }

          @Override
          public void onComplete(List<ReserveRentPointBean> data) {
            if (view == null) {
              return;
            }
            // A null or empty later page ends paging: the counter steps back, e.g. from 2 to 1, so
            // the next loadMorePoints asks for page 2 again, and showPoints still receives the
            // list.
            if (data != null && data.size() > 0) {
              view.showPoints(data);
            } else {
              decrementPage();
              view.showPoints(data);
            }
            view.dismissLoading();
          }
        });
  }

  private void decrementPage() {
    pageIndex--;
  }

  @Override
  public void loadMorePoints() {
    pageIndex++;
  }

  @Override
  public void refreshPoints() {
    pageIndex = 0;
  }
}
