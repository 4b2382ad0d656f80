/*
 * Connects the four view fields of a DailyCouponAdapter row holder to views found by id in the
 * inflated row, and clears them again on unbind. The constructor runs once per holder, and unbind
 * may then be called once.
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

public class DailyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyCouponAdapter.ViewHolder target;

  @UiThread
  public DailyCouponAdapter$ViewHolder_ViewBinding(DailyCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or its view
    // is of another class.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCouponAdapter.ViewHolder target = this.target;
    // A second unbind lands here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.cbSelect = null;
    target.tvName = null;
    target.llyRoot = null;
  }
}
