/*
 * Binds the coupon card's views into a ReserveRentCouponListAdapter.MyViewHolder, and later
 * releases them. The constructor looks up each view by its id inside the row view and stores it in
 * the matching holder field. unbind reverses this by nulling every field the constructor set. The
 * holder's own constructor calls ButterKnife.bind, so all these fields are filled before the
 * adapter first binds data into the row.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ReserveRentCouponListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ReserveRentCouponListAdapter.MyViewHolder target;

  @UiThread
  public ReserveRentCouponListAdapter$MyViewHolder_ViewBinding(
      ReserveRentCouponListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the row or the view has another class. A layout change that drops or retypes
    // any of these ids therefore fails when the holder is created, not later while drawing.
    target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
    target.rlCouponLeft = Utils.findRequiredViewAsType(source, R.id.rl_coupon_left, "field 'rlCouponLeft'", LinearLayout.class);
    target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
    target.tvCouponItem2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_2, "field 'tvCouponItem2'", TextView.class);
    target.tvCouponItem3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_3, "field 'tvCouponItem3'", TextView.class);
    target.tvCouponItem4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_4, "field 'tvCouponItem4'", TextView.class);
    target.tvCouponItem5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_5, "field 'tvCouponItem5'", TextView.class);
    target.tvCouponItem6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_6, "field 'tvCouponItem6'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tvCarTypeName'", TextView.class);
    target.tvCouponItem7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_7, "field 'tvCouponItem7'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.textView_coupon_type = Utils.findRequiredViewAsType(source, R.id.textView_coupon_type, "field 'textView_coupon_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveRentCouponListAdapter.MyViewHolder target = this.target;
    // Clearing this.target right after the check makes any later unbind call fail here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be released even while the holder object
    // itself is still reachable.
    target.llCouponParent = null;
    target.rlCouponLeft = null;
    target.llCouponRight = null;
    target.tvCouponItem2 = null;
    target.tvCouponItem3 = null;
    target.tvCouponItem4 = null;
    target.tvCouponItem5 = null;
    target.tvCouponItem6 = null;
    target.tvCityName = null;
    target.tvCarTypeName = null;
    target.tvCouponItem7 = null;
    target.tvActivityTitle = null;
    target.cvMore = null;
    target.textView_coupon_type = null;
  }
}
