/*
 * Assigns UseCardFragment's three text fields from its layout, failing at once if any required id
 * is missing or is not a TextView. unbind clears the fields again. With no click bindings, unbind
 * has only fields to null.
 */
package com.quarero.gac.passengercar.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class UseCardFragment_ViewBinding implements Unbinder {
  private UseCardFragment target;

  @UiThread
  public UseCardFragment_ViewBinding(UseCardFragment target, View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvTimeMsg = Utils.findRequiredViewAsType(source, R.id.tv_time_msg, "field 'tvTimeMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCardFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvTimeMsg = null;
  }
}
