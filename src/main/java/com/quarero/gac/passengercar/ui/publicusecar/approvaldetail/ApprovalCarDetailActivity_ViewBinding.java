/*
 * Connects ApprovalCarDetailActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id and stores it on the activity. It also gives
 * each of the four clickable views a debouncing listener that forwards to onViewClicked. unbind
 * reverses this exactly once: it nulls the activity's fields and removes the listeners, using its
 * own references to the clickable views.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ApprovalCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value tells unbind it has already run.
   */
  private ApprovalCarDetailActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. The pass and refuse
   * buttons have no activity field, so these references are the only handle on them.
   */
  private View viewLeftIcon;

  private View viewRightTitle;

  private View viewPass;

  private View viewRefuse;

  @UiThread
  public ApprovalCarDetailActivity_ViewBinding(ApprovalCarDetailActivity target) {
    // With only the activity given, lookups search the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalCarDetailActivity_ViewBinding(final ApprovalCarDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method
    // from this string. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. A quick double tap therefore does not open the dialog or the refuse screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplyCar3 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_3, "field 'tvApplyCar3'", TextView.class);
    target.tvApplyCar4 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_4, "field 'tvApplyCar4'", TextView.class);
    target.tvApplyCar5 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_5, "field 'tvApplyCar5'", TextView.class);
    target.tvApplyCar6 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_6, "field 'tvApplyCar6'", TextView.class);
    target.tvApplyCar7 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_7, "field 'tvApplyCar7'", TextView.class);
    target.tvApplyCar8 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_8, "field 'tvApplyCar8'", TextView.class);
    target.tvApplyCar9 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_9, "field 'tvApplyCar9'", TextView.class);
    target.tvApplyCar10 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_10, "field 'tvApplyCar10'", TextView.class);
    target.tvApplyCar11 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_11, "field 'tvApplyCar11'", TextView.class);
    // Only a listener is attached; nothing is stored on the activity for this button.
    view = Utils.findRequiredView(source, R.id.btn_approval_car_detail_pass, "method 'onViewClicked'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approval_car_detail_refuse, "method 'onViewClicked'");
    viewRefuse = view;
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
    ApprovalCarDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvApplyCar3 = null;
    target.tvApplyCar4 = null;
    target.tvApplyCar5 = null;
    target.tvApplyCar6 = null;
    target.tvApplyCar7 = null;
    target.tvApplyCar8 = null;
    target.tvApplyCar9 = null;
    target.tvApplyCar10 = null;
    target.tvApplyCar11 = null;

    // Removing listeners lets the views drop the anonymous classes that reference the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
  }
}
