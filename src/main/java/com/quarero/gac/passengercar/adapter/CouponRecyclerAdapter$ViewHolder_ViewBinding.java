/*
 * Fills the five view fields of a CouponRecyclerAdapter.ViewHolder from one inflated coupon card
 * and clears them again in unbind(). The adapter's bind step uses all five, and unbind() may run
 * only once per object.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter.ViewHolder target;

  @UiThread
  public CouponRecyclerAdapter$ViewHolder_ViewBinding(CouponRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tvEntime is looked up under the id tv_end_time. Each lookup throws, naming the field, if the
    // view is missing or of another type.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.mRoot = null;
  }
}
