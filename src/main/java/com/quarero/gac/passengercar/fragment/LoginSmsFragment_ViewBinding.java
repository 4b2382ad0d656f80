/*
 * Connects LoginSmsFragment's annotated fields to views in its inflated layout and forwards clicks
 * on the get-code button to onViewClicked. The constructor looks up each required id and fails at
 * once if a view is missing or has another type. unbind reverses this by nulling every field and
 * removing the click listener. It may run only once per binding, because the target is cleared on
 * the first call.
 */
package com.quarero.gac.passengercar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  private View viewGetCode;

  @UiThread
  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
    viewGetCode = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, then
    // passes the clicked view through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSmsFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTelphone = null;
    target.etLoginCode = null;
    target.btnLoginGetCode = null;
    target.loginLyt = null;
    target.loginLypwd = null;
    target.imageView = null;

    // Removing the listener also drops the reference its anonymous class holds on target.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
