/*
 * Wires WalletActivity's views and click handling for ButterKnife. The constructor looks up each
 * id in a root view, stores the typed views in the activity's fields, and attaches debouncing
 * click listeners that forward to onViewClicked. Each clickable view is also kept in a private
 * field so that unbind can detach its listener. unbind then nulls the activity's fields and the
 * kept views, and it can succeed only once per binding.
 */
package com.quarero.gac.passengercar.ui.wallet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target marks the binding as already released.
   */
  private WalletActivity target;

  /**
   * This view is kept only so that unbind can remove its click listener; the same holds for each
   * of the other view fields below.
   */
  private View view7f0800f2;

  private View view7f0800ee;

  private View view7f0800ec;

  private View view7f0800ed;

  private View view7f080128;

  private View view7f080133;

  private View view7f0800ef;

  private View view7f080132;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method so the failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f0800f2 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit' and method 'onViewClicked'");
    target.llDeposit = Utils.castView(view, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'llEnterprise' and method 'onViewClicked'");
    target.llEnterprise = Utils.castView(view, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vEnterprise is bound as a plain View, so no cast is made.
    target.vEnterprise = Utils.findRequiredView(source, R.id.v_enterprise, "field 'vEnterprise'");
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The coupon and refund views have no activity field; only their listener is installed and
    // tracked.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retreat_money, "method 'onViewClicked'");
    view7f080132 = view;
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
    WalletActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the views, so any later use of these fields throws a
    // NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvBalance = null;
    target.llPay = null;
    target.tvDeposit = null;
    target.llDeposit = null;
    target.tvInvoice = null;
    target.llInvoice = null;
    target.llEnterprise = null;
    target.vEnterprise = null;
    target.tvRightTitle = null;

    // Each listener captures the activity, so removing the listeners stops the views from keeping
    // it reachable.
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
  }
}
