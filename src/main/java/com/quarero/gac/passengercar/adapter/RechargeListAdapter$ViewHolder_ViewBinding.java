/*
 * Binds the amount CheckBox of a recharge-list row into RechargeListAdapter.ViewHolder and clears
 * it on unbind, which may run only once. A missing or non-CheckBox view under btn_money makes the
 * lookup throw.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class RechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeListAdapter.ViewHolder target;

  @UiThread
  public RechargeListAdapter$ViewHolder_ViewBinding(RechargeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnMoney = Utils.findRequiredViewAsType(source, R.id.btn_money, "field 'btnMoney'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoney = null;
  }
}
