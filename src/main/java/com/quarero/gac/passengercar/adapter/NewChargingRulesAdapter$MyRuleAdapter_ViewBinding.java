/*
 * Finds the three TextViews of one charging-rule row by id and stores them in the holder's fields.
 * unbind sets those fields back to null. The constructor throws if a view is missing or has a
 * different type. A second unbind throws because target is already null.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class NewChargingRulesAdapter$MyRuleAdapter_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Setting it to null in unbind is what marks the binding as cleared.
   */
  private NewChargingRulesAdapter.MyRuleAdapter target;

  @UiThread
  public NewChargingRulesAdapter$MyRuleAdapter_ViewBinding(NewChargingRulesAdapter.MyRuleAdapter target,
      View source) {
    this.target = target;

    target.tvConfirmUseCarDuration = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_duration, "field 'tvConfirmUseCarDuration'", TextView.class);
    target.tvConfirmUseCarTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost, "field 'tvConfirmUseCarTimeCost'", TextView.class);
    target.tvConfirmUseCarTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost2, "field 'tvConfirmUseCarTimeCost2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChargingRulesAdapter.MyRuleAdapter target = this.target;
    // Clearing target before the fields makes any later unbind call fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmUseCarDuration = null;
    target.tvConfirmUseCarTimeCost = null;
    target.tvConfirmUseCarTimeCost2 = null;
  }
}
