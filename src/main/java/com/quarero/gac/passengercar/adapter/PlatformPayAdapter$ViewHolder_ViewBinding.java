/*
 * Wires the six views of a pay-list row into the fields of PlatformPayAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id under the given root and casts it to the
 * field's type. unbind clears the fields so the holder stops referencing them, and it may run only
 * once per binding.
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
import com.quarero.gac.passengercar.view.MarqueTextView;

public class PlatformPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlatformPayAdapter.ViewHolder target;

  @UiThread
  public PlatformPayAdapter$ViewHolder_ViewBinding(PlatformPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type; the quoted field name is used only in that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_new, "field 'tvTime'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvPaidValue = Utils.findRequiredViewAsType(source, R.id.tv_paid_value, "field 'tvPaidValue'", TextView.class);
    target.mtvReason = Utils.findRequiredViewAsType(source, R.id.mtv_reason, "field 'mtvReason'", MarqueTextView.class);
    target.tvStatusPay = Utils.findRequiredViewAsType(source, R.id.tv_status_pay, "field 'tvStatusPay'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformPayAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTotalValue = null;
    target.tvPaidValue = null;
    target.mtvReason = null;
    target.tvStatusPay = null;
    target.mRoot = null;
  }
}
