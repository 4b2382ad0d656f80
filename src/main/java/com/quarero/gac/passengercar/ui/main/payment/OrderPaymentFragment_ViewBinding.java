/*
 * Binds the two TextViews of OrderPaymentFragment by id on construction and clears them on unbind.
 * Lookup fails when either id is missing from the layout. A second unbind throws
 * IllegalStateException because the target reference is nulled on the first.
 */
package com.quarero.gac.passengercar.ui.main.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderPaymentFragment_ViewBinding implements Unbinder {
  private OrderPaymentFragment target;

  @UiThread
  public OrderPaymentFragment_ViewBinding(OrderPaymentFragment target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvToPay = null;
  }
}
