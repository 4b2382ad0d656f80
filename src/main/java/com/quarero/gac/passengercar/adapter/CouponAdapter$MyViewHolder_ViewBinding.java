/*
 * Connects a CouponAdapter.MyViewHolder to the views of one coupon row. The constructor finds the
 * row's outer layout, its left and right parts and seven text views in the inflated item, and
 * writes each into the matching holder field. The adapter's bind step then only sets text,
 * visibility, backgrounds and the click listener on those fields. unbind() reverses this by
 * nulling every field, and it may run once per binding object.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.MyViewHolder target;

  @UiThread
  public CouponAdapter$MyViewHolder_ViewBinding(CouponAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type. If one is absent, binding stops with
    // an exception whose message names the field in quotes, so layout ids and these fields have to
    // stay in step.
    target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
    target.rlCouponLeft = Utils.findRequiredViewAsType(source, R.id.rl_coupon_left, "field 'rlCouponLeft'", RelativeLayout.class);
    target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
    target.tvCouponItem1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_1, "field 'tvCouponItem1'", TextView.class);
    target.tvCouponItem2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_2, "field 'tvCouponItem2'", TextView.class);
    target.tvCouponItem3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_3, "field 'tvCouponItem3'", TextView.class);
    target.tvCouponItem4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_4, "field 'tvCouponItem4'", TextView.class);
    target.tvCouponItem5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_5, "field 'tvCouponItem5'", TextView.class);
    target.tvCouponItem6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_6, "field 'tvCouponItem6'", TextView.class);
    target.tvCouponItem7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_7, "field 'tvCouponItem7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.MyViewHolder target = this.target;
    // Clearing target first is what makes a repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCouponParent = null;
    target.rlCouponLeft = null;
    target.llCouponRight = null;
    target.tvCouponItem1 = null;
    target.tvCouponItem2 = null;
    target.tvCouponItem3 = null;
    target.tvCouponItem4 = null;
    target.tvCouponItem5 = null;
    target.tvCouponItem6 = null;
    target.tvCouponItem7 = null;
  }
}
