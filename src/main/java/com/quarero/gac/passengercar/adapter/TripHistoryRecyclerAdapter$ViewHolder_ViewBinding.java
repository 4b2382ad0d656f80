/*
 * Links each field of TripHistoryRecyclerAdapter.ViewHolder to its view in the inflated row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor locates this class from the
 * holder's binary name plus _ViewBinding and runs the lookups by constructing it.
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

public class TripHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripHistoryRecyclerAdapter.ViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of another type throws and names the quoted
   * field, so the row layout must carry all six ids.
   */
  @UiThread
  public TripHistoryRecyclerAdapter$ViewHolder_ViewBinding(TripHistoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_name, "field 'tvInvoiceTypeName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes any later unbind throw.
    TripHistoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceTime = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceType = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceTypeName = null;
    target.mRoot = null;
  }
}
