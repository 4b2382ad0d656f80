/*
 * Connects a CouponRecyclerAdapter2.ViewHolder2 to its footer layout: the constructor finds the
 * history TextView inside the inflated view and stores it on the holder, and unbind drops that
 * reference again.
 */
package com.quarero.gac.passengercar.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CouponRecyclerAdapter2$ViewHolder2_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder2 target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder2_ViewBinding(CouponRecyclerAdapter2.ViewHolder2 target,
      View source) {
    this.target = target;

    // Throws if the footer layout has no view with this id or it is not a TextView; the quoted
    // text names the field in that error.
    target.tv_history_coupon = Utils.findRequiredViewAsType(source, R.id.tv_history_coupon, "field 'tv_history_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder2 target = this.target;
    // A nulled target marks a finished unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_coupon = null;
  }
}
