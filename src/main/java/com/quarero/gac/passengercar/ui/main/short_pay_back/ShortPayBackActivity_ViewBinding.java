/*
 * Attaches debounced click listeners to five ids in ShortPayBackActivity's layout, each forwarding
 * the tapped view to the activity's onViewClicked. It keeps those views so unbind can take the
 * listeners off again. No activity field is assigned; only the listeners tie the activity and its
 * views together.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * Routes the taps of ShortPayBackActivity's @OnClick ids to onViewClicked (its views are held by
 * the data binding); unbind() removes the listeners again and may run only once.
 */
public class ShortPayBackActivity_ViewBinding implements Unbinder {
  private ShortPayBackActivity target;
  private View viewIvBack;
  private View viewLlCoupon;
  private View viewTvKaipiao;
  private View viewRlMobjeBean;
  private View viewTvApplyRefund;

  /**
   * For an activity the search root is the window's decor view, so the content layout must already
   * be set when this runs.
   */
  @UiThread
  public ShortPayBackActivity_ViewBinding(ShortPayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortPayBackActivity_ViewBinding(final ShortPayBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with IllegalStateException mentioning onViewClicked, since these
    // views have no field name to report.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaipiao, "method 'onViewClicked'");
    viewTvKaipiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobje_bean, "method 'onViewClicked'");
    viewRlMobjeBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_refund, "method 'onViewClicked'");
    viewTvApplyRefund = view;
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
    // The field is cleared directly because no activity fields need nulling afterwards; a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views no
    // longer reach it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewTvKaipiao.setOnClickListener(null);
    viewTvKaipiao = null;
    viewRlMobjeBean.setOnClickListener(null);
    viewRlMobjeBean = null;
    viewTvApplyRefund.setOnClickListener(null);
    viewTvApplyRefund = null;
  }
}
