/*
 * Binds the coupon list activity's view fields to views found by id under a root view, and routes
 * clicks on the back icon and the "no coupon" view to onViewClicked. The single-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the two
 * listeners, and a second call throws IllegalStateException.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class ReserveRentCouponListActivity_ViewBinding implements Unbinder {
  private ReserveRentCouponListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View leftIconView;

  /**
   * The "no coupon" view has no field on the activity, so this reference is the only way to detach
   * its listener.
   */
  private View useCouponNoneView;

  @UiThread
  public ReserveRentCouponListActivity_ViewBinding(ReserveRentCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveRentCouponListActivity_ViewBinding(final ReserveRentCouponListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // A debouncing listener ignores quick repeat taps, so the activity is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use_coupon_none, "method 'onViewClicked'");
    useCouponNoneView = view;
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
    ReserveRentCouponListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    useCouponNoneView.setOnClickListener(null);
    useCouponNoneView = null;
  }
}
