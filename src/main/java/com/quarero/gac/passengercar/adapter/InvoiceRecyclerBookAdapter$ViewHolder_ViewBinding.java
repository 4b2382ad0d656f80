/*
 * Binds the eight views of an invoice order row into the fields of
 * InvoiceRecyclerBookAdapter.ViewHolder by looking each one up by id in the row view. unbind sets
 * the same fields back to null, and it may run only once per binding.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class InvoiceRecyclerBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private InvoiceRecyclerBookAdapter.ViewHolder target;

  @UiThread
  public InvoiceRecyclerBookAdapter$ViewHolder_ViewBinding(
      InvoiceRecyclerBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the inflated row or
    // the view found has another type.
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.itemRoutelistviewTakeCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_takeCar, "field 'itemRoutelistviewTakeCar'", MarqueTextView.class);
    target.itemRoutelistviewBackCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_backCar, "field 'itemRoutelistviewBackCar'", MarqueTextView.class);
    target.itemRoutelistviewCarSeries = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carSeries, "field 'itemRoutelistviewCarSeries'", MarqueTextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecyclerBookAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoutelistviewTime = null;
    target.cb_select = null;
    target.itemRoutelistviewTakeCar = null;
    target.itemRoutelistviewBackCar = null;
    target.itemRoutelistviewCarSeries = null;
    target.mRoot = null;
    target.tvFee = null;
    target.tvOrderType = null;
  }
}
