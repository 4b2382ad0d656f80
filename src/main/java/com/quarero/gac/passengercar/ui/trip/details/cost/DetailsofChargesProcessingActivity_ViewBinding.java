/*
 * Looks up every view of the charges-details screen by resource id under a root view and stores
 * each in the matching field of a DetailsofChargesProcessingActivity. It also routes the left
 * icon's clicks to the activity's onViewClicked. The constructor must run after the activity's
 * layout is in place. unbind is the one-time counterpart that clears those fields and the click
 * listener.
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

public class DetailsofChargesProcessingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private DetailsofChargesProcessingActivity target;

  /**
   * Kept so unbind can detach the click listener from the left icon after the activity's own field
   * has already been nulled.
   */
  private View leftIconView;

  @UiThread
  public DetailsofChargesProcessingActivity_ViewBinding(
      DetailsofChargesProcessingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsofChargesProcessingActivity_ViewBinding(final DetailsofChargesProcessingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source, so every id used below must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. The same view object then also receives
    // the click listener.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released
    // on the main thread, so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup from here on finds and casts in one step. A missing id or a view of another type
    // stops binding with an exception, which leaves the later fields unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tvMileageMoney'", TextView.class);
    target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeMoney'", TextView.class);
    target.tvBillingInstructions = Utils.findRequiredViewAsType(source, R.id.tv_billing_instructions, "field 'tvBillingInstructions'", TextView.class);
    target.tvTotalbalance = Utils.findRequiredViewAsType(source, R.id.tv_totalbalance, "field 'tvTotalbalance'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'llTimeOut'", LinearLayout.class);
    target.tvTimeOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_out_money, "field 'tvTimeOutMoney'", TextView.class);
    // The field name differs from the id here. The layout must contain
    // rv_detailsof_billing_instructions.
    target.rvBillInstructions = Utils.findRequiredViewAsType(source, R.id.rv_detailsof_billing_instructions, "field 'rvBillInstructions'", RecyclerView.class);
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.llRedMoney = Utils.findRequiredViewAsType(source, R.id.ll_red_money, "field 'llRedMoney'", LinearLayout.class);
    target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
    target.llTopPrice = Utils.findRequiredViewAsType(source, R.id.ll_top_price, "field 'llTopPrice'", LinearLayout.class);
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
    target.tvNonDeductible2 = Utils.findRequiredViewAsType(source, R.id.tv_non_deductible2, "field 'tvNonDeductible2'", TextView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.llModelPackage = Utils.findRequiredViewAsType(source, R.id.ll_model_package, "field 'llModelPackage'", LinearLayout.class);
    target.tvModelPackage = Utils.findRequiredViewAsType(source, R.id.tv_model_package_money, "field 'tvModelPackage'", TextView.class);
    target.llyDisregard = Utils.findRequiredViewAsType(source, R.id.lly_disregard, "field 'llyDisregard'", LinearLayout.class);
    target.tvDisregardType = Utils.findRequiredViewAsType(source, R.id.tv_disregard_type, "field 'tvDisregardType'", TextView.class);
    target.tvDisregardUnit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_unit, "field 'tvDisregardUnit'", TextView.class);
    target.tvDisregardLimit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_limit, "field 'tvDisregardLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsofChargesProcessingActivity target = this.target;
    // A second call, or a call after the bindings were cleared, is rejected with an exception
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later unbind call hits the check above.
    this.target = null;

    // Dropping these references keeps the activity from holding on to the old view hierarchy.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalMileage = null;
    target.tvTotalDuration = null;
    target.tvMileageMoney = null;
    target.tvTimeMoney = null;
    target.tvBillingInstructions = null;
    target.tvTotalbalance = null;
    target.discount = null;
    target.llDiscount = null;
    target.llTimeOut = null;
    target.tvTimeOutMoney = null;
    target.rvBillInstructions = null;
    target.tvRedMoney = null;
    target.llRedMoney = null;
    target.tvStartingPrice = null;
    target.llTopPrice = null;
    target.tvTopPrice = null;
    target.tvNonDeductible2 = null;
    target.tvMoneyTitle = null;
    target.llModelPackage = null;
    target.tvModelPackage = null;
    target.llyDisregard = null;
    target.tvDisregardType = null;
    target.tvDisregardUnit = null;
    target.tvDisregardLimit = null;

    // Removes the click listener, which captures the activity, before the view reference is
    // forgotten.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
