/*
 * Connects LoginPwdFragment's annotated fields and its click handler to views in the fragment's
 * layout. The constructor looks up each view by id and fails if a view is missing or has the wrong
 * type. It assigns each view to the target and routes clicks on the submit and register views
 * through ButterKnife's debouncing listeners, which ignore clicks arriving in quick succession, to
 * onViewClicked. unbind reverses all of this, nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.quarero.gac.passengercar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  /**
   * Kept only so unbind can remove the submit click listener.
   */
  private View viewLoginSubmit;

  /**
   * Kept only so unbind can remove the register click listener.
   */
  private View viewRegisterUser;

  @UiThread
  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
    target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The register view has no field in the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_register_user, "method 'onViewClicked'");
    viewRegisterUser = view;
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
    LoginPwdFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTelphone = null;
    target.etLoginCode = null;
    target.loginLyt = null;
    target.loginLypwd = null;
    target.btnLoginSubmit = null;
    target.imageView = null;

    // Detaching the listeners drops the references their anonymous classes hold to the fragment.
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewRegisterUser.setOnClickListener(null);
    viewRegisterUser = null;
  }
}
