/*
 * Binds the single detail-line TextView of a subscription detail row to its holder field, and
 * unbind() clears it again. A second unbind() call throws.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderPaymentSelectSubscribeDialogUtil$SelectSubscribeAdapter$SubscribeDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.SubscribeDetailsAdapter.MyViewHolder target;

  @UiThread
  public OrderPaymentSelectSubscribeDialogUtil$SelectSubscribeAdapter$SubscribeDetailsAdapter$MyViewHolder_ViewBinding(OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.SubscribeDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.tv_details is absent from source or is not a TextView.
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.SubscribeDetailsAdapter.MyViewHolder target = this.target;
    // The field is set to null before the holder is cleared, so any later unbind() fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetails = null;
  }
}
