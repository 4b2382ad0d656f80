/*
 * Binds the views of the order payment screen to fields of an OrderPaymentActivity and routes taps
 * on six of them to that activity's single onViewClicked handler, using Butter Knife's helpers.
 * The constructor looks up every view by id in a source view and assigns it to the target's
 * fields. It also keeps its own reference to each clickable view. unbind reverses this: it nulls
 * the target's fields, detaches the click listeners and drops its own references. It must be
 * called at most once per binding instance.
 */
package com.quarero.gac.passengercar.ui.pay;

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
import com.quarero.gac.passengercar.view.CommonHeadView;
import com.quarero.gac.passengercar.view.HorizontalCellView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as its "already unbound" flag.
   */
  private OrderPaymentActivity target;

  /**
   * Own references to the clickable views, held only so unbind can remove their listeners. The
   * target's matching fields are nulled first.
   */
  private View viewCombo;

  private View viewPayType;

  private View viewConfirmPay;

  private View viewSeeDetails;

  private View viewSubscribe;

  private View viewTickets;

  /**
   * Looks views up from the activity's window decor view, so the layout must already be in the
   * window, for example after setContentView, or the required lookups fail.
   */
  @UiThread
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaymentActivity_ViewBinding(final OrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headView'", CommonHeadView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_total, "field 'tvTotalAmount'", TextView.class);
    target.tvHasPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_has_pay_amount, "field 'tvHasPayAmount'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvDriveMileage = Utils.findRequiredViewAsType(source, R.id.tv_drive_mileage, "field 'tvDriveMileage'", TextView.class);
    // Clickable views are found first as a plain View and then cast separately. The same object
    // fills both the target field and the local reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.hcv_subscribe, "field 'hcvSubscribe' and method 'onViewClicked'");
    target.hcvSubscribe = Utils.castView(view, R.id.hcv_subscribe, "field 'hcvSubscribe'", HorizontalCellView.class);
    viewSubscribe = view;
    // The debouncing listener drops a tap that arrives while a previous debounced tap is still
    // being handled. This guards against, for example, a double tap on confirm pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the tapped view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Divider views are bound as fields only; they get no click handling.
    target.hdvSubscribe = Utils.findRequiredViewAsType(source, R.id.hdv_subscribe, "field 'hdvSubscribe'", HorizontalDivideView.class);
    view = Utils.findRequiredView(source, R.id.hcv_combo, "field 'hcvCombo' and method 'onViewClicked'");
    target.hcvCombo = Utils.castView(view, R.id.hcv_combo, "field 'hcvCombo'", HorizontalCellView.class);
    viewCombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hdvCombo = Utils.findRequiredViewAsType(source, R.id.hdv_combo, "field 'hdvCombo'", HorizontalDivideView.class);
    view = Utils.findRequiredView(source, R.id.hcv_tickets, "field 'hcvTickets' and method 'onViewClicked'");
    target.hcvTickets = Utils.castView(view, R.id.hcv_tickets, "field 'hcvTickets'", HorizontalCellView.class);
    viewTickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hdvTickets = Utils.findRequiredViewAsType(source, R.id.hdv_tickets, "field 'hdvTickets'", HorizontalDivideView.class);
    // The red money, department discount and beans rows are display-only here. Unlike the
    // subscribe, combo, tickets and pay-type rows, they receive no listener.
    target.hcvRedmoneyCar = Utils.findRequiredViewAsType(source, R.id.hcv_redmoney_car, "field 'hcvRedmoneyCar'", HorizontalCellView.class);
    target.hdvRedmoneyCar = Utils.findRequiredViewAsType(source, R.id.hdv_redmoney_car, "field 'hdvRedmoneyCar'", HorizontalDivideView.class);
    target.hcvPartmentDiscount = Utils.findRequiredViewAsType(source, R.id.hcv_partment_discount, "field 'hcvPartmentDiscount'", HorizontalCellView.class);
    target.hdvParatmentDiscount = Utils.findRequiredViewAsType(source, R.id.hdv_partment_discount, "field 'hdvParatmentDiscount'", HorizontalDivideView.class);
    target.hcvMobjeBeans = Utils.findRequiredViewAsType(source, R.id.hcv_mobje_beans, "field 'hcvMobjeBeans'", HorizontalCellView.class);
    target.hdvMobjeBeans = Utils.findRequiredViewAsType(source, R.id.hdv_mobje_beans, "field 'hdvMobjeBeans'", HorizontalDivideView.class);
    view = Utils.findRequiredView(source, R.id.hcv_pay_type, "field 'hcvPayType' and method 'onViewClicked'");
    target.hcvPayType = Utils.castView(view, R.id.hcv_pay_type, "field 'hcvPayType'", HorizontalCellView.class);
    viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These recommendation and "see subscribe" views are bound without listeners. Any tap handling
    // for them has to be set up in the activity itself.
    target.llRecommendSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_recommend_subscribe, "field 'llRecommendSubscribe'", LinearLayout.class);
    target.rvRecommendSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_recommend_subscribe, "field 'rvRecommendSubscribe'", RecyclerView.class);
    target.llSeeSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_see_subscribe, "field 'llSeeSubscribe'", LinearLayout.class);
    target.tvSeeSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_see_subscribe, "field 'tvSeeSubscribe'", TextView.class);
    target.ivSeeSubscribeArrow = Utils.findRequiredViewAsType(source, R.id.iv_see_subscribe_arrow, "field 'ivSeeSubscribeArrow'", ImageView.class);
    target.tvWaitPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_title, "field 'tvWaitPayTitle'", TextView.class);
    target.tvWaitPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_amount, "field 'tvWaitPayAmount'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    // The confirm-pay button follows the same pattern as the cell rows: a typed field plus a
    // debounced click that goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    viewConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReturnModo = Utils.findRequiredViewAsType(source, R.id.ll_return_modo, "field 'llReturnModo'", LinearLayout.class);
    target.tvReturnModou = Utils.findRequiredViewAsType(source, R.id.tv_return_modou, "field 'tvReturnModou'", TextView.class);
    target.tvWaitPayMoDou = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_modou, "field 'tvWaitPayMoDou'", TextView.class);
    target.tvMo = Utils.findRequiredViewAsType(source, R.id.tv_mo, "field 'tvMo'", TextView.class);
    target.tvMoNum = Utils.findRequiredViewAsType(source, R.id.tv_monum, "field 'tvMoNum'", TextView.class);
    // This view is bound only for its click. The target has no field for it, so the only reference
    // to it is viewSeeDetails.
    view = Utils.findRequiredView(source, R.id.tv_see_details, "method 'onViewClicked'");
    viewSeeDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step threw, a repeat call would
    // still be rejected.
    this.target = null;

    // Nulling every bound field lets the activity's view hierarchy be released once the activity
    // no longer needs it.
    target.headView = null;
    target.tvTotalAmount = null;
    target.tvHasPayAmount = null;
    target.tvUseTime = null;
    target.tvDriveMileage = null;
    target.hcvSubscribe = null;
    target.hdvSubscribe = null;
    target.hcvCombo = null;
    target.hdvCombo = null;
    target.hcvTickets = null;
    target.hdvTickets = null;
    target.hcvRedmoneyCar = null;
    target.hdvRedmoneyCar = null;
    target.hcvPartmentDiscount = null;
    target.hdvParatmentDiscount = null;
    target.hcvMobjeBeans = null;
    target.hdvMobjeBeans = null;
    target.hcvPayType = null;
    target.llRecommendSubscribe = null;
    target.rvRecommendSubscribe = null;
    target.llSeeSubscribe = null;
    target.tvSeeSubscribe = null;
    target.ivSeeSubscribeArrow = null;
    target.tvWaitPayTitle = null;
    target.tvWaitPayAmount = null;
    target.tvReturnAmount = null;
    target.tvConfirmPay = null;
    target.llReturnModo = null;
    target.tvReturnModou = null;
    target.tvWaitPayMoDou = null;
    target.tvMo = null;
    target.tvMoNum = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. Taps after unbind then no longer reach onViewClicked.
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewCombo.setOnClickListener(null);
    viewCombo = null;
    viewTickets.setOnClickListener(null);
    viewTickets = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
    viewConfirmPay.setOnClickListener(null);
    viewConfirmPay = null;
    viewSeeDetails.setOnClickListener(null);
    viewSeeDetails = null;
  }
}
