/*
 * Connects OrderDetailsFeeInfoActivity to its inflated layout. Each view field is looked up by id
 * under a root view and cast to its declared type. The left icon's clicks are routed to
 * onViewClicked with debouncing. unbind clears those fields and the listener once, and calling it
 * again throws.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderDetailsFeeInfoActivity_ViewBinding implements Unbinder {
  private OrderDetailsFeeInfoActivity target;

  private View leftIconView;

  @UiThread
  public OrderDetailsFeeInfoActivity_ViewBinding(OrderDetailsFeeInfoActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsFeeInfoActivity_ViewBinding(final OrderDetailsFeeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or a view of a different type, throws with the quoted field
    // name, so the layout must contain all eleven of these views.
    target.tvActualAmountName = Utils.findRequiredViewAsType(source, R.id.tvActualAmountName, "field 'tvActualAmountName'", TextView.class);
    target.tv_real_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_amount, "field 'tv_real_pay_amount'", TextView.class);
    target.rv_price_rule = Utils.findRequiredViewAsType(source, R.id.rv_price_rule, "field 'rv_price_rule'", RecyclerView.class);
    target.basicName = Utils.findRequiredViewAsType(source, R.id.basicName, "field 'basicName'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.unit1 = Utils.findRequiredViewAsType(source, R.id.unit1, "field 'unit1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.unit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'unit2'", TextView.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.tvPayDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_title, "field 'tvPayDetailsTitle'", TextView.class);
    target.rv_pay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rv_pay'", RecyclerView.class);
    // The left icon has no field of its own. Its view is found only to attach the click handler
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onViewClicked'");
    leftIconView = view;
    // Debouncing ignores a click that comes before the previous one has been released, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFeeInfoActivity target = this.target;
    // Guards against unbinding twice. target is nulled right after this check, so the next call
    // fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActualAmountName = null;
    target.tv_real_pay_amount = null;
    target.rv_price_rule = null;
    target.basicName = null;
    target.price1 = null;
    target.unit1 = null;
    target.price2 = null;
    target.unit2 = null;
    target.rv_item = null;
    target.tvPayDetailsTitle = null;
    target.rv_pay = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
