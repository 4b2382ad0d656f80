/*
 * Wires the pay-rule holder's text field to its view and clears it again. unbind() may run only
 * once, because it clears the stored target first and a second call then throws.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ChargingRulesPayDetailAdapter$MyPayRuleAdapter_ViewBinding implements Unbinder {
  private ChargingRulesPayDetailAdapter.MyPayRuleAdapter target;

  @UiThread
  public ChargingRulesPayDetailAdapter$MyPayRuleAdapter_ViewBinding(
      ChargingRulesPayDetailAdapter.MyPayRuleAdapter target, View source) {
    this.target = target;

    // The lookup throws when the source view lacks this id or the view is not a TextView, so the
    // rule item layout must provide one.
    target.tvPayDetailRules = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_rules_item, "field 'tvPayDetailRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingRulesPayDetailAdapter.MyPayRuleAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayDetailRules = null;
  }
}
