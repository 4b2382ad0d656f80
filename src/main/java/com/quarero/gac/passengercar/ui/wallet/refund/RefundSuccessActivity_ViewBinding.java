/*
 * Binds the annotated fields and click handlers of RefundSuccessActivity to its layout. The back
 * icon and the confirm button both call onViewClicked, which tells them apart by view id. Lookups
 * use ButterKnife's required-view helpers, so a missing id or a wrong view type fails during
 * construction with a message naming the field. unbind clears the fields and both listeners, and
 * it may run only once.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  private View viewLeftIcon;

  /**
   * The confirm button has no field in the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewRefundSuccess;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(final RefundSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The listener is debounced, so a quick double tap reaches onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvDepositRefundTop = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_top, "field 'tvDepositRefundTop'", TextView.class);
    target.tvDepositRefundBottom = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_bottom, "field 'tvDepositRefundBottom'", TextView.class);
    // This view is looked up only to attach the click handler; it is not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_deposit_refund_success, "method 'onViewClicked'");
    viewRefundSuccess = view;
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
    RefundSuccessActivity target = this.target;
    // The first unbind already set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvDepositRefundTop = null;
    target.tvDepositRefundBottom = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRefundSuccess.setOnClickListener(null);
    viewRefundSuccess = null;
  }
}
