/*
 * Wires a HomeTakeCarPointListAdapter.MyViewHolder to its row view. The constructor looks up six
 * child views in source by resource id and stores them in the holder's fields, and unbind clears
 * them again. Between those two calls the holder is kept in target, and unbind may run only once.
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

public class HomeTakeCarPointListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeTakeCarPointListAdapter.MyViewHolder target;

  @UiThread
  public HomeTakeCarPointListAdapter$MyViewHolder_ViewBinding(
      HomeTakeCarPointListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing from source, or,
    // for the typed lookups, if the view has another class. viewDivider is kept as a plain View.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvPointName = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tvPointName'", TextView.class);
    target.tvAddresss = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddresss'", TextView.class);
    target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seat_number, "field 'tvSeatNumber'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTakeCarPointListAdapter.MyViewHolder target = this.target;
    // A repeat unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvPointName = null;
    target.tvAddresss = null;
    target.tvSeatNumber = null;
    target.tvDistance = null;
    target.viewDivider = null;
  }
}
