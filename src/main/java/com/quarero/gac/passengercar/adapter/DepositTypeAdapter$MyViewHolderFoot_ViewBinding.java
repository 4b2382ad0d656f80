/*
 * Looks up the seven views of the deposit adapter's MyViewHolderFoot row by id and assigns them to
 * its fields, then nulls them all on unbind. Field names and ids differ: tvFootDepositItem1_1,
 * tvFootDepositItem1_2, cbFootDepositItem1 and rlFootDepositItem1 take the item2 ids, so a layout
 * change must keep those ids. Any missing or wrongly typed view makes construction throw with the
 * field name in the message.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DepositTypeAdapter$MyViewHolderFoot_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderFoot target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderFoot_ViewBinding(DepositTypeAdapter.MyViewHolderFoot target,
      View source) {
    this.target = target;

    target.tvFootDepositItem1_1 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item2_1, "field 'tvFootDepositItem1_1'", TextView.class);
    target.tvFootDepositItem1_2 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item2_2, "field 'tvFootDepositItem1_2'", TextView.class);
    target.cbFootDepositItem1 = Utils.findRequiredViewAsType(source, R.id.cb_deposit_item2, "field 'cbFootDepositItem1'", CheckBox.class);
    target.tvFootDepositItemAuth = Utils.findRequiredViewAsType(source, R.id.tv_deposit_auth, "field 'tvFootDepositItemAuth'", TextView.class);
    // The head row uses this same id; each holder searches only inside its own source view.
    target.tv_deposit_current_num = Utils.findRequiredViewAsType(source, R.id.tv_deposit_current_num, "field 'tv_deposit_current_num'", TextView.class);
    target.iv_deposit_help = Utils.findRequiredViewAsType(source, R.id.iv_deposit_help, "field 'iv_deposit_help'", ImageView.class);
    target.rlFootDepositItem1 = Utils.findRequiredViewAsType(source, R.id.rl_deposit_item2, "field 'rlFootDepositItem1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvFootDepositItem1_1 = null;
    target.tvFootDepositItem1_2 = null;
    target.cbFootDepositItem1 = null;
    target.tvFootDepositItemAuth = null;
    target.tv_deposit_current_num = null;
    target.iv_deposit_help = null;
    target.rlFootDepositItem1 = null;
  }
}
