/*
 * Finds NewDepositActivity's views by layout id, stores them in its fields, and sends clicks from
 * six views to the activity's onViewClicked. The constructor must run after the activity's layout
 * has been inflated, because a missing id makes findRequiredView throw and the description string
 * appears in that message. unbind reverses the work: it nulls every field it filled, removes every
 * listener it attached, and clears the target, so a second call fails.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class NewDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target is how a repeated unbind is detected.
   */
  private NewDepositActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. Two of them, the
   * refund-success button and the help icon, have no matching field on the activity.
   */
  private View leftIconView;

  private View rightTitleView;

  private View depositPayView;

  private View depositRefundView;

  private View refundSuccessButtonView;

  private View depositHelpView;

  @UiThread
  public NewDepositActivity_ViewBinding(NewDepositActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDepositActivity_ViewBinding(final NewDepositActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click has been handled, so a fast double tap on the pay button calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // branch on v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit_pay, "field 'btnDepositPay' and method 'onViewClicked'");
    target.btnDepositPay = Utils.castView(view, R.id.btn_deposit_pay, "field 'btnDepositPay'", Button.class);
    depositPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_refund, "field 'tvDepositRefund' and method 'onViewClicked'");
    target.tvDepositRefund = Utils.castView(view, R.id.tv_deposit_refund, "field 'tvDepositRefund'", TextView.class);
    depositRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next seven views are looked up and cast only. They get no listener and are not kept for
    // unbind.
    target.rcDepositType = Utils.findRequiredViewAsType(source, R.id.rc_deposit_type, "field 'rcDepositType'", XRecyclerView.class);
    target.llDepositRefundMain = Utils.findRequiredViewAsType(source, R.id.ll_deposit_main, "field 'llDepositRefundMain'", LinearLayout.class);
    target.llDepositRefundSuccess = Utils.findRequiredViewAsType(source, R.id.ll_deposit_refund_success, "field 'llDepositRefundSuccess'", LinearLayout.class);
    target.rlDepositHead = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlDepositHead'", RelativeLayout.class);
    target.tvDepositRefunfSuccess = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_success, "field 'tvDepositRefunfSuccess'", TextView.class);
    target.tvDepositRefundTop = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_top, "field 'tvDepositRefundTop'", TextView.class);
    target.tvDepositRefundBottom = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_bottom, "field 'tvDepositRefundBottom'", TextView.class);
    // These two views are bound only for clicks. No activity field receives them, so the activity
    // cannot reach them through this binding.
    view = Utils.findRequiredView(source, R.id.btn_deposit_refund_success, "method 'onViewClicked'");
    refundSuccessButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit_help, "method 'onViewClicked'");
    depositHelpView = view;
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
    NewDepositActivity target = this.target;
    // A second unbind throws instead of returning quietly, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null. Any code that touches them after
    // unbind would hit a NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btnDepositPay = null;
    target.tvDepositRefund = null;
    target.rcDepositType = null;
    target.llDepositRefundMain = null;
    target.llDepositRefundSuccess = null;
    target.rlDepositHead = null;
    target.tvDepositRefunfSuccess = null;
    target.tvDepositRefundTop = null;
    target.tvDepositRefundBottom = null;

    // Removing each listener drops the anonymous object that captured target, so the clicked views
    // no longer hold a reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    depositPayView.setOnClickListener(null);
    depositPayView = null;
    depositRefundView.setOnClickListener(null);
    depositRefundView = null;
    refundSuccessButtonView.setOnClickListener(null);
    refundSuccessButtonView = null;
    depositHelpView.setOnClickListener(null);
    depositHelpView = null;
  }
}
