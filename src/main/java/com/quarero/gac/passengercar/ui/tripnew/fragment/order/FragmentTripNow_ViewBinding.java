/*
 * Binds three views of a FragmentTripNow layout, each looked up by id and cast to its declared
 * type, and nulls them on unbind.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FragmentTripNow_ViewBinding implements Unbinder {
  private FragmentTripNow target;

  @UiThread
  public FragmentTripNow_ViewBinding(FragmentTripNow target, View source) {
    this.target = target;

    // The lookups fail at once if an id is absent from the inflated view.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.raPublic = Utils.findRequiredViewAsType(source, R.id.ra_trip_public, "field 'raPublic'", RadioButton.class);
    target.raTripDz = Utils.findRequiredViewAsType(source, R.id.ra_trip_dz, "field 'raTripDz'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Holding target in a local lets the field be nulled first, so a second unbind finds null and
    // throws.
    FragmentTripNow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.raPublic = null;
    target.raTripDz = null;
  }
}
