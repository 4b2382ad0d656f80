/*
 * Binds each view of one subscription row to its field on the row holder by resource id, and
 * unbind() clears those fields again. The constructor must run before unbind(), and unbind() may
 * run only once per instance.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderPaymentSelectSubscribeDialogUtil$SelectSubscribeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It stays set until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.MyViewHolder target;

  @UiThread
  public OrderPaymentSelectSubscribeDialogUtil$SelectSubscribeAdapter$MyViewHolder_ViewBinding(OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type. The quoted field name goes into that error message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvSubscrbieName = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_name, "field 'tvSubscrbieName'", TextView.class);
    target.tvCanReduce = Utils.findRequiredViewAsType(source, R.id.tv_can_reduce, "field 'tvCanReduce'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llDetailsInfo = Utils.findRequiredViewAsType(source, R.id.ll_details_info, "field 'llDetailsInfo'", LinearLayout.class);
    target.rvDetailsInfo = Utils.findRequiredViewAsType(source, R.id.rv_details_info, "field 'rvDetailsInfo'", RecyclerView.class);
    target.tvCanUseDate = Utils.findRequiredViewAsType(source, R.id.tv_can_use_date, "field 'tvCanUseDate'", TextView.class);
    target.llCannotUseReason = Utils.findRequiredViewAsType(source, R.id.ll_cannot_use_reason, "field 'llCannotUseReason'", LinearLayout.class);
    target.tvCannotUseReason = Utils.findRequiredViewAsType(source, R.id.tv_cannot_use_reason, "field 'tvCannotUseReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentSelectSubscribeDialogUtil.SelectSubscribeAdapter.MyViewHolder target = this.target;
    // Reading the field into a local and nulling it first makes a second unbind() throw instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.llRoot = null;
    target.tvSubscrbieName = null;
    target.tvCanReduce = null;
    target.ivCheck = null;
    target.llDetailsInfo = null;
    target.rvDetailsInfo = null;
    target.tvCanUseDate = null;
    target.llCannotUseReason = null;
    target.tvCannotUseReason = null;
  }
}
