/*
 * Looks up the seven views of a charge-detail row by id and stores them in the matching fields of
 * ChargeDetailAdapter.ViewHolder. ButterKnife.bind in that holder's constructor creates this
 * binder, so the fields are filled before the holder reads its default styles from them. unbind
 * undoes the lookup.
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

public class ChargeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeDetailAdapter.ViewHolder target;

  @UiThread
  public ChargeDetailAdapter$ViewHolder_ViewBinding(ChargeDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // so a mismatched layout fails when the holder is created, not later at bind time.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llyDetail2 = Utils.findRequiredViewAsType(source, R.id.llyDetail2, "field 'llyDetail2'", LinearLayout.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
    target.tvActivityLength = Utils.findRequiredViewAsType(source, R.id.tv_activity_length, "field 'tvActivityLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the first unbind succeeds: the target is cleared right after the check, so a later call
    // finds null and throws.
    ChargeDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvValue2 = null;
    target.tvState = null;
    target.tvName = null;
    target.llyDetail2 = null;
    target.llyRoot = null;
    target.tvActivityLength = null;
  }
}
