/*
 * Looks up each required child view of a trip list row by resource id and stores it in the
 * matching field of a TripRecyclerAdapter.ViewHolder, then clears those fields on unbind. The
 * constructor fills nine fields from the source view. unbind first nulls the stored holder, so a
 * second call fails, and then nulls the same nine fields.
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

public class TripRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  private TripRecyclerAdapter.ViewHolder target;

  @UiThread
  public TripRecyclerAdapter$ViewHolder_ViewBinding(TripRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the row or the view is not of
    // the given class. The quoted string names the field in that error message.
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
    TripRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance cannot unbind again.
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
