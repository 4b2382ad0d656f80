/*
 * Binds the nine view fields of a DzTripRecyclerAdapter.ViewHolder to views found by id inside an
 * inflated trip row, and clears them again in unbind. The constructor must run against the row's
 * root view before the holder's fields are read, and unbind may run only once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class DzTripRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private DzTripRecyclerAdapter.ViewHolder target;

  @UiThread
  public DzTripRecyclerAdapter$ViewHolder_ViewBinding(DzTripRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id, casts the view to the given class and throws if the
    // view is missing or of another class; the quoted field name goes into that error message. The
    // two address ids are requested as MarqueTextView, so the layout must declare them with that
    // type.
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
    target.iv_car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'iv_car_loading'", ImageView.class);
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewCarcode = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carcode, "field 'itemRoutelistviewCarcode'", TextView.class);
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.itemRouteListviewStatusofRule = Utils.findRequiredViewAsType(source, R.id.item_routelistview_status_of_rule, "field 'itemRouteListviewStatusofRule'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is nulled, so its fields can still be
    // cleared; a second unbind finds null and throws.
    DzTripRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewComments = null;
    target.iv_car_loading = null;
    target.itemReturncardAddress = null;
    target.itemRoutelistviewCarcode = null;
    target.itemRoutelistviewCarplace = null;
    target.mRoot = null;
    target.itemRouteListviewStatusofRule = null;
    target.tvOrderType = null;
  }
}
