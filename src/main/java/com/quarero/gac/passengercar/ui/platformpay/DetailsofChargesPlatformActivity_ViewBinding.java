/*
 * Connects DetailsofChargesPlatformActivity's view fields to the views in its layout and later
 * releases them. The constructor looks up each id under a root view and stores the typed view in
 * the matching activity field. It also gives the back icon and the objection text a click listener
 * that forwards to onViewClicked. unbind clears every field and both listeners, and it may be
 * called only once.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DetailsofChargesPlatformActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailsofChargesPlatformActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View leftIconView;
  private View objectionView;

  @UiThread
  public DetailsofChargesPlatformActivity_ViewBinding(DetailsofChargesPlatformActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsofChargesPlatformActivity_ViewBinding(final DetailsofChargesPlatformActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener filters out repeated clicks that come in right after one another
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.tvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'tvPaidMoney'", TextView.class);
    target.tvToPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_paid_money, "field 'tvToPaidMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_objection, "field 'tvObjection' and method 'onViewClicked'");
    target.tvObjection = Utils.castView(view, R.id.tv_objection, "field 'tvObjection'", TextView.class);
    objectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason_2, "field 'tvReason2'", TextView.class);
    target.rvPaymentDetail = Utils.findRequiredViewAsType(source, R.id.rv_payment_detail, "field 'rvPaymentDetail'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsofChargesPlatformActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalBalance = null;
    target.tvPaidMoney = null;
    target.tvToPaidMoney = null;
    target.tvObjection = null;
    target.tvReason = null;
    target.tvReason2 = null;
    target.rvPaymentDetail = null;
    target.rvImgs = null;

    // Removing the listeners drops their references to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    objectionView.setOnClickListener(null);
    objectionView = null;
  }
}
