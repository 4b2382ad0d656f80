/*
 * Binds the five view fields of an EnsureServiceAdapter.ViewHolder to views found by id under a
 * service row, and nulls them in unbind, which works only once.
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

public class EnsureServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnsureServiceAdapter.ViewHolder target;

  @UiThread
  public EnsureServiceAdapter$ViewHolder_ViewBinding(EnsureServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // quoted field in the message.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.cbSelectService = Utils.findRequiredViewAsType(source, R.id.cbSelectService, "field 'cbSelectService'", CheckBox.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled; a repeat call sees null and
    // throws IllegalStateException.
    EnsureServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvState = null;
    target.tvName = null;
    target.cbSelectService = null;
    target.llyRoot = null;
  }
}
