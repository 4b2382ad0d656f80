/*
 * Fills the four view fields of a CampaignRecyclerAdapter.RechargeViewHolder by id lookup in the
 * given item view, using the same ids as the common holder, and empties them again in unbind. Each
 * lookup is required, so a layout missing one of these ids fails at construction rather than
 * leaving a field null.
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

public class CampaignRecyclerAdapter$RechargeViewHolder_ViewBinding implements Unbinder {
  private CampaignRecyclerAdapter.RechargeViewHolder target;

  @UiThread
  public CampaignRecyclerAdapter$RechargeViewHolder_ViewBinding(
      CampaignRecyclerAdapter.RechargeViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llCamp = Utils.findRequiredViewAsType(source, R.id.llCamp, "field 'llCamp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignRecyclerAdapter.RechargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvDate = null;
    target.llCamp = null;
  }
}
