/*
 * Looks up the seven required child views of a TripRecyclerScAdapter row by id and assigns them to
 * the holder's fields, then nulls them all on unbind. unbind clears its holder reference first, so
 * it can run only once per instance.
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

public class TripRecyclerScAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private TripRecyclerScAdapter.ViewHolder target;

  @UiThread
  public TripRecyclerScAdapter$ViewHolder_ViewBinding(TripRecyclerScAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class. The quoted string names
    // the field in that error.
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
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
    TripRecyclerScAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than nulling fields on a holder that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewTakeCar = null;
    target.itemRoutelistviewBackCar = null;
    target.itemRoutelistviewCarSeries = null;
    target.mRoot = null;
    target.tvFee = null;
    target.tvOrderType = null;
  }
}
