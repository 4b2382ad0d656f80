/*
 * Connects the order-detail activity's fields to the views in its layout, and wires seven
 * clickable views to the activity's single onViewClicked handler. The constructor looks up every
 * id under a root view, casts each view to the field's declared type and assigns it straight into
 * the activity, so it must run after the activity's content is set. The seven clickable views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners after
 * it has nulled the activity's fields. The target reference marks the binding as live: unbind
 * clears it and refuses a second call.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views are torn
 * down; each instance serves the one activity passed to its constructor.
 */
public class DailyOrderRentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private DailyOrderRentDetailActivity target;

  /**
   * Private references to the seven clickable views, kept apart from the activity's fields so that
   * unbind can still reach them to remove their listeners.
   */
  private View ivLeftIconView;

  private View tvParkingBillView;

  private View tvCopyView;

  private View btnBuckFeePayingView;

  private View btnSubmitView;

  private View imageViewShareView;

  private View btnRefundFeePayingView;

  /**
   * Form used for a whole activity: the window's decor view is the lookup root, so ids are
   * searched across the whole window, including the content view set on the activity.
   */
  @UiThread
  public DailyOrderRentDetailActivity_ViewBinding(DailyOrderRentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the binding against any root view. Every lookup is required: a missing id or a view of
   * the wrong class makes ButterKnife throw an IllegalStateException naming the field, so the
   * layout must contain each of these ids.
   */
  @UiThread
  public DailyOrderRentDetailActivity_ViewBinding(final DailyOrderRentDetailActivity target,
      View source) {
    // Stored before any lookup so that unbind can later reach the activity.
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered in a private field, then given its listener.
    View view;
    // The description string is used only in the error message if the lookup fails; it names both
    // the field and the method that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap on any of these views reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to this same method with the clicked view, so the activity
        // has to tell the sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are found and cast in one call, with no listener and no private
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    // Same pattern as ivLeftIcon: this text view is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.tvParkingBill, "field 'tvParkingBill' and method 'onViewClicked'");
    target.tvParkingBill = Utils.castView(view, R.id.tvParkingBill, "field 'tvParkingBill'", TextView.class);
    tvParkingBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewUseCarName = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_name, "field 'tvNewUseCarName'", TextView.class);
    target.tvNewUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_no, "field 'tvNewUseCarNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trafficControlIcon = Utils.findRequiredViewAsType(source, R.id.traffic_control_icon, "field 'trafficControlIcon'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.ivNewUseCar = Utils.findRequiredViewAsType(source, R.id.iv_new_use_car, "field 'ivNewUseCar'", ImageView.class);
    target.mtvStartCarPlace = Utils.findRequiredViewAsType(source, R.id.mtvStartCarPlace, "field 'mtvStartCarPlace'", MarqueTextView.class);
    target.mtvEndCarPlace = Utils.findRequiredViewAsType(source, R.id.mtvEndCarPlace, "field 'mtvEndCarPlace'", MarqueTextView.class);
    // tvOrderTime is cast to MarqueTextView despite its tv prefix, so the layout's view with this
    // id must be of that class or the cast check throws.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", MarqueTextView.class);
    target.tvSelectDays = Utils.findRequiredViewAsType(source, R.id.tvSelectDays, "field 'tvSelectDays'", TextView.class);
    target.llyOrderTimeReal = Utils.findRequiredViewAsType(source, R.id.llyOrderTimeReal, "field 'llyOrderTimeReal'", LinearLayout.class);
    target.tvOrderTimeReal = Utils.findRequiredViewAsType(source, R.id.tvOrderTimeReal, "field 'tvOrderTimeReal'", TextView.class);
    target.rvOrderCosts = Utils.findRequiredViewAsType(source, R.id.rvOrderCosts, "field 'rvOrderCosts'", RecyclerView.class);
    target.tvOrderPriceCar = Utils.findRequiredViewAsType(source, R.id.tvOrderPriceCar, "field 'tvOrderPriceCar'", TextView.class);
    target.tvRentalDays = Utils.findRequiredViewAsType(source, R.id.tvRentalDays, "field 'tvRentalDays'", TextView.class);
    target.rvRentalDays = Utils.findRequiredViewAsType(source, R.id.rvRentalDays, "field 'rvRentalDays'", RecyclerView.class);
    target.rvSelectService = Utils.findRequiredViewAsType(source, R.id.rvSelectService, "field 'rvSelectService'", RecyclerView.class);
    target.rvSelectDiscount = Utils.findRequiredViewAsType(source, R.id.rvSelectDiscount, "field 'rvSelectDiscount'", RecyclerView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    // The field name and the id differ here: the field llyBuckFee is filled from id llyBuckFees,
    // so renaming either side must keep this pairing.
    target.llyBuckFee = Utils.findRequiredViewAsType(source, R.id.llyBuckFees, "field 'llyBuckFee'", LinearLayout.class);
    target.rvBuckFee = Utils.findRequiredViewAsType(source, R.id.rvBuckFee, "field 'rvBuckFee'", RecyclerView.class);
    target.tvBuckFeePrices = Utils.findRequiredViewAsType(source, R.id.tvBuckFeePrices, "field 'tvBuckFeePrices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuckFeePaying, "field 'btnBuckFeePaying' and method 'onViewClicked'");
    target.btnBuckFeePaying = Utils.castView(view, R.id.btnBuckFeePaying, "field 'btnBuckFeePaying'", Button.class);
    btnBuckFeePayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyReturnPrice = Utils.findRequiredViewAsType(source, R.id.llyReturnPrice, "field 'llyReturnPrice'", LinearLayout.class);
    target.rvReturnService = Utils.findRequiredViewAsType(source, R.id.rvReturnService, "field 'rvReturnService'", RecyclerView.class);
    target.tvReturnPriceAll = Utils.findRequiredViewAsType(source, R.id.tvReturnPriceAll, "field 'tvReturnPriceAll'", TextView.class);
    target.llyRefundFees = Utils.findRequiredViewAsType(source, R.id.llyRefundFees, "field 'llyRefundFees'", LinearLayout.class);
    target.rvRefundFee = Utils.findRequiredViewAsType(source, R.id.rvRefundFee, "field 'rvRefundFee'", RecyclerView.class);
    target.tvRefundFees = Utils.findRequiredViewAsType(source, R.id.tvRefundFees, "field 'tvRefundFees'", TextView.class);
    target.llyOnWays = Utils.findRequiredViewAsType(source, R.id.llyOnWays, "field 'llyOnWays'", LinearLayout.class);
    target.rvOnWays = Utils.findRequiredViewAsType(source, R.id.rvOnWays, "field 'rvOnWays'", RecyclerView.class);
    target.tvOnWayFees = Utils.findRequiredViewAsType(source, R.id.tvOnWayFees, "field 'tvOnWayFees'", TextView.class);
    target.llyPushFees = Utils.findRequiredViewAsType(source, R.id.llyPushFees, "field 'llyPushFees'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_share, "field 'imageView_share' and method 'onViewClicked'");
    target.imageView_share = Utils.castView(view, R.id.imageView_share, "field 'imageView_share'", ImageView.class);
    imageViewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyPaying = Utils.findRequiredViewAsType(source, R.id.llyPaying, "field 'llyPaying'", LinearLayout.class);
    // vStartViewNew, and later vStartViewPast, vEndViewNew, vEndViewPast and llBackReason, are
    // taken with findRequiredView and no cast, so those fields receive a plain View and any view
    // class in the layout is accepted.
    target.vStartViewNew = Utils.findRequiredView(source, R.id.vStartViewNew, "field 'vStartViewNew'");
    target.llTakeCarPic = Utils.findRequiredViewAsType(source, R.id.ll_take_car_pic, "field 'llTakeCarPic'", LinearLayout.class);
    target.rvStartCheckNew = Utils.findRequiredViewAsType(source, R.id.rvStartCheckNew, "field 'rvStartCheckNew'", RecyclerView.class);
    target.llStartDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_start_discuss, "field 'llStartDiscuss'", LinearLayout.class);
    target.rvStartDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_start_discuss, "field 'rvStartDiscuss'", RecyclerView.class);
    target.rvStartDiscussPic = Utils.findRequiredViewAsType(source, R.id.rv_start_discuss_pic, "field 'rvStartDiscussPic'", RecyclerView.class);
    target.vStartViewPast = Utils.findRequiredView(source, R.id.vStartView_past, "field 'vStartViewPast'");
    target.tvStartVehicleDescription = Utils.findRequiredViewAsType(source, R.id.tvStartVehicleDescription, "field 'tvStartVehicleDescription'", TextView.class);
    target.rvStartCheck = Utils.findRequiredViewAsType(source, R.id.rvStartCheck, "field 'rvStartCheck'", RecyclerView.class);
    target.vEndViewNew = Utils.findRequiredView(source, R.id.vEndViewNew, "field 'vEndViewNew'");
    target.llReturnCarPic = Utils.findRequiredViewAsType(source, R.id.ll_return_car_pic, "field 'llReturnCarPic'", LinearLayout.class);
    target.rvReturnCheck = Utils.findRequiredViewAsType(source, R.id.rvReturnCheck, "field 'rvReturnCheck'", RecyclerView.class);
    target.llEndDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_end_discuss, "field 'llEndDiscuss'", LinearLayout.class);
    target.rvEndDiscussPic = Utils.findRequiredViewAsType(source, R.id.rv_end_discuss_pic, "field 'rvEndDiscussPic'", RecyclerView.class);
    target.vEndViewPast = Utils.findRequiredView(source, R.id.vEndView_past, "field 'vEndViewPast'");
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tvReturnReason, "field 'tvReturnReason'", TextView.class);
    target.rvEndCheck = Utils.findRequiredViewAsType(source, R.id.rvEndCheck, "field 'rvEndCheck'", RecyclerView.class);
    target.rvEndReason = Utils.findRequiredViewAsType(source, R.id.rvEndReason, "field 'rvEndReason'", RecyclerView.class);
    target.rvBuJmx = Utils.findRequiredViewAsType(source, R.id.rvBuJmx, "field 'rvBuJmx'", RecyclerView.class);
    target.rvBjdf = Utils.findRequiredViewAsType(source, R.id.rvBjdf, "field 'rvBjdf'", RecyclerView.class);
    target.llBackReason = Utils.findRequiredView(source, R.id.ll_back_reason, "field 'llBackReason'");
    target.tvBackReason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tvBackReason'", TextView.class);
    // Seventh and last click source; its listener is removed in unbind together with the other
    // six.
    view = Utils.findRequiredView(source, R.id.btnRefundFeePaying, "field 'btnRefundFeePaying' and method 'onViewClicked'");
    target.btnRefundFeePaying = Utils.castView(view, R.id.btnRefundFeePaying, "field 'btnRefundFeePaying'", Button.class);
    btnRefundFeePayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPingJia = Utils.findRequiredViewAsType(source, R.id.ll_ping_jia, "field 'llPingJia'", LinearLayout.class);
    target.tvPingJia = Utils.findRequiredViewAsType(source, R.id.tv_ping_jia, "field 'tvPingJia'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
  }

  /**
   * Releases the binding. The activity's fields are nulled so it stops referencing the views, then
   * each stored click source loses its listener so the views no longer reach the activity through
   * the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the activity's fields can still be cleared after this.target is set
    // to null.
    DailyOrderRentDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same set as the constructor assigned, so each field it filled is released.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvTiming = null;
    target.tvParkingBill = null;
    target.tvNewUseCarName = null;
    target.tvNewUseCarNo = null;
    target.tvCopy = null;
    target.trafficControlIcon = null;
    target.tvPartnerName = null;
    target.ivNewUseCar = null;
    target.mtvStartCarPlace = null;
    target.mtvEndCarPlace = null;
    target.tvOrderTime = null;
    target.tvSelectDays = null;
    target.llyOrderTimeReal = null;
    target.tvOrderTimeReal = null;
    target.rvOrderCosts = null;
    target.tvOrderPriceCar = null;
    target.tvRentalDays = null;
    target.rvRentalDays = null;
    target.rvSelectService = null;
    target.rvSelectDiscount = null;
    target.tvOrderPrice = null;
    target.llyBuckFee = null;
    target.rvBuckFee = null;
    target.tvBuckFeePrices = null;
    target.btnBuckFeePaying = null;
    target.llyReturnPrice = null;
    target.rvReturnService = null;
    target.tvReturnPriceAll = null;
    target.llyRefundFees = null;
    target.rvRefundFee = null;
    target.tvRefundFees = null;
    target.llyOnWays = null;
    target.rvOnWays = null;
    target.tvOnWayFees = null;
    target.llyPushFees = null;
    target.btnSubmit = null;
    target.imageView_share = null;
    target.llyPaying = null;
    target.vStartViewNew = null;
    target.llTakeCarPic = null;
    target.rvStartCheckNew = null;
    target.llStartDiscuss = null;
    target.rvStartDiscuss = null;
    target.rvStartDiscussPic = null;
    target.vStartViewPast = null;
    target.tvStartVehicleDescription = null;
    target.rvStartCheck = null;
    target.vEndViewNew = null;
    target.llReturnCarPic = null;
    target.rvReturnCheck = null;
    target.llEndDiscuss = null;
    target.rvEndDiscussPic = null;
    target.vEndViewPast = null;
    target.tvReturnReason = null;
    target.rvEndCheck = null;
    target.rvEndReason = null;
    target.rvBuJmx = null;
    target.rvBjdf = null;
    target.llBackReason = null;
    target.tvBackReason = null;
    target.btnRefundFeePaying = null;
    target.llPingJia = null;
    target.tvPingJia = null;
    target.tvKefu = null;

    // Uses the private references rather than the activity fields, which are already null at this
    // point.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    tvParkingBillView.setOnClickListener(null);
    tvParkingBillView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    btnBuckFeePayingView.setOnClickListener(null);
    btnBuckFeePayingView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imageViewShareView.setOnClickListener(null);
    imageViewShareView = null;
    btnRefundFeePayingView.setOnClickListener(null);
    btnRefundFeePayingView = null;
  }
}
