/*
 * Connects CouponActivity's @BindView fields and @OnClick handler to the views of its layout, and
 * disconnects them again. The constructor finds each view by id, casts it to the field's type and
 * stores it on the target. The back icon and the redeem button also get a click listener that
 * forwards to onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings are
   * already gone.
   */
  private CouponActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back icon.
   */
  private View view2131296659;

  /**
   * Kept only so that unbind can remove the click listener from the redeem button.
   */
  private View view2131296355;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // This form searches from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description when the id is not in the
    // layout, so the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before it passes one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView and findRequiredViewAsType both fail when the found view is not of the field's
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", XRecyclerView.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(view, R.id.btn_coupon, "field 'btnCoupon'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.couponRecycler = null;
    target.etCouponCode = null;
    target.btnCoupon = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // The anonymous listeners capture target, so removing them stops the views from holding a
    // reference to the activity.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
