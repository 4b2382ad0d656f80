/*
 * Binds the two views of the empty-list row holder: the constructor looks up each id inside the
 * inflated row and stores it in the holder's field, and unbind releases them. A binding can be
 * unbound only once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class BottomSheetAdapter$EmpytyHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.EmpytyHolder target;

  @UiThread
  public BottomSheetAdapter$EmpytyHolder_ViewBinding(BottomSheetAdapter.EmpytyHolder target,
      View source) {
    this.target = target;

    target.tvTimeCost1 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost1, "field 'tvTimeCost1'", TextView.class);
    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnAppointmentSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.EmpytyHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeCost1 = null;
    target.btnAppointmentSubmit = null;
  }
}
