/*
 * Wires the vehicle row holder to its layout: the constructor resolves each of the row's view ids
 * inside the inflated item view and assigns it, cast to the expected widget class, to the matching
 * holder field. unbind later nulls those fields and drops the holder reference. The adapter reads
 * these fields on every bind, so every id listed here has to exist in the item layout, and an
 * absent id stops the holder from being created. The two methods pair up: the constructor runs
 * once per holder, and unbind runs at most once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.BatteryView;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class BottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null after unbind, which is how a repeated call
   * is detected.
   */
  private BottomSheetAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with source as the root of one inflated row; every lookup is scoped to
   * that row.
   */
  @UiThread
  public BottomSheetAdapter$ViewHolder_ViewBinding(BottomSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The third argument only labels the field in the exception raised when the id is absent or
    // the view is not of the given class.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvSustainedMileageName = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileageName, "field 'tvSustainedMileageName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost2, "field 'tvTimeCost2'", TextView.class);
    target.tvOrderDeductible = Utils.findRequiredViewAsType(source, R.id.tv_order_deductible, "field 'tvOrderDeductible'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seatNumber, "field 'tvSeatNumber'", TextView.class);
    target.chAppointmentOrderSelect = Utils.findRequiredViewAsType(source, R.id.ch_appointment_order_select, "field 'chAppointmentOrderSelect'", CheckBox.class);
    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_appointment_submit, "field 'btnAppointmentSubmit'", Button.class);
    target.orderProtocolTv = Utils.findRequiredViewAsType(source, R.id.order_protocol_tv, "field 'orderProtocolTv'", TextView.class);
    target.llVisib = Utils.findRequiredViewAsType(source, R.id.ll_visib, "field 'llVisib'", LinearLayout.class);
    target.rootItem = Utils.findRequiredViewAsType(source, R.id.root_item, "field 'rootItem'", LinearLayout.class);
    // Cast to the custom MarqueTextView, so the layout must declare that class for this id, not a
    // plain TextView.
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", MarqueTextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    target.tvBillingRules = Utils.findRequiredViewAsType(source, R.id.tv_billing_rules, "field 'tvBillingRules'", TextView.class);
    target.ll_appointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'll_appointment'", LinearLayout.class);
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvTrafficControlIcon = Utils.findRequiredViewAsType(source, R.id.traffic_control_icon, "field 'tvTrafficControlIcon'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.tvTypeTimeshare = Utils.findRequiredViewAsType(source, R.id.tvTypeTimeshare, "field 'tvTypeTimeshare'", TextView.class);
    target.tvTypeDaily = Utils.findRequiredViewAsType(source, R.id.tvTypeDaily, "field 'tvTypeDaily'", TextView.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'llContentRoot'", LinearLayout.class);
    target.ivCarBg = Utils.findRequiredViewAsType(source, R.id.iv_car_bg, "field 'ivCarBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: after the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the holder; the fields below are
    // nulled through the local copy.
    this.target = null;

    // Nulls each view reference so the holder no longer keeps the row's widgets alive; the adapter
    // must not touch these fields after this.
    target.ivCarLoading = null;
    target.tvSustainedMileage = null;
    target.tvSustainedMileageName = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvTimeCost2 = null;
    target.tvOrderDeductible = null;
    target.tvOil = null;
    target.tvSeatNumber = null;
    target.chAppointmentOrderSelect = null;
    target.btnAppointmentSubmit = null;
    target.orderProtocolTv = null;
    target.llVisib = null;
    target.rootItem = null;
    target.tvMinPrice = null;
    target.mBatteryView = null;
    target.tvBillingRules = null;
    target.ll_appointment = null;
    target.tvRedMoney = null;
    target.ivCardType = null;
    target.tvTrafficControlIcon = null;
    target.tvPartnerName = null;
    target.tvTypeTimeshare = null;
    target.tvTypeDaily = null;
    target.llContentRoot = null;
    target.ivCarBg = null;
  }
}
