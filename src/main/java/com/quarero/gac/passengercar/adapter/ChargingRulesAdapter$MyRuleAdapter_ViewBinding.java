/*
 * Fills the duration label and two cost fields of ChargingRulesAdapter.MyRuleAdapter from a rule
 * row by id when that holder calls ButterKnife.bind, and clears them in unbind.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ChargingRulesAdapter$MyRuleAdapter_ViewBinding implements Unbinder {
  private ChargingRulesAdapter.MyRuleAdapter target;

  @UiThread
  public ChargingRulesAdapter$MyRuleAdapter_ViewBinding(ChargingRulesAdapter.MyRuleAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or names a view of another class, so
    // layout mismatches surface at holder creation.
    target.tvConfirmUseCarDuration = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_duration, "field 'tvConfirmUseCarDuration'", TextView.class);
    target.tvConfirmUseCarTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost, "field 'tvConfirmUseCarTimeCost'", TextView.class);
    target.tvConfirmUseCarTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost2, "field 'tvConfirmUseCarTimeCost2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind the target is null, so later calls throw rather than clearing twice.
    ChargingRulesAdapter.MyRuleAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmUseCarDuration = null;
    target.tvConfirmUseCarTimeCost = null;
    target.tvConfirmUseCarTimeCost2 = null;
  }
}
