/*
 * Binds RedemptionCodeActivity's annotated fields to views found by ID and wires click listeners
 * on the back icon and the submit button to its onViewClicked. ButterKnife.bind on the activity
 * creates this object. unbind reverses every binding: it nulls the target's view fields, removes
 * both listeners and drops its own references. It can succeed only once.
 */
package com.quarero.gac.passengercar.ui.userinfo;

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

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private RedemptionCodeActivity target;

  /**
   * Kept so unbind can remove the listener after the target's fields are nulled.
   */
  private View leftIconView;

  private View submitButtonView;

  @UiThread
  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionCodeActivity_ViewBinding(final RedemptionCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports in its exception when the ID is
    // missing from the layout, so binding fails at once.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Both clickable views route to the same onViewClicked, which dispatches on view ID. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.etRedemptionCode = Utils.findRequiredViewAsType(source, R.id.et_redemption_code, "field 'etRedemptionCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit' and method 'onViewClicked'");
    target.btnRedemptionCodeSubmit = Utils.castView(view, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit'", Button.class);
    submitButtonView = view;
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
    RedemptionCodeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.etRedemptionCode = null;
    target.btnRedemptionCodeSubmit = null;

    // Listeners are removed through the kept view references, because the target's fields were
    // nulled just above.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
