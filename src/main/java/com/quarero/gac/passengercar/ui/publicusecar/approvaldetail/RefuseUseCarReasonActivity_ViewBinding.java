/*
 * Connects RefuseUseCarReasonActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id and stores it on the activity. It gives the back icon and the
 * submit button debouncing listeners that call onViewClicked. unbind, which may run only once,
 * nulls those fields and detaches both listeners.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class RefuseUseCarReasonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone, and a second unbind throws.
   */
  private RefuseUseCarReasonActivity target;

  private View viewLeftIcon;

  private View viewRefuseButton;

  @UiThread
  public RefuseUseCarReasonActivity_ViewBinding(RefuseUseCarReasonActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseUseCarReasonActivity_ViewBinding(final RefuseUseCarReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws for a missing id, naming the field and method given in this string.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound here so that initReasonInput, which runs later in onCreate, can install its filters on
    // a non-null field.
    target.etRefuseUseCar = Utils.findRequiredViewAsType(source, R.id.et_refuse_use_car, "field 'etRefuseUseCar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse_use_car, "field 'btnRefuseUseCar' and method 'onViewClicked'");
    target.btnRefuseUseCar = Utils.castView(view, R.id.btn_refuse_use_car, "field 'btnRefuseUseCar'", Button.class);
    viewRefuseButton = view;
    // Clicks that arrive while an earlier click is still being handled are dropped, so a quick
    // double tap does not stack two confirmation dialogs.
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
    RefuseUseCarReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.etRefuseUseCar = null;
    target.btnRefuseUseCar = null;

    // Detaching listeners lets the views release their references to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRefuseButton.setOnClickListener(null);
    viewRefuseButton = null;
  }
}
