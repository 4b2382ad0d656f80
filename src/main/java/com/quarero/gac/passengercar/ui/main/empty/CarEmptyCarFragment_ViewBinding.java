/*
 * ButterKnife binder for the empty-car fragment: the constructor looks up each annotated view in
 * the given root and assigns it to the fragment's field, and unbind clears those fields.
 */
package com.quarero.gac.passengercar.ui.main.empty;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CarEmptyCarFragment_ViewBinding implements Unbinder {
  private CarEmptyCarFragment target;

  @UiThread
  public CarEmptyCarFragment_ViewBinding(CarEmptyCarFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or its view has another type; the quoted field name goes into
    // that error message.
    target.tvTimeCost1 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost1, "field 'tvTimeCost1'", TextView.class);
    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_appointment_submit, "field 'btnAppointmentSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarEmptyCarFragment target = this.target;
    // Because target is cleared before the fields, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeCost1 = null;
    target.btnAppointmentSubmit = null;
  }
}
