/*
 * Connects a CampaignRecyclerAdapter.CommonViewHolder to its item views: the constructor looks up
 * four required views by id in the source view and stores them in the holder's fields, and unbind
 * clears them again. The binding keeps the holder as its target until unbind, which can run only
 * once.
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

public class CampaignRecyclerAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private CampaignRecyclerAdapter.CommonViewHolder target;

  @UiThread
  public CampaignRecyclerAdapter$CommonViewHolder_ViewBinding(
      CampaignRecyclerAdapter.CommonViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llCamp = Utils.findRequiredViewAsType(source, R.id.llCamp, "field 'llCamp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignRecyclerAdapter.CommonViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvDate = null;
    target.llCamp = null;
  }
}
