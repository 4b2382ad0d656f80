/*
 * Connects ResetUserPwdInputMobileActivity to its layout. Each field is looked up by ID and cast
 * to its declared type. The back icon and the next button both get debouncing listeners that call
 * onViewClicked. unbind clears the fields and the two listeners, and can be called only once.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * Keeps the target and both clickable views so unbind can detach their listeners.
 */
public class ResetUserPwdInputMobileActivity_ViewBinding implements Unbinder {
  private ResetUserPwdInputMobileActivity target;

  private View leftIconClickView;

  private View submitClickView;

  @UiThread
  public ResetUserPwdInputMobileActivity_ViewBinding(ResetUserPwdInputMobileActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetUserPwdInputMobileActivity_ViewBinding(final ResetUserPwdInputMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // The phone input must be an EditText, because the activity attaches a TextWatcher to it.
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    submitClickView = view;
    // Both clickable views send their clicks to the same method, which tells them apart by view
    // ID.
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
    ResetUserPwdInputMobileActivity target = this.target;
    // Repeated calls throw, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.btnChangPwdSubmit = null;

    // Detaches both listeners so the views no longer hold the activity through them.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
