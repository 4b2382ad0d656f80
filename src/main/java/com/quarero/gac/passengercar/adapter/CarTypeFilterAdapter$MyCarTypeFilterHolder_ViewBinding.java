/*
 * Looks up the four views of a CarTypeFilterAdapter.MyCarTypeFilterHolder row by id in the item
 * view and assigns them to the holder's fields: the row container, the car image, the name text
 * and the check box. unbind sets those fields back to null and drops the target, so it can run
 * only once; a second call throws IllegalStateException. A missing id in the layout fails at
 * construction.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CarTypeFilterAdapter$MyCarTypeFilterHolder_ViewBinding implements Unbinder {
  private CarTypeFilterAdapter.MyCarTypeFilterHolder target;

  @UiThread
  public CarTypeFilterAdapter$MyCarTypeFilterHolder_ViewBinding(
      CarTypeFilterAdapter.MyCarTypeFilterHolder target, View source) {
    this.target = target;

    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_item_car_type, "field 'llCarType'", LinearLayout.class);
    target.ivCarType = Utils.findRequiredViewAsType(source, R.id.iv_item_car_type_filter, "field 'ivCarType'", ImageView.class);
    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_item_car_type_filter_name, "field 'tvCarTypeName'", TextView.class);
    target.cbCaTypeName = Utils.findRequiredViewAsType(source, R.id.cb_item_car_type, "field 'cbCaTypeName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeFilterAdapter.MyCarTypeFilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCarType = null;
    target.ivCarType = null;
    target.tvCarTypeName = null;
    target.cbCaTypeName = null;
  }
}
