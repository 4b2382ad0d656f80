/*
 * Connects the second screen's fields to its layout views and routes clicks on the back icon,
 * get-code button and submit button to onViewClicked through debouncing listeners. The
 * required-view helpers throw when an id is missing or of the wrong type, naming the field in the
 * message. The clicked views are kept so unbind can strip their listeners. unbind nulls every
 * bound field and rejects a second call.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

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

public class ChangePhoneNumSecondActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumSecondActivity target;

  private View ivLeftIconView;

  /**
   * Held only so unbind can remove the listener.
   */
  private View btnLoginGetCodeView;

  private View btnRegisterSubmitView;

  @UiThread
  public ChangePhoneNumSecondActivity_ViewBinding(ChangePhoneNumSecondActivity target) {
    // Uses the decor view as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumSecondActivity_ViewBinding(final ChangePhoneNumSecondActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
    btnLoginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
    target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
    btnRegisterSubmitView = view;
    // This debouncing sits underneath the activity's own 500 ms submit check.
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
    ChangePhoneNumSecondActivity target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.etMobile = null;
    target.etLoginCode = null;
    target.btnLoginGetCode = null;
    target.etUserPwd = null;
    target.etLoginPwd = null;
    target.btnRegisterSubmit = null;

    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    // The listeners capture the activity, so removing them breaks the views' references to it.
    btnLoginGetCodeView.setOnClickListener(null);
    btnLoginGetCodeView = null;
    btnRegisterSubmitView.setOnClickListener(null);
    btnRegisterSubmitView = null;
  }
}
