/*
 * Fills a car-picture row holder with its root layout and image view, and clears both on unbind; a
 * second unbind throws because target is nulled first.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DailyOrderRentDetailCarPicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DailyOrderRentDetailCarPicAdapter.MyViewHolder target;

  /**
   * Both ids are required in the row layout; if either is missing or is not of the declared class,
   * the lookup throws an IllegalStateException.
   */
  @UiThread
  public DailyOrderRentDetailCarPicAdapter$MyViewHolder_ViewBinding(
      DailyOrderRentDetailCarPicAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyOrderRentDetailCarPicAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivCarPic = null;
  }
}
