/*
 * Fills the view fields of a CouponRecyclerAdapter2.ViewHolder from its coupon row layout. The
 * constructor runs once per holder, from ButterKnife.bind in the holder's constructor, and looks
 * up each of the six views by id. unbind later clears the target and sets every field back to
 * null, so the holder no longer references the row's views.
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

public class CouponRecyclerAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder_ViewBinding(CouponRecyclerAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view has a
    // different class; the quoted text names the field in that error.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemainderAmountStop = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount_stop, "field 'tvRemainderAmountStop'", TextView.class);
    // mRoot must be a LinearLayout, because the holder field and the adapter's background, tag and
    // click handling rely on that type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws here rather
    // than touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.tvRemainderAmountStop = null;
    target.mRoot = null;
  }
}
