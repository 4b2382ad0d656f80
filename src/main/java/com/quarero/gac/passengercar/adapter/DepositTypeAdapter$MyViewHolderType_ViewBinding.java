/*
 * Wires the four views of a deposit-level item row to MyViewHolderType's fields by id and clears
 * them again on unbind. The four views are two texts, a check box and the clickable row container.
 * Required-view lookups throw when an id is absent or its view is of another class, and the
 * message names the field.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DepositTypeAdapter$MyViewHolderType_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderType target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderType_ViewBinding(DepositTypeAdapter.MyViewHolderType target,
      View source) {
    this.target = target;

    target.tvDepositItem1_1 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item1_1, "field 'tvDepositItem1_1'", TextView.class);
    target.tvDepositItem1_2 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item1_2, "field 'tvDepositItem1_2'", TextView.class);
    target.cbDepositItem1 = Utils.findRequiredViewAsType(source, R.id.cb_deposit_item1, "field 'cbDepositItem1'", CheckBox.class);
    // rlDepositItem1 is the whole-row container that DepositTypeAdapter gives a click listener.
    target.rlDepositItem1 = Utils.findRequiredViewAsType(source, R.id.rl_deposit_item1, "field 'rlDepositItem1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderType target = this.target;
    // Guards against a second unbind, since after the first one target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositItem1_1 = null;
    target.tvDepositItem1_2 = null;
    target.cbDepositItem1 = null;
    target.rlDepositItem1 = null;
  }
}
