/*
 * Binds the four text views of a paid-detail row into PlatformPayPaidDetailAdapter.PaidViewHolder
 * by id and clears them again on unbind. A lookup throws if an id is absent or the view is not a
 * TextView, and unbind throws if it is called a second time.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class PlatformPayPaidDetailAdapter$PaidViewHolder_ViewBinding implements Unbinder {
  private PlatformPayPaidDetailAdapter.PaidViewHolder target;

  @UiThread
  public PlatformPayPaidDetailAdapter$PaidViewHolder_ViewBinding(
      PlatformPayPaidDetailAdapter.PaidViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformPayPaidDetailAdapter.PaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be detected.
    this.target = null;

    target.tvTime = null;
    target.tvAmount = null;
    target.tvType = null;
    target.tvStatus = null;
  }
}
