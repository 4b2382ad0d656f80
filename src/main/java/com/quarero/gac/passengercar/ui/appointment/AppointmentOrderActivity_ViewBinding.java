/*
 * Binds AppointmentOrderActivity's view fields and click handlers to its layout, and undoes that
 * on unbind. The constructor looks up each required view under a root view, casts it to the
 * field's type and stores it in the activity. Views listed in the activity's @OnClick get a
 * debouncing click listener that forwards to onViewClicked, and these views are also kept in this
 * object's own fields. unbind nulls every activity field, detaches those listeners and clears the
 * target, and may be called only once per binding.
 */
package com.quarero.gac.passengercar.ui.appointment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * One instance per bound activity; this object fills the activity's view fields, not the activity
 * itself.
 */
public class AppointmentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AppointmentOrderActivity target;

  /**
   * Each of these ten fields holds a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view7f090193;

  private View view7f0903ae;

  private View view7f090316;

  private View view7f090296;

  private View view7f090462;

  private View view7f0901e4;

  private View view7f090058;

  private View view7f090463;

  private View view7f090464;

  private View view7f0900b8;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing required view throws at once, so a layout without one of these ids fails while
   * binding rather than later when the field is used.
   */
  @UiThread
  public AppointmentOrderActivity_ViewBinding(final AppointmentOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted field and method names in its
    // message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f090193 = view;
    // The debouncing listener drops clicks arriving in quick succession, then hands the view to
    // onViewClicked, whose switch tells the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept in this object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvTakeCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address, "field 'tvTakeCarAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible' and method 'onViewClicked'");
    target.tvAppointmentOrderDeductible = Utils.castView(view, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible'", TextView.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deductible, "field 'tvOrderDeductible' and method 'onViewClicked'");
    target.tvOrderDeductible = Utils.castView(view, R.id.tv_order_deductible, "field 'tvOrderDeductible'", TextView.class);
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chAppointmentOrderSelect = Utils.findRequiredViewAsType(source, R.id.ch_appointment_order_select, "field 'chAppointmentOrderSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible' and method 'onViewClicked'");
    target.llAppointmentOrderDeductible = Utils.castView(view, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible'", LinearLayout.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deposit, "field 'tvOrderDeposit' and method 'onViewClicked'");
    target.tvOrderDeposit = Utils.castView(view, R.id.tv_order_deposit, "field 'tvOrderDeposit'", TextView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAppointmentOrderDeposit = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_deposit, "field 'llAppointmentOrderDeposit'", LinearLayout.class);
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType' and method 'onViewClicked'");
    target.rlPayType = Utils.castView(view, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.llAppointmentOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_money, "field 'llAppointmentOrderMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_protocol_tv, "field 'orderProtocolTv' and method 'onViewClicked'");
    target.orderProtocolTv = Utils.castView(view, R.id.order_protocol_tv, "field 'orderProtocolTv'", TextView.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit' and method 'onViewClicked'");
    target.btnAppointmentPaySubmit = Utils.castView(view, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit'", Button.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    // This view has no field in the activity; it is looked up only to attach the listener, and its
    // clicks toggle the deductible checkbox.
    view = Utils.findRequiredView(source, R.id.tv_order_deductible2, "method 'onViewClicked'");
    view7f090463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also listener-only; onViewClicked has no case for this id, so clicks on it end in the
    // default branch.
    view = Utils.findRequiredView(source, R.id.confirmorder_usualy_choice_returnLocation, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once; target is cleared first, so a second call throws before touching any
   * view.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointmentOrderActivity target = this.target;
    // A repeated unbind is reported with IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivCarLoading = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvSeriesName = null;
    target.tvPlateLicenseNo = null;
    target.tvStationName = null;
    target.tvTakeCarAddress = null;
    target.tvAppointmentOrderDeductible = null;
    target.tvOrderDeductible = null;
    target.chAppointmentOrderSelect = null;
    target.llAppointmentOrderDeductible = null;
    target.tvOrderDeposit = null;
    target.llAppointmentOrderDeposit = null;
    target.tvPayIcon = null;
    target.tvPayName = null;
    target.rlPayType = null;
    target.tvOrderMoney = null;
    target.llAppointmentOrderMoney = null;
    target.orderProtocolTv = null;
    target.btnAppointmentPaySubmit = null;
    target.tvReturnAddress = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable after unbinding.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
