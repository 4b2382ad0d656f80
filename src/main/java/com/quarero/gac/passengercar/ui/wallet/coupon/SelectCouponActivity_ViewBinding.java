/*
 * Links the views of SelectCouponActivity's layout to its fields and the back icon to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id under the given
 * root and fails if one is missing or of the wrong type. The description strings name the field
 * and method for that error. unbind clears the fields and the stored click view, and may run only
 * once.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon after the field itself is
   * cleared.
   */
  private View view7f090193;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f090193 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.btn_selector_coupon = Utils.findRequiredViewAsType(source, R.id.btn_selector_coupon, "field 'btn_selector_coupon'", Button.class);
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btn_selector_coupon = null;
    target.couponRecycler = null;
    target.mEnptyView = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
