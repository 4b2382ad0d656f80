/*
 * Fills the four view fields of ChargeDetailAdapter2.ViewHolder from a row view by id when that
 * holder calls ButterKnife.bind, and clears them again in unbind.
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

public class ChargeDetailAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ChargeDetailAdapter2.ViewHolder target;

  @UiThread
  public ChargeDetailAdapter2$ViewHolder_ViewBinding(ChargeDetailAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another class, so a
    // mismatched layout fails as soon as the holder is built.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once the target is null the binder is spent, and any further unbind throws.
    ChargeDetailAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvState = null;
    target.tvName = null;
    target.llyRoot = null;
  }
}
