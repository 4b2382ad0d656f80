/*
 * Binds the RadioGroup field rg of FragmentTripNowInvoice from its layout and throws if the id is
 * missing. unbind sets the field to null, and a second unbind throws.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FragmentTripNowInvoice_ViewBinding implements Unbinder {
  private FragmentTripNowInvoice target;

  @UiThread
  public FragmentTripNowInvoice_ViewBinding(FragmentTripNowInvoice target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTripNowInvoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
  }
}
