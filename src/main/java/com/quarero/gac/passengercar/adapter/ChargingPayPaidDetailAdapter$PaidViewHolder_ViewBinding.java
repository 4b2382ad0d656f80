/*
 * Fills the time, amount, type and status fields of ChargingPayPaidDetailAdapter.PaidViewHolder
 * from a payment row by id when the holder calls ButterKnife.bind, and nulls them in unbind.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ChargingPayPaidDetailAdapter$PaidViewHolder_ViewBinding implements Unbinder {
  private ChargingPayPaidDetailAdapter.PaidViewHolder target;

  @UiThread
  public ChargingPayPaidDetailAdapter$PaidViewHolder_ViewBinding(
      ChargingPayPaidDetailAdapter.PaidViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw while the holder is being
    // built.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared in one step, so repeating unbind throws instead of running
    // twice.
    ChargingPayPaidDetailAdapter.PaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAmount = null;
    target.tvType = null;
    target.tvStatus = null;
  }
}
