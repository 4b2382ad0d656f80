/*
 * Fills the four view fields of CarInfoRecyclerAdapter.ViewHolder from the item view and clears
 * them in unbind. The field names do not all match the ids: tvAddress is bound to tv_message and
 * mRoot to root_item. Each view is required, so a missing id fails when the binding is built. A
 * second unbind throws because the target is already cleared.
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

public class CarInfoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarInfoRecyclerAdapter.ViewHolder target;

  @UiThread
  public CarInfoRecyclerAdapter$ViewHolder_ViewBinding(CarInfoRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_item, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.mRoot = null;
  }
}
