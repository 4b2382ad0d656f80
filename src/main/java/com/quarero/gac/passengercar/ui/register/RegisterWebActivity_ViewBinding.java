/*
 * Binds the activity's view fields by id and wires both agreement buttons to onViewClicked through
 * debouncing click listeners. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind clears every field and listener and may run only once.
 */
package com.quarero.gac.passengercar.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.RegisterWebView;

public class RegisterWebActivity_ViewBinding implements Unbinder {
  private RegisterWebActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's button field has been cleared.
   */
  private View viewAgreeRegister;

  private View viewNoAgreeRegister;

  @UiThread
  public RegisterWebActivity_ViewBinding(RegisterWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWebActivity_ViewBinding(final RegisterWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout or the view has another
    // class, so layout changes must keep these ids and types.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", RegisterWebView.class);
    view = Utils.findRequiredView(source, R.id.agree_register, "field 'mAgreeReister' and method 'onViewClicked'");
    target.mAgreeReister = Utils.castView(view, R.id.agree_register, "field 'mAgreeReister'", Button.class);
    viewAgreeRegister = view;
    // The debouncing listener filters rapid repeated clicks, so fast taps on agree lead to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_agree_register, "field 'mAgreeReisterNo' and method 'onViewClicked'");
    target.mAgreeReisterNo = Utils.castView(view, R.id.no_agree_register, "field 'mAgreeReisterNo'", Button.class);
    viewNoAgreeRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llyAgreement = Utils.findRequiredViewAsType(source, R.id.llyAgreement, "field 'llyAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWebActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mWebView = null;
    target.mAgreeReister = null;
    target.mAgreeReisterNo = null;
    target.llLoading = null;
    target.llyAgreement = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    viewAgreeRegister.setOnClickListener(null);
    viewAgreeRegister = null;
    viewNoAgreeRegister.setOnClickListener(null);
    viewNoAgreeRegister = null;
  }
}
