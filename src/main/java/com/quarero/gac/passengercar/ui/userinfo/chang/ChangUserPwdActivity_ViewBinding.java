/*
 * Connects the layout to ChangUserPwdActivity: every annotated field is looked up by its id and
 * cast to its declared type. The four clickable views get listeners that route to onViewClicked.
 * unbind undoes all of this. Binding needs every listed id to exist in the layout. The four view
 * references kept here exist only so unbind can detach their listeners.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.VerificationCodeInput;

public class ChangUserPwdActivity_ViewBinding implements Unbinder {
  private ChangUserPwdActivity target;

  private View ivLeftIconView;
  private View btnLoginGetCodeView;
  private View btnChangPwdSubmitView;
  private View tvPhoneticsCodeView;

  @UiThread
  public ChangUserPwdActivity_ViewBinding(ChangUserPwdActivity target) {
    // With no source view given, the window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangUserPwdActivity_ViewBinding(final ChangUserPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error ButterKnife raises when the id is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned, with no listener, because the activity registers no click
    // handler for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", TextView.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    btnLoginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    btnChangPwdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    tvPhoneticsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangUserPwdActivity target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still marks the binding as
    // released.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.loginLyt = null;
    target.etChangCode = null;
    target.btnLoginGetCode = null;
    target.linearLayout1 = null;
    target.btnChangPwdSubmit = null;
    target.tvPhoneticsCode = null;
    target.accountTelphoneClear = null;
    target.verificationCodeInput = null;

    // Listeners are removed from the stored views themselves, because the activity fields were
    // nulled just above.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    btnLoginGetCodeView.setOnClickListener(null);
    btnLoginGetCodeView = null;
    btnChangPwdSubmitView.setOnClickListener(null);
    btnChangPwdSubmitView = null;
    tvPhoneticsCodeView.setOnClickListener(null);
    tvPhoneticsCodeView = null;
  }
}
