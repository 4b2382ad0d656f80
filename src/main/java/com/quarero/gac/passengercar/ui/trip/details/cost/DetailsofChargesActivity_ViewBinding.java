/*
 * Links the view fields of a DetailsofChargesActivity to views in its layout, looked up by id, and
 * routes clicks on the back icon and the objection text to the activity's onViewClicked. The
 * constructor fills every field in one pass. unbind later clears those fields and the two click
 * listeners, so the activity is no longer tied to its view tree. The binding is single-use: it
 * holds the target until unbind, and a second unbind throws.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import android.view.View;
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

public class DetailsofChargesActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value means the bindings have already been
   * cleared, which is what the guard in unbind checks.
   */
  private DetailsofChargesActivity target;

  /**
   * Kept so unbind can detach this view's click listener, which captures the activity.
   */
  private View viewIvLeftIcon;

  /**
   * Second of the two views given a click listener; like the one above, it is kept only so unbind
   * can remove that listener.
   */
  private View viewTvObjection;

  @UiThread
  public DetailsofChargesActivity_ViewBinding(DetailsofChargesActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // first, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsofChargesActivity_ViewBinding(final DetailsofChargesActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports both
    // usages. findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView fails if the view found under this id is not an ImageView, so changing the widget
    // type in the layout breaks binding here.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap on back does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this one handler, so onViewClicked must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without handlers are found and cast in one call. The string names the field so an
    // error points to the right declaration.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tvMileageMoney'", TextView.class);
    target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeMoney'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBillingInstructions = Utils.findRequiredViewAsType(source, R.id.tv_billing_instructions, "field 'tvBillingInstructions'", TextView.class);
    target.tvTotalbalance = Utils.findRequiredViewAsType(source, R.id.tv_totalbalance, "field 'tvTotalbalance'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    // Same pattern as the back icon: the raw view is kept for unbind, then cast and given the
    // shared debounced handler.
    view = Utils.findRequiredView(source, R.id.tv_objection, "field 'tvObjection' and method 'onViewClicked'");
    target.tvObjection = Utils.castView(view, R.id.tv_objection, "field 'tvObjection'", TextView.class);
    viewTvObjection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'llTimeOut'", LinearLayout.class);
    target.tvTimeOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_out_money, "field 'tvTimeOutMoney'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewDiscount = Utils.findRequiredView(source, R.id.view_discount, "field 'viewDiscount'");
    target.tvRemoteCost = Utils.findRequiredViewAsType(source, R.id.tv_remoteCost, "field 'tvRemoteCost'", TextView.class);
    // The field name and the layout id differ here, so searching the layout for the field name
    // will not find this list.
    target.rvBillInstructions = Utils.findRequiredViewAsType(source, R.id.rv_detailsof_billing_instructions, "field 'rvBillInstructions'", RecyclerView.class);
    target.rvPaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_payment_detail, "field 'rvPaymentDetail'", RecyclerView.class);
    target.tvWallMoney = Utils.findRequiredViewAsType(source, R.id.tv_wall_money, "field 'tvWallMoney'", TextView.class);
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.llRedMoney = Utils.findRequiredViewAsType(source, R.id.ll_red_money, "field 'llRedMoney'", LinearLayout.class);
    target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
    target.llTopPrice = Utils.findRequiredViewAsType(source, R.id.ll_top_price, "field 'llTopPrice'", LinearLayout.class);
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
    target.tvNonDeductible2 = Utils.findRequiredViewAsType(source, R.id.tv_non_deductible2, "field 'tvNonDeductible2'", TextView.class);
    target.tvPayTypeMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_money, "field 'tvPayTypeMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayTypeMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_type_money, "field 'llPayTypeMoney'", LinearLayout.class);
    target.llCopeWith = Utils.findRequiredViewAsType(source, R.id.ll_cope_with, "field 'llCopeWith'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llWallMoney = Utils.findRequiredViewAsType(source, R.id.ll_wall_money, "field 'llWallMoney'", LinearLayout.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    // The reservation and return cost fields take payment_detail ids; rename the layout ids and
    // the field names together with care.
    target.llWallReservationCost = Utils.findRequiredViewAsType(source, R.id.ll_payment_detail_reservationCost, "field 'llWallReservationCost'", LinearLayout.class);
    target.tvWallReservationCost = Utils.findRequiredViewAsType(source, R.id.tv_payment_detail_reservationCost, "field 'tvWallReservationCost'", TextView.class);
    target.llWallReturnCost = Utils.findRequiredViewAsType(source, R.id.ll_payment_detail_returnCost, "field 'llWallReturnCost'", LinearLayout.class);
    target.layout_cost = Utils.findRequiredViewAsType(source, R.id.layout_cost, "field 'layout_cost'", LinearLayout.class);
    target.tvWallReturnCost = Utils.findRequiredViewAsType(source, R.id.tv_payment_detail_returnCost, "field 'tvWallReturnCost'", TextView.class);
    target.llModelPackage = Utils.findRequiredViewAsType(source, R.id.ll_model_package, "field 'llModelPackage'", LinearLayout.class);
    target.tvModelPackage = Utils.findRequiredViewAsType(source, R.id.tv_model_package_money, "field 'tvModelPackage'", TextView.class);
    target.llCompanyDisount = Utils.findRequiredViewAsType(source, R.id.ll_company_discount, "field 'llCompanyDisount'", LinearLayout.class);
    target.tvCompanyDisount = Utils.findRequiredViewAsType(source, R.id.tv_company_discount, "field 'tvCompanyDisount'", TextView.class);
    target.llyDisregard = Utils.findRequiredViewAsType(source, R.id.lly_disregard, "field 'llyDisregard'", LinearLayout.class);
    target.layout_parkingAmount = Utils.findRequiredViewAsType(source, R.id.layout_parkingAmount, "field 'layout_parkingAmount'", LinearLayout.class);
    target.textView_parkingAmount = Utils.findRequiredViewAsType(source, R.id.textView_parkingAmount, "field 'textView_parkingAmount'", TextView.class);
    target.tvDisregardType = Utils.findRequiredViewAsType(source, R.id.tv_disregard_type, "field 'tvDisregardType'", TextView.class);
    target.tvDisregardUnit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_unit, "field 'tvDisregardUnit'", TextView.class);
    target.tvDisregardLimit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_limit, "field 'tvDisregardLimit'", TextView.class);
    // This is the last lookup; if any earlier lookup throws, the constructor stops and the target
    // is left partly bound.
    target.layout_paymentDetail = Utils.findRequiredViewAsType(source, R.id.layout_paymentDetail, "field 'layout_paymentDetail'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsofChargesActivity target = this.target;
    // Guards against a second call: the target is nulled below, so repeated unbinding throws
    // instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if an exception were thrown
    // later in this method.
    this.target = null;

    // Every bound field is nulled so the activity no longer holds views after it is torn down.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalMileage = null;
    target.tvTotalDuration = null;
    target.tvMileageMoney = null;
    target.tvTimeMoney = null;
    target.tvCopeWith = null;
    target.tvBalance = null;
    target.tvBillingInstructions = null;
    target.tvTotalbalance = null;
    target.discount = null;
    target.tvObjection = null;
    target.llDiscount = null;
    target.llTimeOut = null;
    target.tvTimeOutMoney = null;
    target.viewDiscount = null;
    target.tvRemoteCost = null;
    target.rvBillInstructions = null;
    target.rvPaymentDetail = null;
    target.tvWallMoney = null;
    target.tvRedMoney = null;
    target.llRedMoney = null;
    target.tvStartingPrice = null;
    target.llTopPrice = null;
    target.tvTopPrice = null;
    target.tvNonDeductible2 = null;
    target.tvPayTypeMoney = null;
    target.tvPayType = null;
    target.llPayTypeMoney = null;
    target.llCopeWith = null;
    target.llBalance = null;
    target.llWallMoney = null;
    target.tvMoneyTitle = null;
    target.llWallReservationCost = null;
    target.tvWallReservationCost = null;
    target.llWallReturnCost = null;
    target.layout_cost = null;
    target.tvWallReturnCost = null;
    target.llModelPackage = null;
    target.tvModelPackage = null;
    target.llCompanyDisount = null;
    target.tvCompanyDisount = null;
    target.llyDisregard = null;
    target.layout_parkingAmount = null;
    target.textView_parkingAmount = null;
    target.tvDisregardType = null;
    target.tvDisregardUnit = null;
    target.tvDisregardLimit = null;
    target.layout_paymentDetail = null;

    // Removes the anonymous listeners, which hold the activity, then drops this object's own
    // references to the views.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvObjection.setOnClickListener(null);
    viewTvObjection = null;
  }
}
