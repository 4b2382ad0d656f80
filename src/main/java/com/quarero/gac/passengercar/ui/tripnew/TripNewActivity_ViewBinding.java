/*
 * Butter Knife binding that fills the activity's rg and headview fields from its layout and clears
 * them on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails when an id is missing or of the wrong type, so a layout change
 * surfaces at bind time.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;

public class TripNewActivity_ViewBinding implements Unbinder {
  private TripNewActivity target;

  @UiThread
  public TripNewActivity_ViewBinding(TripNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripNewActivity_ViewBinding(TripNewActivity target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", CommonHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripNewActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.headview = null;
  }
}
