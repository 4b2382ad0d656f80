/*
 * Assigns the deposit adapter's two head-row text views by id and nulls them on unbind. A missing
 * or wrongly typed view makes construction throw.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DepositTypeAdapter$MyViewHolderHead_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderHead target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderHead_ViewBinding(DepositTypeAdapter.MyViewHolderHead target,
      View source) {
    this.target = target;

    // Both the current-number view and the whitelist state view are required in the inflated head
    // layout.
    target.tvDepositCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_deposit_current_num, "field 'tvDepositCurrentNum'", TextView.class);
    target.tvWhitelistDepositState = Utils.findRequiredViewAsType(source, R.id.tv_whitelist_deposit_state, "field 'tvWhitelistDepositState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderHead target = this.target;
    // Throws when unbind is repeated, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositCurrentNum = null;
    target.tvWhitelistDepositState = null;
  }
}
