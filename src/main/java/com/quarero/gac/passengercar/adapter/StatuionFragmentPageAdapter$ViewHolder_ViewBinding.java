/*
 * Connects StatuionFragmentPageAdapter.ViewHolder's five text views and car image to a
 * station_pager_item_list page view, and releases them in unbind. The holder's constructor
 * triggers this through ButterKnife.bind. unbind nulls all six fields, so the holder stops
 * referencing the page's views, and it throws IllegalStateException on a repeated call.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class StatuionFragmentPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatuionFragmentPageAdapter.ViewHolder target;

  @UiThread
  public StatuionFragmentPageAdapter$ViewHolder_ViewBinding(StatuionFragmentPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the page layout with the stated view type. Otherwise the lookup
    // throws an error naming the quoted field.
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'car_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatuionFragmentPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateLicenseNo = null;
    target.tvBrandName = null;
    target.tvMinPrice = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.car_loading = null;
  }
}
