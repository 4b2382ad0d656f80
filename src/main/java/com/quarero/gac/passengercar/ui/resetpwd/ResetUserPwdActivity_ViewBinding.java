/*
 * Connects ResetUserPwdActivity to its layout. Each bound field is looked up by view ID and cast
 * to its declared type. The four clickable views get listeners that all call the single
 * onViewClicked method, which switches on the view ID. unbind undoes this: it clears every field
 * and listener, and it can be used only once.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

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

/**
 * Holds the target activity and the four clickable views, so that unbind can detach their
 * listeners later.
 */
public class ResetUserPwdActivity_ViewBinding implements Unbinder {
  private ResetUserPwdActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View leftIconClickView;

  private View getCodeClickView;

  private View submitClickView;

  private View phoneticsCodeClickView;

  @UiThread
  public ResetUserPwdActivity_ViewBinding(ResetUserPwdActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetUserPwdActivity_ViewBinding(final ResetUserPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, and the message names both the field and the click
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // Fails with a message naming the field if the view is not an ImageView.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconClickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, with no reference kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", TextView.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    // The get-code button is required both as btnLoginGetCode and for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    // Submit is bound like the other clickable views, with the same listener type and the same
    // target method.
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Voice-code text, the last of the four clickable views.
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    phoneticsCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    // Must be a VerificationCodeInput, since the activity registers itself as its input listener.
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetUserPwdActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the activity is no longer referenced even if a later step fails.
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

    // Removes each listener so the views stop calling into the activity, then drops the saved view
    // references.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    phoneticsCodeClickView.setOnClickListener(null);
    phoneticsCodeClickView = null;
  }
}
