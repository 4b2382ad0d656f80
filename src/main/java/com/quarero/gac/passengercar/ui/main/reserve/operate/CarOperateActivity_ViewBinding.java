/*
 * Binds CarOperateActivity's view fields to views in its layout and sends taps on six views to the
 * activity's single onViewClicked method. The constructor looks each view up by id under the given
 * root and casts it to the field's type. For clickable views it also installs a debounced listener
 * and keeps the view in a private field. unbind clears the activity's fields, detaches those
 * listeners and drops the kept views. Binding needs the layout already in place, and unbind works
 * once per binding.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.reserve.operate.views.CarInfoView;

public class CarOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private CarOperateActivity target;

  /**
   * Kept only so unbind can remove the listeners. The navigation and car-info rows have no
   * matching field on the activity.
   */
  private View leftIconView;
  private View rightIconView;
  private View otherBranchView;
  private View confirmView;
  private View navigationView;
  private View llCarInfoView;

  @UiThread
  public CarOperateActivity_ViewBinding(CarOperateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOperateActivity_ViewBinding(final CarOperateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing.
    // castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handed on, so
    // a quick double tap reaches onViewClicked once. The handler receives the tapped view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups with no listener.
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", CarInfoView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    target.tvOutTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_out_time_tips, "field 'tvOutTimeTips'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvBranchTitle = Utils.findRequiredViewAsType(source, R.id.tv_branch_title, "field 'tvBranchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_branch, "field 'tvOtherBranch' and method 'onViewClicked'");
    target.tvOtherBranch = Utils.castView(view, R.id.tv_other_branch, "field 'tvOtherBranch'", TextView.class);
    otherBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBranchAddress = Utils.findRequiredViewAsType(source, R.id.tv_branch_address, "field 'tvBranchAddress'", TextView.class);
    target.clReturn = Utils.findRequiredViewAsType(source, R.id.cl_return, "field 'clReturn'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field clBrand is filled from the cl_branch id; the two names differ.
    target.clBrand = Utils.findRequiredViewAsType(source, R.id.cl_branch, "field 'clBrand'", ConstraintLayout.class);
    target.clCarPosition = Utils.findRequiredViewAsType(source, R.id.cl_car_position, "field 'clCarPosition'", ConstraintLayout.class);
    target.tvCarPositionAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_position_address, "field 'tvCarPositionAddress'", TextView.class);
    target.tvChunJie = Utils.findRequiredViewAsType(source, R.id.tv_chunjie, "field 'tvChunJie'", TextView.class);
    // No field receives this view. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_info, "method 'onViewClicked'");
    llCarInfoView = view;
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
    CarOperateActivity target = this.target;
    // A second call fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code touching these fields gets null.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.carInfoView = null;
    target.tvReturnTime = null;
    target.tvTimeTips = null;
    target.tvOutTimeTips = null;
    target.tvBranchName = null;
    target.tvBranchTitle = null;
    target.tvOtherBranch = null;
    target.tvBranchAddress = null;
    target.clReturn = null;
    target.tvConfirm = null;
    target.clBrand = null;
    target.clCarPosition = null;
    target.tvCarPositionAddress = null;
    target.tvChunJie = null;

    // Listeners are detached before the kept views are dropped, so the views no longer hold
    // anonymous listeners that reference the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    otherBranchView.setOnClickListener(null);
    otherBranchView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    llCarInfoView.setOnClickListener(null);
    llCarInfoView = null;
  }
}
