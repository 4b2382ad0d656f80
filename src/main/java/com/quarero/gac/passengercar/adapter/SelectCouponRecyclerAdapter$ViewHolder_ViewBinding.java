/*
 * Fills the five view fields of a SelectCouponRecyclerAdapter.ViewHolder from the coupon row
 * layout when ButterKnife.bind runs in the holder's constructor. unbind clears the target first
 * and then sets each field back to null, so the holder stops referencing the row's views.
 */
package com.quarero.gac.passengercar.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SelectCouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponRecyclerAdapter.ViewHolder target;

  @UiThread
  public SelectCouponRecyclerAdapter$ViewHolder_ViewBinding(
      SelectCouponRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view has a
    // different class; the quoted text names the field in that error.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // mRoot is looked up as a LinearLayout to match the holder field that the adapter styles and
    // tags.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponRecyclerAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.mRoot = null;
  }
}
